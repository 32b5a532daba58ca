/*
 * Describes one system's pooled connections: its system ID, which defaults to "default", a table
 * whose values are TTAccountDef entries, and a connection count. The count is used only when that
 * table has exactly one account; with several accounts, TTCXList opens one connection per account
 * instead.
 */
package com.ixlavio.common.pool;

import java.util.Hashtable;

/**
 *@about        Pooled connection definition
 */
public abstract class TTPooledCXDef 
{
    private String systemID = TTCPDefs.DEFAULT_SYSTEM_ID;
    /**
     * Defaults to one connection.
     */
    private Integer maxConnections = new Integer( 1);
    private Hashtable accountDefList;
    private String providerURL;

    public void setProviderURL( String providerURL)
    {
        this.providerURL = providerURL;
    }

    public String getProviderURL()
    {
        return providerURL;
    }

    public void setSystemID( String systemID)
    {
        this.systemID = systemID;
    }

    public String getSystemID()
    {
        return systemID;
    }
    
    public void setMaxConnections( Integer maxConnections)
    {
        this.maxConnections = maxConnections;
    }
    
    public Integer getMaxConnections()
    {
        return maxConnections;
    }
    
    public void setAccountDefList( Hashtable accountDefList)
    {
        this.accountDefList = accountDefList;
    }
    
    public Hashtable getAccountDefList()
    {
        return accountDefList;
    }
}
