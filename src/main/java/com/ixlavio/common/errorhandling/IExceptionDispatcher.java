package com.ixlavio.common.errorhandling;

/**
 * This interface defines the exception dispatcher. The exception dispatcher takes the exception handler ID
 * and determines which handler is appropriate to manage the exception
 */
public interface IExceptionDispatcher
{
	/**
	 * Load configuration
	 */
	public void load();

	/**
	 * Dispatch the exception to appropriate handler
	 * @param aSessionID	unique ID for the current session
	 * @param anException	the exception to be dispatched
	 */
	public void execute(String aSessionID, Exception anException);
}
