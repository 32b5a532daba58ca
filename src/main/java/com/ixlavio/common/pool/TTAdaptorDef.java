/*
 * Holds one component's entry in the pool configuration: the class names of the adaptor that opens
 * sessions and of the configuration listing its pooled connections, both loaded by
 * TTComponentCXPool with Class.forName.
 */
package com.ixlavio.common.pool;

/**
 *@about        Pooled connection definition
 */
public class TTAdaptorDef 
{
	private String componentName;
	private String connectionClassName;
	private String connectionConfigClassName;

	public String getComponentName()
	{
		return componentName;
	}

	public void setComponentName( String componentName)
	{
		this.componentName = componentName; 
	}

	public String getConnectionClassName()
	{
		return connectionClassName;
	}

	public void setConnectionClassName( String className)
	{
		this.connectionClassName = className; 
	}

	public String getConnectionConfigClassName()
	{
		return connectionConfigClassName;
	}

	public void setConnectionConfigClassName( String className)
	{
		this.connectionConfigClassName = className; 
	}
}
