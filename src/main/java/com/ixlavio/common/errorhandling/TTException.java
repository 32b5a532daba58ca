package com.ixlavio.common.errorhandling;

import com.ixlavio.common.environment.EnvironmentClassServer;
import com.ixlavio.common.environment.exception.ExceptionDefinition;
import com.ixlavio.common.environment.exception.ExceptionMapping;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/**
 * This class defines an exception. TTException wraps an error definition
 * and is the base class for all Application Server subsystem exceptions
 */
public class TTException extends Exception implements Serializable
{
	private static final int ROOT_LEVEL = 0;

	// nested level is the level counter in an array of nested exceptions
	private int nestedLevel = ROOT_LEVEL;
	
	//wrapped error reference
	private ITTErrorDef errorDef;
	
	//time stamp invoked
	private Date date = new Date();
	
	//class name of this exception
	private String name = getClass().getName();
	
	//internalized exception
	private Exception origException;
	
	//unique identifier for the exception handler
	private long exHandlerID;
	
	//store arguments
	private String args[] = new String[0];
	
	/**
	 * Constructor wraps error with string error definition
	 * @param		aMessage	Message of exception
	 * @param		aErrDef		Reference of this error
	 */
	public TTException(String aMessage, ITTErrorDef aErrDef)
	{
		// The handler ID lookup needs the ExceptionDefinition to be available when any TTException
		// is built.
		super(aMessage);
		
		//wrap the errordef
		errorDef = aErrDef;

		ExceptionDefinition ed = (ExceptionDefinition)
			EnvironmentClassServer.getClass(ExceptionDefinition.class);
			
		//get the hashmap
		Map hmap = ed.getExceptionMappings();
		//if hmap is null, exception handling gone awry; we stop right there! :)
		if(hmap != null) {
			// Looks up by the runtime class name, so a subclass without its own mapping leaves
			// exHandlerID at 0.
			ExceptionMapping handlerMap = (ExceptionMapping)hmap.get(name);
			if(handlerMap != null)
				exHandlerID = handlerMap.getExceptionHandlerId();
		}
	}

	/**
	 * Constructor wraps error with string error definition, and recursively
	 * nests passed exceptions
	 * @param		aMessage	Message of exception
	 * @param		aErrDef		Reference of this error
	 * @param		aEx			 Nested exception
	 */
	public TTException(String aMessage, ITTErrorDef aErrDef, Exception aEx)
	{
		this(aMessage, aErrDef);
		origException = aEx;
		if ((origException instanceof TTException)) {
			TTException towerEx = (TTException)aEx;
			// Depth counts wraps: wrapping a level-1 TTException gives 2.
			nestedLevel = towerEx.getNestedLevel() + 1;
		} else {
			nestedLevel = ROOT_LEVEL + 1;	//this is because we are wrapping a non-TTException
		}
	}

	/**
	 * Constructor wraps error with string error definition, and recursively
	 * nests passed exceptions
	 * @param		aMessage	Message of exception
	 * @param		aErrDef		Reference of this error
	 * @param		aEx			 Nested exception
	 * @param		aStr		 Parameters of this exception
	 */
	public TTException(String aMessage, ITTErrorDef aErrDef, Exception aEx, String aStr[])
	{
		this(aMessage, aErrDef, aEx);
		// args replaces the empty default; a null array makes getParameter throw.
		args = aStr;
	}

	/**
	 * Constructor wraps error with string error definition and parameters
	 * @param		aMessage	Message of exception
	 * @param		aErrDef		Reference of this error
	 * @param		aStr		 Parameters of this exception
	 */
	public TTException(String aMessage, ITTErrorDef aErrDef, String aStr[])
	{
		this(aMessage, aErrDef);
		args = aStr;
	}

	/**
	 * Returns the nestedness level of this exception
	 * 0  => No nested exceptions
	 * >=1 => Nested exceptions
	 * @return the indentlevel
	 */
	private int getNestedLevel()
	{
		return nestedLevel;
	}

	/**
	 * export any Environment info necessary for external logging
	 * @return	the exception's detailed, non message text info
	 */
	private String getAuxiliaryInfo() {
		StringBuffer strBuf = new StringBuffer();
		// A new format each call, since SimpleDateFormat is not thread-safe.
		SimpleDateFormat dtFormat = new SimpleDateFormat(EnvironmentClassServer.getBaseTrace().DATETIME_FORMAT);
		strBuf.append(" [Date] " + dtFormat.format(date));
		return strBuf.toString();
	}

	/**
	 * Returns the description of this exception including all nested exceptions
	 */
	public String toString() {
		StringBuffer strBuf = new StringBuffer();
		String errorcode_fmt = errorDef == null ? " " : errorDef.toString();
	    
		// Root exceptions print no level prefix.
		if (getNestedLevel() != ROOT_LEVEL)		
			strBuf.append("(" + getNestedLevel() + ")");
			
		strBuf.append(errorcode_fmt + " Details: " + super.toString());

	    if (origException != null) {
			if ((origException instanceof TTException)) {
				TTException towerEx = (TTException)origException;
				strBuf.append(" --> " + towerEx.toString());
				// Date info is added once, by the exception wrapping the innermost TTException.
				if (towerEx.getNestedLevel() == ROOT_LEVEL)
			    	strBuf.append(getAuxiliaryInfo());
			} else {
				strBuf.append(" --> (" + ROOT_LEVEL + ")" + 
						origException.toString() + getAuxiliaryInfo());
	    	}
	    }

	    return strBuf.toString();
	}

	/**
	 * @see Exception#getMessage()
	 */
	public String getMessage() {
		StringBuffer strBuf = new StringBuffer();
		String errorcode_fmt = errorDef == null ? " " : errorDef.toString();
			strBuf.append(errorcode_fmt + " Details: " + super.getMessage());
		return strBuf.toString();
	}

	/**
	 * @see Throwable#printStackTrace()
 	 */
	public void printStackTrace() {
		printStackTrace(System.err);
	}

	/**
	 * @see Throwable#printStackTrace(PrintStream)
	 */

	public void printStackTrace(PrintStream s) {
		// True when origException is null too, so an unwrapped exception still prints "(0)".
		if (!((origException instanceof TTException))) {
			s.print("(" + ROOT_LEVEL + ")");	//this is because we are wrapping a non-TTException
    	}
	    if (origException != null)
			origException.printStackTrace(s);
		super.printStackTrace(s);
	}

	/**
	 * @param aErrorDef	the error definition to be found
	 * @return	true if the error id or any nested error id's is contained in this exception
	 */
	public boolean doesContain(ITTErrorDef aErrorDef) {
		// Recurses through nested TTExceptions; a non-TTException cause ends the search. A null
		// errorDef throws here.
		if (!errorDef.equals(aErrorDef) && (origException != null) && (origException instanceof TTException)) {
			TTException towerEx = (TTException)origException;
			return towerEx.doesContain(aErrorDef);
		} else {
			return errorDef.equals(aErrorDef);
		}
	}
	/**
	 * @see Throwable#printStackTrace(PrintWriter)
	 */

	public void printStackTrace(PrintWriter w) {
		if (!((origException instanceof TTException)))
			w.write("(" + ROOT_LEVEL + ")");	//this is because we are wrapping a non-TTException
	    if (origException != null)
			origException.printStackTrace(w);
		super.printStackTrace(w);
	}

	/**
	 * @return	the error definition contained in this exception
	 */
	public ITTErrorDef getErrorDef() {
		return errorDef;
	}
	/**
	 * @return	the class name of this exception
	 */
	public String getName() {
		return name;
	}
	
    /**
     * @param anId	Sets the unique identifier for the exception handler
     */
    public void setExHandlerID(long anId) {
		exHandlerID = anId;
    }
    
    /**
     * @return the unique identifier for the exception handler 
     */
    public long getExHandlerID() {
		return exHandlerID;
    }

	/**
	 * @param aErrorDef	the error id to be found 
	 * @return	the exception that contains the error definition if it exists, null otherwise
	 */
	public TTException getError(ITTErrorDef aErrorDef) {
		// Returns the outermost match first.
		if (errorDef.equals(aErrorDef)) {
			return this;
		} else if ((origException != null) && (origException instanceof TTException)) {
			TTException towerEx = (TTException)origException;
			return towerEx.getError(aErrorDef);
		}
		return null;
	}
	
	/**
	* Returns the ith String parameter for this exception, or null if
	* the index is out of range
	* @param index The index of the string array
	* @return The String at the index of the passed in parameter
	*/
	public String getParameter(int index)
	{
		// A negative index is not checked and throws.
		if(index < args.length)
			return args[index];
		return null;
	}
	
	/**
	* Get the string description of this exception
	* @return The string description of the error associated with this exception
	*/
	public String getDescription()
	{
		return getErrorDef().getDescription();
	}
	
	/**
	  * Return the next exception, if it exists, else null
	  */
	public TTException getNextError()
	{
		if(origException != null && origException instanceof TTException)
		{
			return (TTException)origException;
		}
		return null;
	}

}
