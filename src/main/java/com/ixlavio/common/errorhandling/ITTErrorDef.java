package com.ixlavio.common.errorhandling;

/**
 * This interface defines a basic error definition
 */
public interface ITTErrorDef {
	/**
	 * Returns the numeric error value (greater than zero and less than Long.MAX_VALUE)
	 */
	public long getErrNum();

	/**
	 * Returns the short descriptive error text
	 */
	public String getDescription();
	
	/**
	 * Method to check Equality of two errors definitions
	 */
	public boolean equals(ITTErrorDef ierr);
	
	/**
	 * Returns an error msg for display usage
	 */
	public String toString();
}
