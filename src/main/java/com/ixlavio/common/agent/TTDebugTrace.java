package com.ixlavio.common.agent;

import com.ixlavio.common.base.Debug;
import com.ixlavio.common.environment.EnvironmentClassServer;
import com.ixlavio.common.errorhandling.TTException;
import com.ixlavio.common.trace.CommonTrace;
import com.ixlavio.common.trace.ITraceComponent;
import com.ixlavio.common.trace.Trace;

/**
 Debug trace piece for TTAgent processing
 */
public abstract class TTDebugTrace
{
    /**
     Output a trace
     @param message The details to add to the trace
     @param severityLevel The severity level assigned to the trace
     @see com.ixlavio.common.trace.Trace#logMessage
     */
    public static void logTrace(String message, int severityLevel)
    {
        // get the trace category (must use a valid context-sensitive trace category constant defined by CommonTrace)
        CommonTrace commonTrace = (CommonTrace)EnvironmentClassServer.getTrace(ITraceComponent.COMMON_TRACE);
        // add item to trace
        Trace.logMessage(null, commonTrace.getAgentCategory(), severityLevel, message);

        // output to non-trace debug window if enabled
        Debug.println(message);
    }

    /**
     Fill in the trace for the given exception
     @param ex TTException object to handle
     @see com.ixlavio.common.trace.Trace#logError
     */
    public static void logError(TTException ex)
    {
        // send all exceptions to the trace window
        Trace.logError(ex);

        // output to non-trace debug window if enabled
        Debug.print(ex);
    }
}
