package com.ixlavio.common.agent;

import com.ixlavio.common.errorhandling.TTException;
import com.ixlavio.common.trace.ITraceSeverity;

/**
 The base class from which all framework tasks must be built
 */
public abstract class TTAgentTask
{
    /**
     * classLock works as a binary lock. While it is signalled the lock is free, and lock() resets
     * it to take it.
     */
    private TTEvent classLock;
    private String agentConfigName;

    /**
     Public constructor
     */
    public TTAgentTask()
    {
        // initialise the TTEvent instance
        this.classLock = new TTEvent();

        // The lock starts out free.
        this.classLock.setEvent();
    }

    /**
     Return the config name
     @return The configuration name
     */
    protected String getAgentConfigName()
    {
        return this.agentConfigName;
    }

    /**
     Set the config name
     @param agentConfigName Configuration name
     */
    protected void setAgentConfigName(String agentConfigName)
    {
        this.agentConfigName = agentConfigName;
    }

    /**
     Lock thread
     @exception TTException Exception if error
     */
    protected final synchronized void lock() throws TTException
    {
        TTDebugTrace.logTrace("TTAgentTask:Lock", ITraceSeverity.LOW);

        // Because lock() is synchronized, a blocked waiter holds the monitor, but unlock() can
        // still release it since unlock() is not synchronized.
        this.classLock.waitForMultipleEvents(TTEvent.INFINITE);

        // The event is reset after the wait and under the monitor, so two lockers cannot both
        // pass.
        this.classLock.resetEvent();

        TTDebugTrace.logTrace("TTAgentTask:Notified", ITraceSeverity.LOW);
    }

    /**
     Release thread
     */
    protected final void unlock()
    {
        this.classLock.setEvent();
    }

    /**
     Startup this task instance
     @return True if the startup was successful
     */
    protected boolean startup(TTAgentTaskScheduleDef agentTaskScheduleDef)
    {
        // do nothing
        return true;
    }

    /**
     Initialise this instance
     @return True if successful initialisation of task
     */
    protected boolean initialise()
    {
        // do nothing
        return true;
    }

    /**
     The execute method (executed by the Scheduler)
     @return true if he method has executed successfully
     */
    protected abstract boolean execute();

    /**
     Cleanup this instance
     */
    protected void cleanup()
    {
        // do nothing
    }

    /**
     Shutdown this instance
     */
    protected void shutdown()
    {
        // do nothing
    }
}
