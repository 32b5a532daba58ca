package com.ixlavio.common.trace;

/**
 * Defines the severity levels of trace messages. A message is only logged when its
 * severity is at least the trace output severity of the environment.
 *
 */
public interface ITraceSeverity {
    /**
     * For problems that absolutely must be addressed.
     */
    public final static int HIGH = 30;
    
    /**
     * Default for those statements whose need is not explicitly stated.
     */
    public final static int MEDIUM = 20;
    
    /**
     * For traces that are likely to be disabled in normal production use
     */
    public final static int LOW = 10;
}
