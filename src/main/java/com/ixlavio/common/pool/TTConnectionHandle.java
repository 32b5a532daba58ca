package com.ixlavio.common.pool;

import com.ixlavio.common.errorhandling.TTException;

/**
 *@about        Connection pool connection handle
 */
public class TTConnectionHandle 
{
	private String componentName = null;
	private Object sessionObject = null;
	/**
	 * Cleared by release or by the timeout cleanup; once false, every use except invalidate throws
	 * HANDLE_EXPIRED. Volatile, so invalidate needs no handle lock while the cleanup holds the pool's.
	 */
	private volatile boolean isValid = true;

	public TTConnectionHandle( String componentName, Object sessionObject)
	{
		this.componentName = componentName;
		this.sessionObject = sessionObject;
	}

	public String getComponentName()
	{
		return componentName;
	}

	/**
	 * Returns the session given when the handle was made, or the new one after reestablish.
	 */
	public synchronized Object getSessionObject() throws TTException
	{
		if( isValid)
		{
			return sessionObject;
		}
		else
		{
			throw new TTException( "Connection handle expired.",TTPoolErrors.HANDLE_EXPIRED);
		}
	}

    public synchronized void reestablish() throws TTException
    {
		if( isValid)
		{
			sessionObject = TTConnectionPool.reestablishConnection( this);
		}
		else
		{
			throw new TTException( "Connection handle expired.",TTPoolErrors.HANDLE_EXPIRED);
		}
    }
	
	public synchronized void release() throws TTException
	{
		if( isValid)
		{
			TTConnectionPool.releaseConnection( this);
			// Invalidated after the pool release, so a release that throws leaves the handle
			// usable for a retry.
			invalidate();
		}
		else
		{
			throw new TTException( "Connection handle expired.",TTPoolErrors.HANDLE_EXPIRED);
		}
	}

	public void invalidate()
	{
		isValid = false;
	}

	/**
	 * A handle dropped without release returns its connection to the pool when it is garbage
	 * collected.
	 */
	protected void finalize() throws Throwable
	{
        if( isValid) release();
        super.finalize();
    }
 }
