package com.ixlavio.common.trace;

/**
 * Interface that should be implemented by any Trace category
 *
 */
public interface ITraceCategory {
	public void setName(String aName);
	
	public void setState(boolean aState);
	
	public void setTarget(String aTarget);

	public String getName();

	/**
	 * Trace drops every message of a category whose state is false.
	 */
	public boolean getState();

	public String getTarget();
}
