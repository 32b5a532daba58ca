/*
 * Keeps the idle, logged-in connections for one system ID of one component. The constructor logs
 * in every connection up front from the definition's accounts. getConnection hands out and removes
 * an idle connection, and releaseConnection puts it back. Connections on loan are not tracked
 * here, so shutdown logs out only idle ones. Every method that touches the set is synchronized on
 * the list.
 */
package com.ixlavio.common.pool;

import com.ixlavio.common.base.ITTSessionID;
import com.ixlavio.common.base.Options;
import com.ixlavio.common.errorhandling.TTCommonErrors;
import com.ixlavio.common.errorhandling.TTException;

import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 *@about        Pooled connection list
 */
public class TTCXList 
{
	private String product;
	private TTPooledCXDef cxDef = null;
	/**
	 * TTPooledCX defines no equals, so membership is by instance identity.
	 */
	private HashSet freeCXList = new HashSet();
	private Class cxAdaptorClass = null;

	public TTCXList( String product, TTPooledCXDef cxDef, Class cxAdaptorClass) throws TTException
	{
		try
		{
			this.product = product;
			this.cxDef = cxDef;
			this.cxAdaptorClass = cxAdaptorClass;

			Hashtable hashtable = cxDef.getAccountDefList();
			Enumeration enumeration = hashtable.elements();

			// Example: maxConnections 3 with one account opens three sessions under that account.
			// Two accounts open two sessions, one each, and maxConnections is not read. An empty
			// account table takes the else branch and leaves the list empty.
			if( hashtable.size() == 1) // shared user id/password
			{
		    	int maxConnections = this.cxDef.getMaxConnections();

				TTAccountDef accountDef = (TTAccountDef) enumeration.nextElement();
				String systemID = cxDef.getSystemID(); 
				String userID = accountDef.getUserID(); 
				String password = accountDef.getPassword(); 

	    		for( int cxCount = 0; cxCount < maxConnections; cxCount++ )
				{
			    	addConnection( systemID, userID, password);
				}
		    }
		    else // dedicated user id/password
			{
		    	while( enumeration.hasMoreElements())
		    	{
					TTAccountDef accountDef = (TTAccountDef) enumeration.nextElement();
			    	addConnection( cxDef.getSystemID(), accountDef.getUserID(), accountDef.getPassword());
		    	}
			}
		}
		catch( Exception ex)
		{
			// Any failure, including a failed login, aborts the whole list and logs out the sessions
			// already made, so a component loads with all its connections or not at all.
			shutdown();
			throw new TTException( cxDef.toString(),TTCommonErrors.LOW_LEVEL_EXCEPTION,ex);
		}
	}

    private synchronized void addConnection(String systemID, String userID, String password) throws TTException
    {
		try
		{
			// Each connection gets its own adaptor instance, made by reflection, so the adaptor
			// class needs an accessible no-argument constructor. If login fails, the exception
			// comes before the connection is added.
			TTPooledCX pooledCX = new TTPooledCX( systemID, userID, password, product, new Options( ITTSessionID.UNKNOWN), (ITTPooledConnectionAdaptor) cxAdaptorClass.newInstance());
			pooledCX.login();
			freeCXList.add( pooledCX);
		}
		catch( Exception ex)
		{
            throw new TTException( cxDef.toString(),TTCommonErrors.LOW_LEVEL_EXCEPTION,ex);
		}
    }

    public synchronized TTPooledCX getConnection() throws TTException
    {
    	try
    	{
			// HashSet order is unspecified, so any idle connection may come back. An empty set
			// makes next() throw, which is reported as CONNECTION_RETRIEVE_FAILED.
			TTPooledCX pooledCX = (TTPooledCX) freeCXList.iterator().next();
			freeCXList.remove( pooledCX);
			return pooledCX;
		}
    	catch( NoSuchElementException ex)
    	{
    		throw new TTException( "No more connections.", TTPoolErrors.CONNECTION_RETRIEVE_FAILED);
    	}
    }

    public synchronized void releaseConnection( TTPooledCX pooledCX) throws TTException
    {
		// add returns false when the same instance is already idle, so a double release is refused
		// rather than counted twice.
		if( !freeCXList.add( pooledCX))
		{
    		throw new TTException( "Connection already released.", TTPoolErrors.CONNECTION_RELEASE_FAILED);
		}
    }

    public synchronized void shutdown() throws TTException
    {
	   	// Only idle connections are logged out here; those on loan are logged out by
	   	// TTConnectionPool.shutdown through its in-use map.
	   	Iterator iter = freeCXList.iterator();
	   	
	   	while( iter.hasNext())
	   	{
	   		TTPooledCX pooledCX = (TTPooledCX) iter.next();
	   		pooledCX.logout();
	   		iter.remove();
	    }
	}
}
