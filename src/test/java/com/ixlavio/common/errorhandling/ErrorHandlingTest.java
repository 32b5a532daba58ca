/*
 * Covers error handling: ExceptionDispatcher hands an exception mapped in the tests'
 * ExceptionDefinition to its handler and any other to a default that writes to the trace log;
 * ExceptionHandlerRegistry adds handlers to a dispatcher; TTErrorDef builds error numbers from
 * component, major and minor parts; TTException chains nested errors with parameters. Captured
 * standard output and TraceTest.readLog show where each dispatched exception went.
 */
package com.ixlavio.common.errorhandling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ixlavio.common.environment.EnvironmentClassServer;
import com.ixlavio.common.environment.exception.ExceptionDefinition;
import com.ixlavio.common.trace.TraceTest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;

import org.junit.Test;

public class ErrorHandlingTest {

    /** Mapped to the console handler (ID 7) by the tests' ExceptionDefinition. */
    public static class MappedException extends TTException {
        public MappedException(String aMessage) {
            super(aMessage, TTCommonErrors.RETRY_EXCEPTION);
        }
    }

    /** What the body prints to standard output. */
    private static String console(Runnable aBody) {
        // System.out is swapped for a buffer only while the body runs and restored in finally even
        // if the body throws; autoflush means the buffer holds all printed text when read.
        PrintStream out = System.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        System.setOut(new PrintStream(bytes, true));
        try {
            aBody.run();
        } finally {
            System.setOut(out);
        }
        return bytes.toString();
    }

    @Test
    public void dispatchHandsAMappedExceptionToItsHandlerAndOthersToTheDefault() throws Exception {
        final MappedException mapped = new MappedException("mapped one");
        assertEquals(7, mapped.getExHandlerID());
        assertTrue(console(() -> ExceptionDispatcher.dispatch("S1", mapped)).contains("mapped one"));

        // An unmapped TTException does not reach the console; it appears in the trace log instead.
        String printed = console(() -> ExceptionDispatcher.dispatch("S2",
                new TTException("unmapped one", TTCommonErrors.FATAL_EXCEPTION)));
        assertFalse(printed.contains("unmapped one"));
        assertTrue(TraceTest.readLog(true).contains("unmapped one"));
        // The log text so far is kept so that only what the next dispatch appends is searched; a
        // plain IllegalStateException is logged with the INVALID_ARGUMENT description.
        String wrapped = TraceTest.readLog(true);
        ExceptionDispatcher.dispatch("S3", new IllegalStateException("plain one"));
        assertTrue(TraceTest.readLog(true).substring(wrapped.length()).contains("Invalid argument."));
    }

    @Test
    public void registerHandlerAddsItsHandlersToTheDispatcher() {
        final ExceptionDispatcher dispatcher = (ExceptionDispatcher) ExceptionDispatcher.getInstance();
        // Registering changes the shared ExceptionDefinition, so the finally removes the key-0
        // handler to send unmapped exceptions in later tests back to the default; the key is a
        // Long, and an Integer key would not match.
        ExceptionHandlerRegistry.registerHandler(dispatcher);
        try {
            // the registry's console handler has ID 0, the ID of every unmapped exception
            assertTrue(console(() -> dispatcher.execute("S4",
                    new TTException("after register", TTCommonErrors.FATAL_EXCEPTION))).contains("after register"));
        } finally {
            ((ExceptionDefinition) EnvironmentClassServer.getClass(ExceptionDefinition.class))
                    .getExceptionHandlers().remove(Long.valueOf(0));
        }
    }

    @Test
    public void errorDefsNumberComponentMajorAndMinor() {
        assertEquals(1, TTCommonErrors.INVALID_ARGUMENT.getErrNum());
        assertEquals(10001, TTCommonErrors.CONNECTION_FAIL.getErrNum());
        assertEquals("Invalid argument.[00000000001]", TTCommonErrors.INVALID_ARGUMENT.toString());
        TTErrorDef def = new TTErrorDef(3, 2, 10005, null);
        // Worked number: 3 × 10,000,000 + 2 × 10,000 + 5 = 30020005, so the minor 10005
        // contributes only 5, which is also why this def equals one with minor 5 despite another
        // description.
        assertEquals(30020005, def.getErrNum());
        // A null description becomes "Unknown Error"; toString pads the error number to eleven
        // digits in brackets.
        assertEquals("Unknown Error", def.getDescription());
        assertTrue(def.equals((ITTErrorDef) new TTErrorDef(3, 2, 5, "other")));
        // Lookup by number returns the shared TTCommonErrors constant itself, not a copy.
        assertSame(TTCommonErrors.FILE_NOT_FOUND, new TTErrors(0).getErrorDef(30001));
    }

    @Test
    public void nestedExceptionsAreSearchedAndCarryParameters() {
        TTException inner = new TTException("inner", TTCommonErrors.FILE_NOT_FOUND, new IOException("disk"));
        TTException outer = new TTException("outer", TTCommonErrors.INVALID_ARGUMENT, inner, new String[] { "p0" });
        // doesContain and getError search the whole chain of nested TTExceptions, while
        // getNextError gives only the directly nested one.
        assertTrue(outer.doesContain(TTCommonErrors.FILE_NOT_FOUND));
        assertFalse(outer.doesContain(TTCommonErrors.NULL_REFERENCE));
        assertSame(inner, outer.getError(TTCommonErrors.FILE_NOT_FOUND));
        assertNull(outer.getError(TTCommonErrors.NULL_REFERENCE));
        assertSame(inner, outer.getNextError());
        assertEquals("p0", outer.getParameter(0));
        // A parameter index past the array gives null instead of throwing.
        assertNull(outer.getParameter(1));
        assertEquals("Invalid argument.[00000000001] Details: outer", outer.getMessage());
        // toString lists the chain outermost first, each link numbered by its depth above the
        // innermost (2, 1, 0) and joined by " --> ", with the plain IOException shown by its own
        // text.
        assertTrue(outer.toString(), outer.toString().matches(
                "\\(2\\)Invalid argument.*outer --> \\(1\\)File could not be found.*inner --> \\(0\\)java.io.IOException: disk \\[Date\\].*"));
    }
}
