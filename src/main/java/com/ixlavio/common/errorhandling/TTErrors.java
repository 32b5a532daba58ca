package com.ixlavio.common.errorhandling;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * This is the primary Error Handling class.  It is used to create and hold 
 * error definitions.  All error definitions have a unique 64-bit error code and detailed description 
 * of the error. For this reason most errors should be encountered via this error class.  
 * errors are unified into a single error type class so that they can be more easily traced
 * and handled within one code block.
 * @see			com.ixlavio.common.trace.Trace
 * @see			com.ixlavio.common.errorhandling.TTException
 * @see			com.ixlavio.common.errorhandling.TTErrorDef
 */
public class TTErrors {
	/**
	 * Keep track of all created error definitions
	 */
	private static Hashtable errorTable = new Hashtable();
	
	/*****************************************************************************
	 * The error code is eleven digits long made up of the following
	 *
	 * More over a component type field even allows that a single source could
	 * create errors that otherwise could be very similar.
	 * 
	 * 4 digits for Component Type
	 * 3 digits for Major Error
	 * 4 digits for Minor Error
	 *****************************************************************************/

	//the component type used for all error definitions created by this instance
	private int componentType = IComponentType.UNKNOWN;
	
	/**
	 * Creates an error container for the given component type
	 */
	public TTErrors(int aComponentType) {
		// Every definition this instance creates carries this component type.
		componentType = aComponentType;
	}
	
	/**
	 * Registers a TTErrorDef with the Error Handler, to retrieve it use getErrorDef(errorid)
	 * If the code is already registered. A comment regarding the occurance will be printed.
	 * @param		aMinor			minor error code
	 * @param		aDescription	Error Description
	 */
	public ITTErrorDef add(int aMinor, String aDescription) {
		// Major code 0.
		return add(0, aMinor, aDescription);
	}

	/**
	 * Registers a TTErrorDef with the Error Handler, to retrieve it use getErrorDef(errorid)
	 * If the code is already registered. A comment regarding the occurance will be printed.
	 * @param		aMajor			major error code
	 * @param		aMinor			minor error code
	 * @param		aDescription	Error Description
	 */
	synchronized public ITTErrorDef add(int aMajor, int aMinor, String aDescription) {
		ITTErrorDef errDef = new TTErrorDef(componentType, aMajor, aMinor, aDescription);

		// Table is static and shared by all TTErrors instances, so codes from every component
		// collide here.
		if (errorTable.containsKey(new Long(errDef.getErrNum()))) {
			System.out.println("Error Code: '"+ errDef +"' has been duplicated. " +
							"Conflicts with '"+ errorTable.get(new Long(errDef.getErrNum())) +"'");
		} 
		// A duplicate still replaces the earlier entry; getErrorDef then returns the latest one.
		errorTable.put(new Long(errDef.getErrNum()), errDef);
		return errDef;
	}

	/**
	* 	Returns an enumeration of all TTErrorDefs
	*/
	public Enumeration getAllDefs() {
		// Covers definitions from every component, not just this instance's.
		return errorTable.elements();
	}

	/**
	* 	Returns an enumeration of all error codes
	*/
	public Enumeration getAllNumbers() {
		return errorTable.keys();
	}
	
	/**
	* 	Returns an error definition by the numeric key
	* 	@param errNum numeric key for error definition
	*/
	public ITTErrorDef getErrorDef(long errNum) {
		return (ITTErrorDef)errorTable.get(new Long(errNum));
	}
}
