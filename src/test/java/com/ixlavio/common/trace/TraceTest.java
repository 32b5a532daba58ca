/*
 * Checks tracing against the real log files: each test calls Trace, then reads the app or error
 * log named by the base trace definition and inspects its text. The logs are shared across tests,
 * so assertions search the whole text or compare lengths rather than expecting an exact file.
 */
package com.ixlavio.common.trace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixlavio.common.environment.EnvironmentClassServer;
import com.ixlavio.common.environment.trace.TraceDefinition;
import com.ixlavio.common.errorhandling.TTCommonErrors;
import com.ixlavio.common.errorhandling.TTException;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class TraceTest {

    /** The text of a local log, "" when it does not exist yet. */
    public static String readLog(boolean isErrorLog) throws Exception {
        TraceDefinition trace = EnvironmentClassServer.getBaseTrace();
        File log = new File(trace.getLogDirectory(), isErrorLog ? trace.getTraceErrorLog() : trace.getTraceAppLog());
        // Returning "" for a missing file lets a first run compare lengths and match patterns
        // without failing.
        return log.exists() ? new String(Files.readAllBytes(log.toPath()), "UTF-8") : "";
    }

    @Test
    public void logMessageWritesAHeaderLineIntoTheAppLog() throws Exception {
        ITraceCategory base = ((CommonTrace) EnvironmentClassServer.getTrace(ITraceComponent.COMMON_TRACE)).getBaseCategory();
        assertTrue(Trace.logMessage("S42", base, ITraceSeverity.HIGH, new Object[] { "parts", null, Integer.valueOf(3) }));
        String log = readLog(false);
        // Arguments are joined with two spaces, null prints as "(null)", and a trailing double
        // space precedes the line break.
        assertTrue(log, log.matches("(?s).*\\[[^\\]]+,0,30,Base,S42,\\]parts  \\(null\\)  3  \\R.*"));
    }

    @Test
    public void messageUnderTheThresholdOrInAnOffCategoryWritesNothing() throws Exception {
        TraceCategory off = new TraceCategory();
        off.setName("Off");
        // Only growth matters, since earlier tests may already have written to the log.
        int before = readLog(false).length();
        Trace.logMessage("S43", ((CommonTrace) EnvironmentClassServer.getTrace(ITraceComponent.COMMON_TRACE)).getBaseCategory(),
                ITraceSeverity.LOW, "too low");
        // This category has only a name set, and the test expects it to be inactive.
        Trace.logMessage("S43", off, ITraceSeverity.HIGH, "category off");
        assertEquals(before, readLog(false).length());
    }

    @Test
    public void logErrorWritesTheErrorIntoTheErrorLog() throws Exception {
        Trace.logError("S44", new TTException("disk gone", TTCommonErrors.FILE_NOT_ACCESS));
        String log = readLog(true);
        assertTrue(log, log.contains("[Session id S44]"));
        assertTrue(log, log.contains("File could not be accessed.[00000030002]"));
        assertTrue(log, log.contains("disk gone"));
    }
}
