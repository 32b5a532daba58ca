package com.ixlavio.common.base;

import com.ixlavio.common.environment.EnvironmentClassServer;

/**
 * <p>Description: Non-trace debug window; writes to standard output only
 * while the trace definition has DebugTraceOn set</p>
 */

public class Debug
{
	public static void println( String message )
	{
		// The flag is read on every call rather than cached.
		if( EnvironmentClassServer.getBaseTrace().getDebugTraceOn() )
		{
			System.out.println( message );
		}
	}
	
	public static void print( Exception ex )
	{
		if( EnvironmentClassServer.getBaseTrace().getDebugTraceOn() )
		{
			// Goes to standard output, like println, not standard error.
			ex.printStackTrace( System.out );
		}
	}
}
