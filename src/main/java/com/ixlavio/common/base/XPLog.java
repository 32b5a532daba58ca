/*
 * Static logging front end: every trace overload ends in traceSend, which passes the session's
 * string, the common trace component's base category, the level and the message to
 * Trace.logMessage.
 */
package com.ixlavio.common.base;

import com.ixlavio.common.environment.EnvironmentClassServer;
import com.ixlavio.common.errorhandling.ExceptionDispatcher;
import com.ixlavio.common.errorhandling.TTException;
import com.ixlavio.common.trace.CommonTrace;
import com.ixlavio.common.trace.ITraceComponent;
import com.ixlavio.common.trace.Trace;

/**
* <p>Description: Logging interface</p>
*/

public class XPLog
{
	public static final int HIGH = 30;
	public static final int MED  = 20;
	public static final int LOW  = 10;
	/**
	 * DEBUG shares the value of LOW.
	 */
	public static final int DEBUG  = 10;
	
	public static void trace( int level, String message )
	{
		traceSend( level, ITTSessionID.UNKNOWN, message );
	}
	
	public static void trace( int level, ITTSessionID sessionID, Object oCaller, String message )
	{
      // Prefixes the caller's full class name, so a TTList caller tracing x logs
      // "com.ixlavio.common.base.TTList:x".
      traceSend( level, sessionID, oCaller.getClass().getName() + ":" + message );
	}

	public static void trace( int level, ITTSessionID sessionID, String message )
	{
		traceSend( level, sessionID, message );
	}
	
	private static void traceSend( int level, ITTSessionID sessionID, String message )
	{
		Trace.logMessage( sessionID.toString(), ((CommonTrace)EnvironmentClassServer.getTrace(ITraceComponent.COMMON_TRACE)).getBaseCategory(), 
						  level, message );
	}
	
   public static void error( ITTSessionID sessionID, TTException ex )
   {
      // The error is logged at HIGH before it is dispatched; a null session ID throws at toString.
      traceSend( XPLog.HIGH, sessionID, "ERROR:" + ex );

      ExceptionDispatcher.dispatch( sessionID.toString(), ex );
   }
}
