/*
 * Builds and owns all connection lists of one component, one TTCXList per system ID. The
 * constructor looks up the component's TTAdaptorDef in the pool configuration and loads the named
 * connection configuration through EnvironmentClassServer. It then opens a list for each
 * TTPooledCXDef in that configuration, every list sharing the same adaptor class and product.
 * Requests and releases are routed to the list for the connection's system ID.
 */
package com.ixlavio.common.pool;

import com.ixlavio.common.environment.EnvironmentClassServer;
import com.ixlavio.common.errorhandling.TTCommonErrors;
import com.ixlavio.common.errorhandling.TTException;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;

/**
 *@about        Pool of pooled-connection lists
 */
public class TTComponentCXPool 
{
	private HashMap sysList = new HashMap();

	public TTComponentCXPool( String componentName) throws TTException
	{
		TTConnectionPoolConfig poolCfg = (TTConnectionPoolConfig) EnvironmentClassServer.getClass( TTConnectionPoolConfig.class);

		Hashtable connectionDefList = poolCfg.getConnectionDefList();
		
		TTAdaptorDef adaptorDef = (TTAdaptorDef) connectionDefList.get( componentName);

		if( adaptorDef == null)
		{
			throw new TTException( "'"+componentName+"' component name not found.",TTCommonErrors.INVALID_ARGUMENT);
		}

        // Holds whichever class name, configuration or adaptor, is being loaded, so the not-found
        // message names the one that failed.
        String className = "";

		try
		{
			className = adaptorDef.getConnectionConfigClassName();
	        TTConnectionConfig connectionCfg = (TTConnectionConfig) EnvironmentClassServer.getClass( Class.forName( className));
			Enumeration cxDefList = connectionCfg.getConnectionDefList().elements();
            
			while( cxDefList.hasMoreElements())
            {
            	TTPooledCXDef cxDef = (TTPooledCXDef) cxDefList.nextElement();

            	className = adaptorDef.getConnectionClassName();
            	// Each TTCXList constructor logs in all its connections, so the entry is stored
            	// only once a list is fully open. A later definition with the same system ID
            	// replaces the entry.
            	sysList.put( cxDef.getSystemID(), new TTCXList( connectionCfg.getProduct(), cxDef, Class.forName( className)));
            }
        }
        catch( ClassNotFoundException ex)
        {
			throw new TTException( "'"+className+"' class not found.",TTCommonErrors.LOW_LEVEL_EXCEPTION,ex);
        }
        catch( TTException ex)
        {
			// The lists already built are logged out, as this pool is never used.
			shutdown();
			throw ex;
        }
	}

    public synchronized TTPooledCX getConnection( String systemID) throws TTException
    {
    	// An unknown system ID fails here with INVALID_ARGUMENT; an exhausted list fails inside
    	// TTCXList.getConnection.
    	TTCXList cxList = (TTCXList) sysList.get( systemID);
    	if( cxList == null)
    	{
    		throw new TTException( "'"+systemID+"' system ID not found.",TTCommonErrors.INVALID_ARGUMENT);
    	}
    	return cxList.getConnection();
    }
    
    public synchronized void releaseConnection( TTPooledCX pooledCX) throws TTException
    {
    	// The connection's own system ID routes it back to the list that handed it out.
    	TTCXList cxList = (TTCXList) sysList.get( pooledCX.getSystemID());
    	cxList.releaseConnection( pooledCX);
    }
    
    public synchronized void shutdown() throws TTException
    {
	   	Iterator iter = sysList.values().iterator();
	   	
	    while( iter.hasNext()) 
	    {
	    	TTCXList cxList = (TTCXList) iter.next();
	    	cxList.shutdown();
	    	iter.remove();
	    }
    }
}
