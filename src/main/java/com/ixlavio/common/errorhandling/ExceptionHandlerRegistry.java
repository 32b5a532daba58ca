package com.ixlavio.common.errorhandling;

import com.ixlavio.common.trace.Trace;

/**
 * Registry which contains a list of exception handlers
 */
public class ExceptionHandlerRegistry 
{
	/**
	 * Default exception handler which logs the error to the default log file
	 */
	public static class DefaultHandler extends ExceptionHandlerBase 
	{
		public void handleException(String sessionID, TTException ex)
		{
			// Logs through Trace under the caller's session ID.
			Trace.logError(sessionID, ex);
		}
	}
	
	/**
	 * Exception handler which prints the exception to the console.
	 */
	public static class AppServerSystemHandler extends ExceptionHandlerBase
	{
		/**
		 * Handle the exception
		 */
		public void handleException(String sessionID, TTException ex)
		{
			System.out.println(ex.getMessage());
			// Prints the message first, then the stack trace (to System.err through TTException's
			// override).
			ex.printStackTrace();
		}
	}
	
	/**
	 * Call this method to initialize the registry
	 * before using it 
	 */
	public static void registerHandler(ExceptionDispatcher eDisp)
	{
		// The new instance is not kept; only the handlers below are registered.
		new ExceptionHandlerRegistry();
		
		//the system has to start somehow :)
		IExceptionHandler eDefHandler = new DefaultHandler();	
		
		// The key is ignored by addDefaultHandler; only the handler object is kept.
		eDisp.addDefaultHandler(eDefHandler.getID(), eDefHandler);
		// Each handler is keyed by its own getID(), so handlers sharing an ID overwrite one
		// another in the map.
		IExceptionHandler eHandler[] = { new AppServerSystemHandler() };
		
		for(int i=0; i < eHandler.length; i++)
			eDisp.addHandler(eHandler[i].getID(), eHandler[i]);
	}
}
