/*
 * Contract through which the pool opens, checks and closes sessions; the session object returned
 * by login is opaque to the pool and is only passed back to isValid and logout.
 */
package com.ixlavio.common.pool;

import com.ixlavio.common.base.Options;
import com.ixlavio.common.errorhandling.TTException;

/**
 *@about        Pooled connection interface
 */
public interface ITTPooledConnectionAdaptor
{
	public Object login( String userID, String password, String product, Options options) throws TTException;
	public boolean isValid( Object sessionObject) throws TTException;
	public void logout( Object sessionObject) throws TTException;
}
