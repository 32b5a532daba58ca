package com.ixlavio.common.errorhandling;

import com.ixlavio.common.environment.EnvironmentClassServer;
import com.ixlavio.common.environment.exception.ExceptionDefinition;
import com.ixlavio.common.trace.CommonTrace;
import com.ixlavio.common.trace.ITraceCategory;
import com.ixlavio.common.trace.ITraceComponent;
import com.ixlavio.common.trace.ITraceSeverity;
import com.ixlavio.common.trace.Trace;

import java.util.Map;

/**
  * Dispatcher which routes a given Exception type to the appropriate exception handler
  */
public class ExceptionDispatcher implements IExceptionDispatcher
{
	// Hash table which maps exception ID to the exception handler
	private Map dispHash;
	// Constant to represent the default handler
	private static final int DEFAULT_HANDLER_ID = 0;
	// Default handler to be invoked
	private IExceptionHandler defaultHandler;
	
	// Singleton
	private static ExceptionDispatcher disp;

	// Trace category for the exception dispatcher
	private ITraceCategory exDispatcherCat = null;

	/**
	 * Private constructor which populates the exception handler map from
	 * the exception definitions
	 */
	private ExceptionDispatcher() {
		// load() runs before the trace category is fetched, so exDispatcherCat is still null
		// during loading; execute() passes whatever is set here, null if no COMMON trace exists.
		load();
		//
		// retrieve the exception dispatcher category
		//
		CommonTrace comTrace = (CommonTrace)EnvironmentClassServer.getTrace(ITraceComponent.COMMON_TRACE);
		if (comTrace != null)
			exDispatcherCat = comTrace.getExpDispatcherCategory();
	}

	/**
	 * @see IExceptionDispatcher#load()
	 */
	public void load() {
		// Each call replaces dispHash with the map from ExceptionDefinition, so handlers added
		// through addHandler last only until the next load().
		ExceptionDefinition ed = (ExceptionDefinition)
			EnvironmentClassServer.getClass(ExceptionDefinition.class);
		
		//populate the hashmap
		dispHash = ed.getExceptionHandlers();
		// load() also resets the default handler, discarding any handler set by addDefaultHandler.
		defaultHandler = new ExceptionHandlerRegistry.DefaultHandler();
	}
	
	/**
	 * Singleton method which returns the
	 * exception handler dispatcher of type IExceptionDispatcher
	 */
	public static IExceptionDispatcher getInstance() {
		// Not synchronized: two threads can both see null and build separate instances. Every
		// later call reloads the handler map and the default handler.
		if (disp == null)
			disp = new ExceptionDispatcher();
		else
			disp.load();
		
		return disp;
	}

	/**
	 * Method to set the dispatcher's default exception handler
	 * @param aHandlerKey - Key of the handler (not used)
	 * @param aHandler 	  - The Exception handler to be used as default
	 */
	public void addDefaultHandler(long aHandlerKey, IExceptionHandler aHandler) {
		defaultHandler = aHandler;
	}
	
	/**
	 * @param aHandlerKey
	 * @param aHandler
	 */
	public void addHandler(long aHandlerKey, IExceptionHandler aHandler) {
		// Keys are Long objects because execute() looks handlers up with new Long(hid); an int or
		// other key type would never match.
		dispHash.put(new Long(aHandlerKey) , aHandler);
	}

	/**
	 * Method to execute the default exception handler
	 * @param sessionID  - The current session id
	 * @param ex		 - The exception to be handled
	 */
	public void executeDefaultHandler(String sessionID, TTException ex) {
		defaultHandler.handleException(sessionID, ex);
	}
	
	/**
	 * Method to dispatch the given exception to the appropriate exception handler
	 * @param sessionID   - The current session id
	 * @param anException - The exception to be dispatched to the appropriate handler
	 */
	public static void dispatch(String sessionID, Exception anException) {
		// Going through getInstance() means every dispatch reloads the configuration before the
		// handler lookup.
		ExceptionDispatcher.getInstance().execute(sessionID, anException);
	}

	/**
	 * Method to perform the actual dispatch. It wraps exceptions not of type TTException in a TTException
	 * @param sessionID  - The current sessiond id
	 * @param ex	     - The exception to be dispatched
	 */
	public void execute(String sessionID, Exception ex) {
		TTException TTEx = null;
		// A non-TTException is wrapped with INVALID_ARGUMENT, so its handler ID comes from the
		// TTException class mapping, not from the original exception's type.
		if (ex instanceof TTException)
			TTEx = (TTException) ex;
		else
			TTEx = new TTException("Exception handled is not TTException or its subclass and it should not be dispatched.", 
				TTCommonErrors.INVALID_ARGUMENT, ex);
	
		// An ID of 0 means no mapping was found when the exception was built; it reaches the
		// default handler unless something is registered under 0.
		long hid = TTEx.getExHandlerID();

		boolean traceflag = EnvironmentClassServer.getBaseTrace().getSystemTrace();

		// For convenience below, this is just a trace message identifying the handler ID associated
		// with a particular exception.
		if (traceflag)
			Trace.logMessage(null, exDispatcherCat, 
					ITraceSeverity.LOW, "Handler id=" + hid );

		Object obj = dispHash.get(new Long(hid));

		// For convenience below, this is just a trace message indicating the name of the handler for
		// this exception. It is useful for debugging; if it displays null it indicates that no
		// handler has been registered for this exception.
		if (traceflag) {
			String msg = (obj == null) ? "null" : obj.getClass().getName();
			Trace.logMessage(null, exDispatcherCat, 
					ITraceSeverity.LOW, "Handler name=" + msg );
		}

		IExceptionHandler exHandler = (IExceptionHandler)obj;
		// No handler for the ID, or the ID was never set: fall back to the default handler.
		if (exHandler == null) {
			executeDefaultHandler(sessionID, TTEx);
		} else {
			exHandler.handleException(sessionID, TTEx);
		}
	}
}
