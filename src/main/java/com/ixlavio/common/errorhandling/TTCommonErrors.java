/*
 * Declares the common component's error definitions as constants, each built and registered
 * through one TTErrors instance when the class initializes. Each code combines the component type,
 * a major group and a minor number.
 */
package com.ixlavio.common.errorhandling;

/**
 * This class defines all common errors
 */
public final class TTCommonErrors {
	/**
	 * Must stay above the constants, since static fields initialize in text order and errors would
	 * otherwise be null at the first add. Its component type COMMON is 0, so the top field of
	 * every code here is zero.
	 */
	private static TTErrors errors = new TTErrors(IComponentType.COMMON);

	/**
	 * Major group numbers; each becomes the middle field of a code, multiplied by 10000.
	 */
	private static final int NETWORK_ERR =		1;
	private static final int XML_ERR =			2;
	private static final int FILE_ERR =			3;
	private static final int BASE_ERR =			4;
	private static final int STRING_ERR =		5;
	private static final int SECURITY_ERR =		6;
	private static final int EJB_ERR =			7;
	
	/**
	 * With no major group the code is just the minor number, so INVALID_ARGUMENT is 1.
	 */
	public static final ITTErrorDef INVALID_ARGUMENT = errors.add(1, "Invalid argument.");
	public static final ITTErrorDef NULL_REFERENCE = errors.add(2, "Null Reference.");
	public static final ITTErrorDef LOW_LEVEL_EXCEPTION = errors.add(3, "Caught exception.");
	public static final ITTErrorDef FATAL_EXCEPTION = errors.add(4, "Fatal exception.");
	public static final ITTErrorDef RETRY_EXCEPTION = errors.add(5, "Action required to be performed again.");

	/**
	 * CONNECTION_FAIL gives 0 * 10000000 + 1 * 10000 + 1 = 10001, shown by toString as
	 * 00000010001.
	 */
	public static final ITTErrorDef CONNECTION_FAIL = errors.add(NETWORK_ERR, 1, "Host connection failed.");
	public static final ITTErrorDef CONNECTION_REFUSED = errors.add(NETWORK_ERR, 2, "Host connection declined.");
	public static final ITTErrorDef CONNECTION_CLOSED = errors.add(NETWORK_ERR, 3, "Host connection closed.");
	public static final ITTErrorDef CONNECTION_EXCEPTION = errors.add(NETWORK_ERR, 4, "Remote exception caught.");
	
	/**
	 * A repeated major and minor pair would print a duplicate warning and replace the earlier
	 * entry in the shared table.
	 */
	public static final ITTErrorDef INVALID_LOGIN = errors.add(SECURITY_ERR, 1, "Invalid login parameters.");
	public static final ITTErrorDef NO_LICENSES = errors.add(SECURITY_ERR, 2, "All licenses are in use.");
	public static final ITTErrorDef LICENSE_INVALID = errors.add(SECURITY_ERR, 3, "Invalid license.");
	public static final ITTErrorDef LICENSE_EXPIRED = errors.add(SECURITY_ERR, 4, "licence has expired.");
	public static final ITTErrorDef BAD_LOGIN_OPTION = errors.add(SECURITY_ERR, 5, "Login option is invalid");

	public static final ITTErrorDef XML_GRAMMAR_INVALID 	= errors.add(XML_ERR, 1, "Invalid XML grammar.");
	public static final ITTErrorDef XML_MISSING_ELEMENT 	= errors.add(XML_ERR, 2, "Missing XML element.");
	
	public static final ITTErrorDef FILE_NOT_FOUND = errors.add(FILE_ERR, 1, "File could not be found.");
	public static final ITTErrorDef FILE_NOT_ACCESS = errors.add(FILE_ERR, 2, "File could not be accessed.");
	public static final ITTErrorDef FILE_DELETE_FAIL = errors.add(FILE_ERR, 3, "Failed to delete file: ");

	public static final ITTErrorDef NUMERIC_STRING_INVALID = errors.add(STRING_ERR, 4, "String was not numeric");
	public static final ITTErrorDef BOOLEAN_STRING_INVALID = errors.add(STRING_ERR, 5,
			"String was not a boolean eg. true, false, yes, no, 1, 0");

	/**
	 * EJB_ERR is 7, so these codes are 70001 and 70002.
	 */
	public static final ITTErrorDef EJB_FAIL = errors.add(EJB_ERR, 1, "EJB call fails");
	public static final ITTErrorDef EJB_INSTANTIATION_ERROR = errors.add(EJB_ERR, 2,
			"Fail to instantiate the request EJB object");
}
