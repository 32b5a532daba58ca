package com.ixlavio.common.errorhandling;

/**
 * a dispatcher can :
 * 1. load and reload configuration info
 * 2. dispatch the execution to proper handler
 */

public interface IDispatcher {
	
	/**
	* Load configuration
	*/
	public void load();
	
	/**
	* Reload configuration
	*/
	public void reload();
	
	/**
	* Execute the input data - dispatch to appropriate handler
	* @param input
	*/
	public void execute(Object input);
	
}
