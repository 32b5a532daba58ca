package com.ixlavio.common.agent;

import com.ixlavio.common.errorhandling.TTCommonErrors;
import com.ixlavio.common.errorhandling.TTException;

/**
 An event facility class
 */
public final class TTEvent
{
    /**
     * This counts outstanding resets. Each resetEvent adds one and each setEvent removes one, so
     * the event becomes signalled only when the count drops to 0 or below.
     */
    private int numOfEvents = 0;
    /**
     * terminate() does not set hEvent, so waiters wake up but keep waiting until a setEvent
     * arrives.
     */
    private boolean terminate = false;
    private boolean hEvent = false;

    /** Return value. The specified object is an event that is in the signaled state.*/
    public static final byte WAIT_OBJECT_0 = 0;
    /** Return value. The function timed out. */
    public static final byte WAIT_TIMEOUT = 1;
    /** Return value. The internal has been terminated */
    public static final byte WAIT_TERMINATE = 2;

    /** INFINITE */
    public static final long INFINITE = Long.MAX_VALUE;

    /**
     Terminate the internal state of the object
     */
    public synchronized void terminate()
    {
        // This wakes the waiters. They still loop until the event is signalled.
        terminate = true;
        // signal threads that this instance has been terminated
        notifyAll();
    }

    /**
     Signal this instance
     */
    public synchronized void setEvent()
    {
        // decrement number of signals required but do not
        // return until all signals have been received
        numOfEvents--;
        // With two resets, the first setEvent leaves the count at 1 and the event unsignalled. The
        // second brings it to 0 and signals.
        if(numOfEvents <= 0)
        {
            hEvent = true;
            notifyAll();
        }
    }

    /**
     Is this instance signaled
     @return True if signaled
     */
    public synchronized boolean isSignaled()
    {
        return this.hEvent;
    }

    /**
     Reset this instance
     */
    public synchronized void resetEvent()
    {
        // increment number of signals required
        numOfEvents++;
        // One reset always clears the signal, whatever the count was.
        hEvent = false;
    }

    /**
     Wait until this instance is signaled
     @param timeout time, in milliseconds, to wait for the signal in all
     @return Returns WAIT_OBJECT_0 if it was signaled,
     WAIT_TIMEOUT if it timed out
     WAIT_TERMINATE if it terminated
     */
    public synchronized byte waitForMultipleEvents(long timeout) throws TTException
    {
        try
        {
            // The loop exits when signalled or once the whole timeout has passed.
            long start = System.currentTimeMillis();
            while(!this.isSignaled())
            {
                long left = timeout - (System.currentTimeMillis() - start);
                if(left <= 0)
                {
                    break;
                }
                wait(left);
            }
        }
        catch(InterruptedException ex)
        {
            throw new TTException("InterruptedException caught.", TTCommonErrors.LOW_LEVEL_EXCEPTION, ex);
        }

        // check to see if instance was terminated
        if(terminate)
        {
            return WAIT_TERMINATE;
        }

        // signal or timeout
        if(hEvent)
        {
            return WAIT_OBJECT_0;
        }
        else
        {
            return WAIT_TIMEOUT;
        }
    }

    /**
     Free up resources
     */
    protected void finalize()
    {
        // set number of signals to idle state and signal
        numOfEvents = 0;
        // Setting the count to 0 first means this setEvent signals the event.
        this.setEvent();
    }
}
