package com.ixlavio.common.trace;

import com.ixlavio.common.errorhandling.ITTErrorDef;
import com.ixlavio.common.errorhandling.TTException;

/**
 * Handler interface for any destination for error and trace logging
 *
 */
public interface IRepTraceHandler {
    /**
     * Initialize the Trace handler.
     */
    public void init(Object traceOutputLevel) throws TTException;
    
    /**
     * The primary logging method except for Errors.
     * @param category - the trace Category
     * @param aMessage - A textual description of the message
     */
    public void traceLog(ITraceCategory category, String aMessage) throws TTException;
    
    /**
     * Log an error to the error repository
     */
    public void errorLog(ITTErrorDef err, String aMessage) throws TTException;
}
