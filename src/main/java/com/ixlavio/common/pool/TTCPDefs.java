package com.ixlavio.common.pool;

/**
 *@about        Common pool static definitions
 */
public interface TTCPDefs
{
	/**
	 * System ID used when a caller names only a component, and the default for every
	 * TTPooledCXDef.
	 */
	public static final String DEFAULT_SYSTEM_ID = "default";
}
