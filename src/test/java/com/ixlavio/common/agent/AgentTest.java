/*
 * Exercises the agent classes from outside: start-up from configuration, a scheduler driving
 * recorded task lifecycles, day-window schedules, schedule validation and TTEvent's set/reset
 * counting. Tasks run on scheduler threads, so calls are recorded in a synchronized list. The
 * tests poll with waitFor instead of relying on fixed timing.
 */
package com.ixlavio.common.agent;

import static com.ixlavio.common.base.PropertiesTest.assertFails;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixlavio.common.errorhandling.TTCommonErrors;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class AgentTest {

    /**
     * Indexed by DAY_OF_WEEK minus 1, since Calendar numbers Sunday as 1. DAY_OF_WEEK % 7 gives
     * the next day, with Saturday's 7 wrapping to 0, SUN.
     */
    private static final String[] DAYS = { "SUN", "MON", "TUE", "WED", "THU", "FRI", "SAT" };

    /** The task the tests' TTAgentSchedulerConfig lists. */
    public static class StartUpTask extends TTAgentTask {
        /**
         * Static because the test never holds the instance, and volatile because another thread
         * increments it while the test thread reads it.
         */
        static volatile int runs;

        protected boolean execute() {
            runs++;
            return false;
        }
    }

    /** Records its calls; each run executes twice. */
    static class RecordingTask extends TTAgentTask {
        final List calls = Collections.synchronizedList(new ArrayList());
        private boolean again;

        protected boolean startup(TTAgentTaskScheduleDef aDef) {
            calls.add("startup");
            return true;
        }

        protected boolean initialise() {
            calls.add("initialise");
            return true;
        }

        protected boolean execute() {
            calls.add("execute");
            // Toggling returns true on the first call of a run and false on the second, which
            // gives the two executes per run that the list check expects.
            again = !again;
            return again;
        }

        protected void cleanup() {
            calls.add("cleanup");
        }

        protected void shutdown() {
            calls.add("shutdown");
        }

        int count(String aCall) {
            // The list is copied first because the copy constructor takes the synchronized list's
            // lock, while frequency's plain iteration would not.
            return Collections.frequency(new ArrayList(calls), aCall);
        }
    }

    private static void waitFor(RecordingTask aTask, String aCall, int aCount) throws InterruptedException {
        // Polls at most 100 times at 50 ms, about 5 seconds, before the assertion reports the
        // calls seen so far.
        for (int i = 0; i < 100 && aTask.count(aCall) < aCount; i++) {
            Thread.sleep(50);
        }
        assertTrue(aTask.calls.toString(), aTask.count(aCall) >= aCount);
    }

    private static TTScheduleDetails schedule(TTScheduleDetails aDetails, TTAgentTask aTask) throws Exception {
        aDetails.registerTask(aTask);
        return aDetails;
    }

    @Test
    public void programStartRunsTheListedTaskRepeatedly() throws Exception {
        new TTAgentStartUp();
        for (int i = 0; i < 100 && StartUpTask.runs < 2; i++) {
            Thread.sleep(50);
        }
        assertTrue("runs " + StartUpTask.runs, StartUpTask.runs >= 2);
    }

    @Test
    public void allWeekScheduleRunsTheTaskLifecycleUntilShutdown() throws Exception {
        RecordingTask task = new RecordingTask();
        TTAgentScheduler scheduler = new TTAgentScheduler();
        scheduler.registerSchedule(schedule(new TTScheduleDetails(200), task));
        scheduler.start(100);
        waitFor(task, "cleanup", 2);
        scheduler.shutdown();
        List calls = new ArrayList(task.calls);
        assertEquals("startup", calls.get(0));
        // Checks each full group of four between the first startup and the final shutdown. With
        // ten calls, groups start at 1 and 5, and the loop stops at 9; a trailing incomplete group
        // is not checked.
        for (int i = 1; i + 4 < calls.size(); i += 4) {
            assertEquals(calls.toString(), "[initialise, execute, execute, cleanup]", calls.subList(i, i + 4).toString());
        }
        assertEquals("shutdown", calls.get(calls.size() - 1));
        // Waiting 400 ms and finding no new calls shows the task no longer runs once shutdown has
        // returned.
        Thread.sleep(400);
        assertEquals(calls.size(), task.calls.size());
        assertEquals(1, task.count("startup"));
    }

    @Test
    public void taskThatThrowsStillLetsItsAgentRunAgain() throws Exception {
        RecordingTask task = new RecordingTask() {
            protected boolean execute() {
                calls.add("execute");
                throw new IllegalStateException("task failed");
            }
        };
        TTAgentScheduler scheduler = new TTAgentScheduler();
        scheduler.registerSchedule(schedule(new TTScheduleDetails(200), task));
        scheduler.start(100);
        // A second initialise shows the agent went on to another run after execute threw.
        waitFor(task, "initialise", 2);
        scheduler.shutdown();
        assertEquals(1, task.count("shutdown"));
    }

    @Test
    public void dayWindowOpenNowRunsUntilItsEndWhileALaterOneWaits() throws Exception {
        Calendar now = Calendar.getInstance();
        SimpleDateFormat hms = new SimpleDateFormat("HH:mm:ss");
        String today = DAYS[now.get(Calendar.DAY_OF_WEEK) - 1];
        String tomorrow = DAYS[now.get(Calendar.DAY_OF_WEEK) % 7];
        // The window opened one second ago and closes 1.5 seconds ahead, so the task starts at
        // once and its window ends during the test. The other window is tomorrow at noon and must
        // not start.
        String from = hms.format(new java.util.Date(now.getTimeInMillis() - 1000));
        String to = hms.format(new java.util.Date(now.getTimeInMillis() + 1500));
        RecordingTask open = new RecordingTask();
        RecordingTask later = new RecordingTask();
        TTScheduleDetails openWindow = schedule(new TTScheduleDetails(today, from, today, to, "HH:mm:ss", 200), open);
        TTScheduleDetails laterWindow = schedule(new TTScheduleDetails(tomorrow, "12:00:00", tomorrow, "13:00:00",
                "HH:mm:ss", 200), later);
        TTAgentScheduler scheduler = new TTAgentScheduler();
        scheduler.registerSchedule(openWindow);
        scheduler.registerSchedule(laterWindow);
        scheduler.start(300);
        waitFor(open, "cleanup", 1);
        waitFor(open, "shutdown", 1);
        assertFalse(openWindow.isScheduled());
        int runs = open.count("cleanup");
        // Sleeping 700 ms and finding an unchanged cleanup count shows no run starts after the
        // window has closed.
        Thread.sleep(700);
        assertEquals(runs, open.count("cleanup"));
        assertTrue(later.calls.isEmpty());
        assertFalse(laterWindow.isScheduled());
        scheduler.shutdown();
    }

    @Test
    public void scheduleDaysAndNextStartTimes() throws Exception {
        // A full day name is rejected, while the lower-case three-letter name below is accepted.
        assertFails(TTCommonErrors.INVALID_ARGUMENT,
                () -> new TTScheduleDetails("Monday", "09:00:00", "FRI", "17:00:00", "HH:mm:ss", 1000));
        String today = DAYS[Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1];
        TTScheduleDetails details = new TTScheduleDetails(today.toLowerCase(), "00:00:00", today, "00:00:01", "HH:mm:ss", 1000);
        Calendar thisWeek = details.getStartTime();
        Calendar next = details.getNextStartTime();
        // The next start falls exactly one week after this week's start: 7 × 24 × 3600 = 604800
        // seconds.
        assertEquals(7L * 24 * 3600, (next.getTimeInMillis() - thisWeek.getTimeInMillis()) / 1000);
        // An all-week schedule with no registered task is refused with INVALID_ARGUMENT.
        assertFails(TTCommonErrors.INVALID_ARGUMENT,
                () -> new TTAgentScheduler().registerSchedule(new TTScheduleDetails(1000)));
    }

    /**
     * The timeout turns a wait that never returns into a test failure.
     */
    @Test(timeout = 5000)
    public void eventIsSignalledOnlyAfterAsManySetsAsResets() throws Exception {
        TTEvent event = new TTEvent();
        event.resetEvent();
        assertEquals(TTEvent.WAIT_TIMEOUT, event.waitForMultipleEvents(50));
        event.setEvent();
        event.resetEvent();
        event.resetEvent();
        event.setEvent();
        // Three resets against two sets leave one reset outstanding, so the event stays
        // unsignalled until the third set below.
        assertFalse(event.isSignaled());
        event.setEvent();
        assertTrue(event.isSignaled());
    }
}
