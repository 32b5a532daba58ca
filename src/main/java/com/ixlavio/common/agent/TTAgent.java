package com.ixlavio.common.agent;

import com.ixlavio.common.errorhandling.TTException;
import com.ixlavio.common.trace.ITraceSeverity;

import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Each instance is a one-shot timer task that drives one schedule's registered tasks. A TimerTask
 * cannot be scheduled twice, so a new TTAgent is needed per start.
 */
public final class TTAgent extends TimerTask
{
    /**
     * shutdownEvent stays signalled while no run is in progress, and shutdown() waits on it.
     * killThreadEvent tells worker threads to stop looping.
     */
    private TTEvent shutdownEvent, killThreadEvent;
    private Timer timer = new Timer();
    private TTScheduleDetails scheduleDetails;
    private Date endTime;

    /**
     * When true, endTime is never read, so it may stay null.
     */
    private boolean is24by7 = false;

    /**
     Public constructor
     */
    public TTAgent()
    {
        // create an instance of a TTEvent
        shutdownEvent = new TTEvent();

        // create an instance of a TTEvent
        killThreadEvent = new TTEvent();

        // next, set the event as signaled
        this.shutdownEvent.setEvent();
    }

    /**
     Start the timer task asynchronously
     @param scheduleDetails Specify 24x7 task
     */
    public void start(TTScheduleDetails scheduleDetails)
    {
        this.scheduleDetails = scheduleDetails;

        // Setting is24by7 before scheduling stops run() from dereferencing the null endTime.
        this.is24by7 = true;

        // start the timer task
        TTDebugTrace.logTrace("Initialising timer", ITraceSeverity.MEDIUM);

        // The zero delay means the first run starts at once and then repeats every sleep period.
        timer.schedule(this, 0, scheduleDetails.getSleepPeriod());

        // register the timer so that it can be signalled as required
        scheduleDetails.registerAgent(this);
    }

    /**
     Start the timer task asynchronously
     @param startTime Specify the start time
     @param endTime Specify the end time
     @param scheduleDetails Schedule details
     */
    public void start(Calendar startTime, Calendar endTime, TTScheduleDetails scheduleDetails)
    {
        this.scheduleDetails = scheduleDetails;

        // set the end time for this task
        this.endTime = endTime.getTime();

        // start the timer task
        TTDebugTrace.logTrace("Initialising timer", ITraceSeverity.MEDIUM);

        // start the timer task
        timer.schedule(this, startTime.getTime(), scheduleDetails.getSleepPeriod());

        // register the timer so that it can be signalled as required
        scheduleDetails.registerAgent(this);
    }

    /**
     Shutdown the agent
     */
    public void shutdown()
    {
        TTDebugTrace.logTrace("Shutting down Agent...please wait", ITraceSeverity.MEDIUM);
        // The timer is cancelled first so that no new run() starts while shutdown waits on the one
        // in progress.
        try
        {
            // stop timer so no more executions are started
            timer.cancel();

            // terminate all execute threads
            killThreadEvent.setEvent();

            // wait for the run method to shutdown
            this.shutdownEvent.waitForMultipleEvents(TTEvent.INFINITE);

            // performs all tasks on shutdown
            taskShutdown();
            // next, unregister this schedule
            scheduleDetails.unregisterAgent();

            TTDebugTrace.logTrace("Agent shut down complete", ITraceSeverity.MEDIUM);
        }
        catch(TTException ex)
        {
            TTDebugTrace.logError(ex);
        }
    }

    /**
     Timer task handler
     */
    public void run()
    {
        // Startup takes each task's lock on the first pass only. isStartUp guards the later
        // passes.
        try
        {
            // perform all tasks on startup
            this.taskStartup();

            // do we need to call this task again?
            Date now = Calendar.getInstance().getTime();
            // Once the end time is reached, this run shuts the schedule down itself instead of
            // starting threads. is24by7 is tested first so that the null endTime is never read.
            if(!is24by7 && ((now.getTime() - this.endTime.getTime()) >= 0))
            {
                TTDebugTrace.logTrace("Terminating timer", ITraceSeverity.HIGH);
                // perform all tasks on shutdown
                this.taskShutdown();
                // next, unregister this schedule
                scheduleDetails.unregisterAgent();
                // stop timer so no more executions are started
                timer.cancel();
                return;
            }

            // Each TTAgentThread resets this event once and sets it once. It becomes signalled
            // only after every thread has finished, unless a thread finishes before a later one
            // resets it.
            TTEvent threadCompleteEvent = new TTEvent();

            // before we start looping reset the event
            this.shutdownEvent.resetEvent();

            // get the tasks for this timer and start them
            Enumeration tasks = this.scheduleDetails.getRegisteredTasks();
            TTDebugTrace.logTrace("Starting " + scheduleDetails.getNumOfRegisteredTasks() + " threads", ITraceSeverity.MEDIUM);
            // The loop stops early if shutdownEvent is signalled during the launch. Any thread
            // already started still runs.
            for(; !this.shutdownEvent.isSignaled() && tasks.hasMoreElements();)
            {
                // get the task to process
                TTAgentTask task = (TTAgentTask)tasks.nextElement();
                new TTAgentThread(task, this.killThreadEvent, threadCompleteEvent, this.is24by7, this.endTime);
            }

            TTDebugTrace.logTrace("Waiting for multiple events", ITraceSeverity.LOW);
            // wait for the threads to finish or for shutdown
            byte status = threadCompleteEvent.waitForMultipleEvents(TTEvent.INFINITE);
            // The wait has no time limit, so WAIT_TIMEOUT is not reached here.
            switch (status)
            {
                case TTEvent.WAIT_OBJECT_0 :
                    TTDebugTrace.logTrace("WAIT_OBJECT_0", ITraceSeverity.LOW);
                    break;
                case TTEvent.WAIT_TIMEOUT  :
                    TTDebugTrace.logTrace("WAIT_TIMEOUT", ITraceSeverity.LOW);
                    break;
                case TTEvent.WAIT_TERMINATE:
                    TTDebugTrace.logTrace("WAIT_TERMINATE", ITraceSeverity.LOW);
                    break;
            }

            TTDebugTrace.logTrace("Agent terminating", ITraceSeverity.MEDIUM);

            // finally, set the event as we have finished
            this.shutdownEvent.setEvent();
        }
        catch(TTException ex)
        {
            TTDebugTrace.logError(ex);
        }
    }

    /**
     Task initialisation
     */
    private void taskStartup() throws TTException
    {
        // get the tasks for this timer
        Enumeration tasks = this.scheduleDetails.getRegisteredTasks();

        // Only the first task whose startup() succeeds sets isStartUp. After that the check skips
        // every later task, so at most one lock is held per start-up.
        for(; tasks.hasMoreElements();)
        {
            // get the task to process
            TTAgentTask task = (TTAgentTask)tasks.nextElement();

            //signal the task and wait for mutex to be signalled
            if(!this.scheduleDetails.isStartUp())
            {
                // get the mutex for this task
                task.lock();
                // A failed startup releases the lock at once, so another start can try again.
                if(task.startup(scheduleDetails.getAgentTaskScheduleDef()) == true)
                {
                    TTDebugTrace.logTrace("StartUp Thread: " + task.hashCode(), ITraceSeverity.HIGH);
                    this.scheduleDetails.setStartUp(true);
                }
                else
                {
                    task.unlock();
                }
            }
        }
    }

    /**
     Task cleanup
     */
    private void taskShutdown() throws TTException
    {
        // get the tasks for this timer
        Enumeration tasks = this.scheduleDetails.getRegisteredTasks();

        // isStartUp is cleared after the first task, so only that one task gets shutdown() and
        // unlock(). This matches the single lock taken in taskStartup.
        for(; tasks.hasMoreElements();)
        {
            // get the task to process
            TTAgentTask task = (TTAgentTask)tasks.nextElement();

            //signal the task and wait for mutex to be signalled
            if(this.scheduleDetails.isStartUp())
            {
                TTDebugTrace.logTrace("ShutDown Thread: " + task.hashCode(), ITraceSeverity.HIGH);
                // allow the task to perform shutdown operations
                task.shutdown();
                // release the mutex for this task
                task.unlock();
                this.scheduleDetails.setStartUp(false);
            }
        }
    }

    /**
     Free up resources
     */
    protected void finalize() throws Throwable
    {
        // Nothing is freed here beyond the superclass finalize.
        super.finalize();
    }
}
