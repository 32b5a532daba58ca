package com.ixlavio.common.agent;

import com.ixlavio.common.trace.ITraceSeverity;

import java.util.Calendar;
import java.util.Date;

/**
 A Thread class to handle AgentTaskImpl
 */
public final class TTAgentThread implements Runnable
{
    /**
     * This is a worker for one task run: initialise, then execute repeatedly, then cleanup. It
     * signals threadCompleteEvent when done.
     */
    private TTAgentTask agentTask;
    private Thread thread;
    private TTEvent threadCompleteEvent, killThreadEvent;
    private Date endTime;

    private boolean is24by7;

    /**
     Public constructor
     @param agentTask The agent task to handle
     @param killThreadEvent The event to be signaled when the thread should terminate
     @param threadCompleteEvent The event to be signaled when the thread has completed
     @param is24by7 True if task is running 24/7
     @param endTime Date for the timer to terminate
     */
    public TTAgentThread(TTAgentTask agentTask, TTEvent killThreadEvent, TTEvent threadCompleteEvent,
                         boolean is24by7, Date endTime)
    {
        // All fields are assigned before the thread starts, so run() sees them.
        this.agentTask = agentTask;
        this.killThreadEvent = killThreadEvent;
        this.threadCompleteEvent = threadCompleteEvent;
        this.is24by7 = is24by7;
        this.endTime = endTime;

        // now create and start the new thread
        this.thread = new Thread(this, "TTAgentThread");
        // The thread starts inside the constructor, so callers need not keep a reference to the
        // object.
        this.thread.start();
    }

    /**
     Execute method
     */
    public void run()
    {
        // clear the completion event
        this.threadCompleteEvent.resetEvent();

        // threadCompleteEvent is reset at the start of run(), not in the constructor, so the
        // waiting agent may see it signalled before all threads have reset it.
        TTDebugTrace.logTrace("TTAgentThread: Starting Execute", ITraceSeverity.HIGH);

        try
        {
            // is this our particular thread?
            if(this.thread == Thread.currentThread())
            {
                // 1st, initialise the task
                if(this.agentTask.initialise())
                {
                    // 2nd, execute while the task has more work and the thread is not killed
                    while(!this.killThreadEvent.isSignaled() && this.agentTask.execute() == true)
                    {
                        // we have to check just in case we need to terminate at this point
                        Date now = Calendar.getInstance().getTime();
                        // The end time is checked after each execute, so one call may run past it. For
                        // 24/7 tasks endTime is null and is not read.
                        if(!this.is24by7 && (now.getTime() - this.endTime.getTime()) >= 0)
                        {
                            break;
                        }
                    }

                    // 3rd, cleanup
                    this.agentTask.cleanup();
                }
            }
        }
        finally
        {
            // Cleanup runs only when initialise succeeded. The completion event is set either way,
            // also when the task throws.
            TTDebugTrace.logTrace("TTAgentThread: Finish Execute", ITraceSeverity.HIGH);

            // finally, set the event as we have finished
            this.threadCompleteEvent.setEvent();
        }
    }
}
