package com.ixlavio.common.agent;

import com.ixlavio.common.errorhandling.TTCommonErrors;
import com.ixlavio.common.errorhandling.TTException;
import com.ixlavio.common.trace.ITraceSeverity;

import java.util.Calendar;
import java.util.Enumeration;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

/**
 * The polling TimerTask. On each run it creates a TTAgent for every registered schedule that is
 * not yet scheduled and is due.
 */
public final class TTAgentScheduler extends TimerTask
{
    /**
     * The list of registered TTScheduleDetails. It is cleared only by shutdown().
     */
    private Vector schedules = new Vector();
    private TTEvent shutdownEvent;
    private Timer timer = new Timer();
    // number of milliseconds between scheduling activities
    private long pollPeriod;

    /**
     Public constructor
     */
    public TTAgentScheduler()
    {
        // initialise the TTEvent instance
        this.shutdownEvent = new TTEvent();

        // set the shutdown system event as signaled
        this.shutdownEvent.setEvent();

        // call the shutdown handler if the framework
        // should go down without the SDK being shutdown
        // nicely
        Runtime.getRuntime().addShutdownHook(new Thread()
        {
            // The JVM shutdown hook calls shutdown() even when the application exits without
            // calling it explicitly.
            public void run()
            {
                TTAgentScheduler.this.shutdown();
            }
        });
    }

    /**
     Register a defined agent schedule with the agent scheduler
     @param schedule Schedule registration details
     */
    public void registerSchedule(TTScheduleDetails schedule) throws TTException
    {
        // A schedule with no tasks is rejected, because a TTAgent would have nothing to run.
        if(schedule.getNumOfRegisteredTasks() == 0)
        {
            throw new TTException("Supplied scheduleDetails does not contain any tasks.", TTCommonErrors.INVALID_ARGUMENT);
        }

        TTDebugTrace.logTrace("Registering schedule.", ITraceSeverity.LOW);

        // register the timer task
        if(!schedules.add(schedule))
        {
            throw new TTException("Failed to register task.", TTCommonErrors.LOW_LEVEL_EXCEPTION);
        }
    }

    /**
     Unregister a defined agent schedule from the agent scheduler
     @param schedule Schedule registration details
     @return true on success
     */
    public boolean unregisterSchedule(TTScheduleDetails schedule) throws TTException
    {
        TTDebugTrace.logTrace("Unregistering schedule.", ITraceSeverity.LOW);

        // unregister the timer task
        return( schedules.remove(schedule) );
    }

    /**
     Start the scheduler to run asynchronously
     @param pollPeriod number of milliseconds between scheduling activities
     */
    public void start(long pollPeriod)
    {
        // pollPeriod is in milliseconds. TTAgentStartUp passes seconds multiplied by 1000.
        this.pollPeriod = pollPeriod;

        // start the timer task
        timer.schedule(this, 0, pollPeriod);

        // Integer division rounds down, so for example 1500 ms is logged as 1 second.
        TTDebugTrace.logTrace("Starting Agent Scheduler to poll every " + (pollPeriod / 1000) + " seconds.", ITraceSeverity.HIGH);
    }

    /**
     Shutdown the agent scheduler by telling each timer task to
     terminate and then clear the vector of registered timer tasks
     */
    public void shutdown()
    {
        // The scheduler timer is stopped first, then each agent, so that no new agent is created
        // during teardown.
        TTAgent agent;
        TTScheduleDetails timerDetail;

        TTDebugTrace.logTrace("Shutting down Agent Scheduler...please wait", ITraceSeverity.MEDIUM);

        // Shutdown stops the timer, then waits for any in-progress poll to finish, because that
        // poll may still be starting agents.
        try
        {
            // stop timer so no more schedules are processed
            timer.cancel();
            // wait for the run method to finish after job submission
            shutdownEvent.waitForMultipleEvents(TTEvent.INFINITE);

            TTDebugTrace.logTrace("Agent Scheduler shut down complete", ITraceSeverity.MEDIUM);
        }
        catch(TTException ex)
        {
            TTDebugTrace.logError(ex);
        }

        // get registered timer tasks and shutdown
        for(Enumeration e = schedules.elements(); e.hasMoreElements();)
        {
            // get instance of class
            timerDetail = (TTScheduleDetails)e.nextElement();

            // get the timer
            agent = timerDetail.getAgent();

            // give the timers a chance to shutdown gracefully
            if(agent != null)
            {
                // Each agent shutdown blocks until that agent's current run has finished.
                agent.shutdown();
            }
        }

        // now clear the vector of all tasks in the vector
        schedules.clear();
    }

    /**
     Timer task to perform scheduling activities
     */
    public void run()
    {
        // Each poll first skips schedules that already have an agent. It then either starts a 24/7
        // agent or starts one whose window opens within the next poll period.
        TTScheduleDetails scheduleDetails;
        TTAgent agent;

        Calendar startTime;
        Calendar endTime;

        // perform garbage collection
        System.gc();

        // get registered schedules and perform the scheduling
        Enumeration e = schedules.elements();

        TTDebugTrace.logTrace(schedules.size() + " registered schedule(s) found", ITraceSeverity.MEDIUM);
        TTDebugTrace.logTrace("Processing schedules", ITraceSeverity.MEDIUM);

        // before we start looping reset the event
        this.shutdownEvent.resetEvent();

        // process each schedule until all are done or shutdown is signalled
        for(; !this.shutdownEvent.isSignaled() && e.hasMoreElements();)
        {
            // get the task schedule to process
            scheduleDetails = (TTScheduleDetails)e.nextElement();
            // do we need to process this schedule?
            if(scheduleDetails.isScheduled())
            {
                // no need to process further
                continue;
            }

            // start a timer if required, as long as the task is always active 24/7
            // or else is due to be run within the current schedule poll period
            // first, get the execution times
            if(!scheduleDetails.is24by7())
            {
                // These are the next occurrence times by default. They are replaced below when
                // today's window is already open.
                startTime = scheduleDetails.getNextStartTime();
                endTime = scheduleDetails.getNextEndTime();
                // When set, this flag lets a window that has already opened be started even though
                // its start time lies in the past.
                boolean bProcessMissed = false;

                // has this day specific task previously been run today?
                // get the current date/time and original start & end times
                Calendar now = Calendar.getInstance();
                // get the original start time
                Calendar originalStartTime = scheduleDetails.getStartTime();
                // is this a day specific task and is the original start time before 'now' time
                if(originalStartTime.get(Calendar.DAY_OF_WEEK) == now.get(Calendar.DAY_OF_WEEK) &&
                    originalStartTime.getTime().getTime() < now.getTime().getTime())
                {
                    // get the original end time
                    Calendar originalEndTime = scheduleDetails.getEndTime();
                    // now that we are within the same day, does the original end time occur after the current time
                    if(originalEndTime.getTime().getTime() >= now.getTime().getTime())
                    {
                        // timing period is in play for today so use times specified for today
                        startTime = originalStartTime;
                        // The window has started and not yet ended today, so the agent runs now
                        // until today's end.
                        endTime = originalEndTime;
                        // this is set so that startTime for task does not have to be less then poll period
                        bProcessMissed = true;
                    }
                    else
                    {
                        // check if we have gone past midnight, i.e. the original end time is before the original start time
                        if(originalEndTime.getTime().getTime() < originalStartTime.getTime().getTime())
                        {
                            // The window crosses midnight, for example 22:00 to 02:00. The end
                            // comes from getNextWeekEndTime rather than today's end, which lies
                            // before the start.
                            startTime = originalStartTime;
                            endTime = scheduleDetails.getNextWeekEndTime();

                            // this is set so that startTime for task does not have to be less then poll period
                            bProcessMissed = true;
                        }
                    }
                }

                // A start that is more than one poll period away is left for a later poll. For
                // example, with a 60000 ms poll, a start 90000 ms ahead waits.
                if(((startTime.getTime().getTime() - now.getTime().getTime()) > pollPeriod) && !bProcessMissed)
                {
                    // not due within this poll period
                    continue;
                }

                // The agent takes over the schedule and registers itself on it when started.
                TTDebugTrace.logTrace("Scheduling task Start:" + startTime.getTime() + " --> End:" + endTime.getTime(), ITraceSeverity.HIGH);
                // create a new timer task
                agent = new TTAgent();

                // schedule a new timer
                agent.start(startTime, endTime, scheduleDetails);
            }
            else
            {
                TTDebugTrace.logTrace("Scheduling task 24/7", ITraceSeverity.HIGH);

                // create a new timer task
                agent = new TTAgent();

                // schedule a new timer
                agent.start(scheduleDetails);
            }
        }

        // Setting the event lets a waiting shutdown() continue.
        TTDebugTrace.logTrace("Schedules processed", ITraceSeverity.MEDIUM);

        // finally, set the event as we have done all our processing
        this.shutdownEvent.setEvent();
    }
}
