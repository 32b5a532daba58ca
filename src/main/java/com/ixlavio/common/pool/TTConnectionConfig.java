/*
 * Per-component connection configuration: the product passed to every adaptor login, and a table
 * whose values are TTPooledCXDef entries, each becoming one TTCXList.
 */
package com.ixlavio.common.pool;

import java.util.Hashtable;

/**
 *@about        Connection pool configuration class
 */
public class TTConnectionConfig 
{
	private String product = "";
	private Hashtable cxDefs;

	public String getProduct()
	{
		return product;
	}

	public void setProduct( String product)
	{
		this.product = product; 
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
