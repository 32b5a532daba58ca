/*
 * Pool-wide settings fetched from EnvironmentClassServer: the handle timeout and the cleanup poll
 * interval, both in seconds, and a table mapping component names to TTAdaptorDef entries.
 */
package com.ixlavio.common.pool;

import com.ixlavio.common.environment.IEnvironmentClass;

import java.util.Hashtable;

/**
 *@about        Connection pool configuration class
 */
public class TTConnectionPoolConfig implements IEnvironmentClass
{
	/**
	 * The default of 0 leaves timeout cleanup off.
	 */
	private long handleTimeoutPeriod = 0;
	private long cleanupPollPeriod = 60;
	private Hashtable cxDefs;

	public long getHandleTimeoutPeriod()
	{
		return handleTimeoutPeriod;
	}

	public void setHandleTimeoutPeriod( long handleTimeoutPeriod)
	{
		this.handleTimeoutPeriod = handleTimeoutPeriod; 
	}

	public long getCleanupPollPeriod()
	{
		return cleanupPollPeriod;
	}

	public void setCleanupPollPeriod( long cleanupPollPeriod)
	{
		this.cleanupPollPeriod = cleanupPollPeriod; 
	}

	public Hashtable getConnectionDefList()
	{
		return cxDefs;
	}

	public void setConnectionDefList( Hashtable cxDefs) 
	{
		this.cxDefs = cxDefs;
	}
}
