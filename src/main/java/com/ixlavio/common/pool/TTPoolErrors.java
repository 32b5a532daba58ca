/*
 * Registers the pool's error definitions in a TTErrors for the COMMON_POOL component. Each
 * definition is built from a category, a number within that category and a message, and the pool
 * classes pass them to TTException.
 */
package com.ixlavio.common.pool;

import com.ixlavio.common.errorhandling.IComponentType;
import com.ixlavio.common.errorhandling.ITTErrorDef;
import com.ixlavio.common.errorhandling.TTErrors;

/**
 *@about        Common pool errors
 */
public final class TTPoolErrors 
{
	/**
	 * The COMMON_POOL component type groups these pool errors; codes are numbered within each
	 * category below.
	 */
	private static TTErrors errors = new TTErrors( IComponentType.COMMON_POOL); 

	/**
	 * The categories are shutdown state, getting or returning a connection, and handle use. Each
	 * category and number pair below is distinct.
	 */
	private static final int SYSTEM_ERR         = 1;
    private static final int CONNECTION_ERR     = 2;
    private static final int HANDLE_ERR         = 3;

    public static final ITTErrorDef SHUTDOWN_INPROGRESS = errors.add( SYSTEM_ERR, 1, "Connection pool shutdown in progress.");
	public static final ITTErrorDef CONNECTION_RETRIEVE_FAILED = errors.add( CONNECTION_ERR, 1, "Connection pool handle retrieve failed.");
	public static final ITTErrorDef CONNECTION_RELEASE_FAILED = errors.add( CONNECTION_ERR, 2, "Connection pool handle release failed.");
    public static final ITTErrorDef HANDLE_EXPIRED = errors.add( HANDLE_ERR, 1, "Connection pool handle expired.");
    public static final ITTErrorDef HANDLE_INVALID = errors.add( HANDLE_ERR, 2, "Connection pool handle invalid.");
}
