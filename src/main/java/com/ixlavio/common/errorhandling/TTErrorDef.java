package com.ixlavio.common.errorhandling;

import java.io.Serializable;
import java.text.DecimalFormat;

/**
 * This class represents an error definition
 */
public class TTErrorDef implements ITTErrorDef, Serializable {
	/*****************************************************************************
	 * The error code is eleven digits long made up of the following
	 *
	 * The following code structure is set up to "fix" one of the error digit
	 * field values across all errors. In that case, typically the major error
	 * field. For example, perhaps the majarError for errors in number form
	 * conversion tasks should all have a major error field of 555.
	 * 
	 * 4 digits for Component Type
	 * 3 digits for Major Error
	 * 4 digits for Minor Error
	 * 
	 * But this can be changed by changing the lens and modulo values!
	 *****************************************************************************/
	
	/**
	 * The least significant field (first field) is the "minor" error field. This
	 * field length determines the size of the minor field in the error code string.
	 */
	private static final long MINOR_ERR_FIELD_LEN = 4;
	/**
	 * 10^4 = 10000: the minor code is kept modulo this, so minor 10001 turns into 1.
	 */
	private static final long MINOR_ERR_FIELD_MOD = (long)Math.pow(10, MINOR_ERR_FIELD_LEN);

	/**
	 * The next most significant field (second field) is the "major" error field. This
	 * field length determines the size of the major field in the error code string.
	 */
	private static final long MAJOR_ERR_FIELD_LEN = 3;
	private static final long MAJOR_ERR_FIELD_MOD = (long)Math.pow(10, MAJOR_ERR_FIELD_LEN);
	/**
	 * The major field is placed above the four minor digits.
	 */
	private static final long MAJOR_ERR_FIELD_OFFSET = (MINOR_ERR_FIELD_MOD);
	
	/**
	 * The next most significant field (third field) is the "component type" field.
	 * field length determines the size of the compType field in the error code string.
	 */
	private static final long COMPONENT_TYPE_FIELD_LEN = 4;
	private static final long COMPONENT_TYPE_FIELD_MOD = (long)Math.pow(10, COMPONENT_TYPE_FIELD_LEN);
	/**
	 * 1000 * 10000 = 10^7, so the component field starts at the eighth digit.
	 */
	private static final long COMPONENT_TYPE_FIELD_OFFSET = (MAJOR_ERR_FIELD_MOD * MINOR_ERR_FIELD_MOD);
	
	// bring together the fields
	private int componentType;
	private int majorCode;
	private int minorCode;
	private long errorcode;
	private String description;
	
	/**
	 * Constructor with the description wrapper
	 */
	public TTErrorDef(int aComponentType, int aMajor, int aMinor, String aDescription)
	{
		componentType = aComponentType;
		majorCode = aMajor;
		minorCode = aMinor;
		description = aDescription;
	}

	/**
	 * Returns the numeric error value (greater than zero and less than Long.MAX_VALUE)
	 */
	public long getErrNum() {
		// Computed lazily and cached; a definition whose fields all reduce to 0 gives 0 and is
		// recomputed on each call.
		if (errorcode == 0) {
			// Example: component 3, major 2, minor 5 gives 30000000 + 20000 + 5 = 30020005.
			// Out-of-range fields are cut by modulo, not rejected.
			errorcode = COMPONENT_TYPE_FIELD_OFFSET * (componentType%COMPONENT_TYPE_FIELD_MOD) + 
						MAJOR_ERR_FIELD_OFFSET * (majorCode%MAJOR_ERR_FIELD_MOD) + 
						(minorCode%MINOR_ERR_FIELD_MOD);
		}
		return errorcode;
	}

	/**
	 * Returns when available translated description of the error
	 */
	private String getTranslatedDescription(long errorkey) {
		// Always null at present, so getDescription returns the stored text.
		return null;
	}

	/**
	 * Returns the short descriptive error text
	 */
	public String getDescription() {
		//if there is a version of the description
		//in the local language, USE IT!
		String translated_description = getTranslatedDescription(getErrNum());
		if (translated_description == null) {
			// A null description reads as "Unknown Error".
			return (description == null ? "Unknown Error" : description);
		} else {
			return translated_description;
		}
	}
	
	/**
	 * Method to check Equality of two errors definitions
	 */
	public boolean equals(ITTErrorDef ierr) {
		//fast comparison just compares error numbers!
		//WARNING, this may cause problems since different
		//components in the system should really not share the same
		//possible error numbers!
		return (this.getErrNum() == ierr.getErrNum());
	}

	/**
	 * Returns an error msg for display usage
	 */
	public String toString() {
	    /*****************************************************
	     * The following is different from getErrNum() in 
	     * that it produces a string formated with leading
	     * zeros. The error number on the other
	     * hand is just one very (potentially) large decimal 
	     * number, like "12302".
	     ****************************************************/
 		DecimalFormat decFormat;
	    decFormat = new DecimalFormat();
		// Eleven digits, zero padded: error number 10001 prints as 00000010001.
		decFormat.applyPattern("00000000000");	    	
	    return getDescription() + "[" + decFormat.format(getErrNum()) + "]";
	}	
}
