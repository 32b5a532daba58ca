/*
 * Static entry point that hands out connection handles for named components and takes them back.
 * Each component's TTComponentCXPool is built on its first request. Every handle given out maps to
 * the TTPooledCX behind it until release, timeout cleanup or shutdown. All entry points are
 * synchronized on the class, so the timer thread and callers never touch the maps at once. A JVM
 * shutdown hook logs everything out, and an optional daemon timer reclaims handles held too long.
 */
package com.ixlavio.common.pool;

import com.ixlavio.common.environment.EnvironmentClassServer;
import com.ixlavio.common.errorhandling.TTException;
import com.ixlavio.common.trace.ITraceSeverity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;

/**
 *@about        Connection pool class
 */
public abstract class TTConnectionPool 
{
	/**
	 * Maps each component name to its TTComponentCXPool, filled lazily by load.
	 */
	private static HashMap componentList = new HashMap();
	/**
	 * Maps each handle to the pooled connection it holds. TTConnectionHandle has no equals, so
	 * lookups are by handle identity.
	 */
	private static HashMap inUseCXList = new HashMap();
	/**
	 * Set once by shutdown and never cleared. Afterwards new handles and reestablish are refused,
	 * while releases still run.
	 */
	private static boolean isShuttingDown = false;

    static
    {
    	final Runtime runTime = Runtime.getRuntime();
    	runTime.addShutdownHook( new Thread() 
    	{
		    public void run() 
		    {
		    	try
		    	{
		    		TTConnectionPool.shutdown();
		    	}
		    	catch( TTException ex)
		    	{
		    		TTDebugTrace.logError( ex);
		    	}
    		}
    	});

    	TTConnectionPoolConfig connectionCfg = (TTConnectionPoolConfig) EnvironmentClassServer.getClass( TTConnectionPoolConfig.class);

    	final long handleTimeoutPeriod = connectionCfg.getHandleTimeoutPeriod();
    	final long cleanupPollPeriod = connectionCfg.getCleanupPollPeriod();

		// A timeout of 0 turns cleanup off. Both settings are in seconds: with timeout 300 and
		// poll 60, the task runs at once and then every 60000 ms, releasing handles idle for more
		// than 300000 ms. Timer.schedule rejects a poll period below 1.
		if( handleTimeoutPeriod != 0)
    	{
			final TimerTask cleanupTask = new TimerTask()
			{
				public void run()
				{
					try
                    {
						TTConnectionPool.cleanup( handleTimeoutPeriod * 1000);
					}
					catch( TTException ex)
					{
						TTDebugTrace.logError( ex);
					}
        		}
			};
          	// The timer is a daemon, so it does not keep the JVM alive.
          	new Timer( true).schedule( cleanupTask, 0, cleanupPollPeriod * 1000);
		}
	}

	public static synchronized TTConnectionHandle getConnection( String componentName) throws TTException
	{
		return getConnection( componentName, TTCPDefs.DEFAULT_SYSTEM_ID);
	}
	
	public static synchronized TTConnectionHandle getConnection( String componentName, String systemID) throws TTException
	{
		TTDebugTrace.logTrace( "Requesting connection: ComponentName="+componentName+"|SystemID="+systemID,ITraceSeverity.HIGH);	

		if( isShuttingDown)
		{
			throw new TTException( "Cannot obtain connection handle while shutdown is in progress.",TTPoolErrors.SHUTDOWN_INPROGRESS);
		}

		// The first request for a component opens all its connections. If that fails nothing is
		// stored, and the next request retries the load.
		if( !componentList.containsKey( componentName))
		{
			load( componentName);
		}

		TTComponentCXPool componentPool = (TTComponentCXPool) componentList.get( componentName);

		TTPooledCX pooledCX = null;

		try
		{
			pooledCX = componentPool.getConnection( systemID);
			// The timer is reset only here and in reestablish, so the timeout counts from hand-out
			// or the last reestablish, not from each use of the handle.
			pooledCX.resetTimer();
			// getSessionObject may log in again if the session is gone or invalid. If that throws,
			// the catch below returns the connection to its free list.
			TTConnectionHandle connectionHandle = new TTConnectionHandle( componentName, pooledCX.getSessionObject());
			inUseCXList.put( connectionHandle, pooledCX);
			return connectionHandle;
		}
		catch( TTException ex)
		{
			if( pooledCX != null)
			{
				componentPool.releaseConnection( pooledCX);
			}
			throw ex;
		}
    }    

    public static synchronized Object reestablishConnection( TTConnectionHandle hConnection) throws TTException
    {
		TTDebugTrace.logTrace( "Reestablishing connection: ComponentName="+hConnection.getComponentName(),ITraceSeverity.HIGH);	

		if( isShuttingDown)
		{
			throw new TTException( "Cannot reestablish connection while shutdown is in progress.",TTPoolErrors.SHUTDOWN_INPROGRESS);
		}

      	TTPooledCX pooledCX = (TTPooledCX) inUseCXList.get( hConnection);

		if( pooledCX != null)
		{
            // login logs out any current session first; the handle keeps the same pooled
            // connection and is given its new session.
            pooledCX.login();
			pooledCX.resetTimer();
			return pooledCX.getSessionObject();
        }
		else
		{
			throw new TTException( "Connection handle invalid.",TTPoolErrors.HANDLE_INVALID);
		}
    }

    public static synchronized void releaseConnection( TTConnectionHandle hConnection) throws TTException
    {
		TTDebugTrace.logTrace( "Releasing connection: ComponentName="+hConnection.getComponentName(),ITraceSeverity.HIGH);	

      	// An unknown handle, such as one already timed out or cleared by shutdown, is ignored.
      	TTPooledCX pooledCX = (TTPooledCX) inUseCXList.get( hConnection);

		if( pooledCX != null)
		{
			TTComponentCXPool componentPool = (TTComponentCXPool) componentList.get( hConnection.getComponentName());
        	componentPool.releaseConnection( pooledCX);
			inUseCXList.remove( hConnection);
        }
    }

	static synchronized void cleanup( long period) throws TTException
	{
		TTDebugTrace.logTrace( "Cleaning up connection pool",ITraceSeverity.LOW);	

		Calendar rightNow = Calendar.getInstance();
		// Milliseconds since the epoch, the same unit as lastAccessedTime and period.
		long time = rightNow.getTime().getTime();	

		// iterate over a copy, releaseConnection removes entries from inUseCXList
	   	Iterator iter = new ArrayList( inUseCXList.keySet()).iterator();
	   	
	   	while( iter.hasNext())
	   	{
	   		TTConnectionHandle connectionHandle = (TTConnectionHandle) iter.next();
      		TTPooledCX pooledCX = (TTPooledCX) inUseCXList.get( connectionHandle);

            // The comparison is strictly greater, so a connection idle exactly period ms is kept
            // until the next poll.
            if( (time-pooledCX.getLastAccessedTime()) > period)
            {
            	releaseConnection( connectionHandle);
            	// Invalidated after release, so the holder's next use throws HANDLE_EXPIRED
            	// instead of reaching a connection that may now be handed to someone else.
            	connectionHandle.invalidate();
				TTDebugTrace.logTrace( "Connection handle timed out: ComponentName="+connectionHandle.getComponentName(),ITraceSeverity.MEDIUM);	
            }
		}
	}


    private static synchronized void shutdown() throws TTException
    {
		TTDebugTrace.logTrace( "Shutting down connection pool",ITraceSeverity.HIGH);	

		// Set first, so no new handle is issued while connections are being logged out.
		isShuttingDown = true;

		// Component pools log out their idle connections; the second loop logs out those still on
		// loan.
		Iterator iter = componentList.values().iterator();
	   	
	    while( iter.hasNext()) 
	    {
	    	TTComponentCXPool componentPool = (TTComponentCXPool) iter.next();
	    	componentPool.shutdown();
	    	iter.remove();
	    }
	    
	   	iter = inUseCXList.values().iterator();
	   	
	    while( iter.hasNext()) 
	    {
	    	TTPooledCX pooledCX = (TTPooledCX) iter.next();
	    	pooledCX.logout();
	    	iter.remove();
	    }
	    
	    TTDebugTrace.logTrace( "Connection pool shutdown complete",ITraceSeverity.HIGH);	
    }

    private static synchronized void load( String componentName) throws TTException
	{
		// If the constructor throws, no entry is added.
		componentList.put( componentName, new TTComponentCXPool( componentName));
	}
}
