package com.ixlavio.common.errorhandling;

/**
 * This interface defines an exception handler. Exception handlers are responsible for 
 * performing handling actions when a TTException occurs (Trace, Notify, etc.)
 */
public interface IExceptionHandler {
	/**
	 * Handle the given exception
	 */
	public void handleException(String sessionID, TTException ex);
	
	/**
	 * Returns the unique identifier for this handler
	 *
	 */
	public long getID();
	
	/**
	 * Set the unique identifier for this class
	 */
	public void setID(long id);
	
	/**
	 * Returns the optional comment description for this handler
	 */
	public String getComment();
	
	/**
	 * Set the optional comment for this handle
	 */
	public void setComment(String comment);
}
