/*
 * Sends each pool message both to the common trace, under its pool category, and to Debug output;
 * errors go to Trace.logError and Debug.print. The trace is looked up again on every call.
 */
package com.ixlavio.common.pool;

import com.ixlavio.common.base.Debug;
import com.ixlavio.common.environment.EnvironmentClassServer;
import com.ixlavio.common.errorhandling.TTException;
import com.ixlavio.common.trace.CommonTrace;
import com.ixlavio.common.trace.ITraceComponent;
import com.ixlavio.common.trace.Trace;

/**
 *@about        Common pool trace class
 */
public abstract class TTDebugTrace
{
	public static void logTrace( String message, int severityLevel)
	{
		CommonTrace commonTrace = (CommonTrace) EnvironmentClassServer.getTrace( ITraceComponent.COMMON_TRACE);
		Trace.logMessage( null, commonTrace.getPoolCategory(), severityLevel, message);
		Debug.println( message);
	}
	
	public static void logError( TTException ex)
	{
		Trace.logError( ex);
        Debug.print( ex);
	}
}
