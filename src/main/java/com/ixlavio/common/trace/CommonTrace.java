/*
 * Holds the common environment component's trace categories, which callers fetch and pass to
 * Trace.logMessage. getID reports COMMON_TRACE, which is 0. Trace writes to a category only while
 * it is non-null and its getState() is true.
 */
package com.ixlavio.common.trace;

/**
 * This class holds the trace categories used in the environment. The trace categories are
 * implemented as objects of the class TraceCategory.
 *
 */
public class CommonTrace implements ITraceComponent {
	/**
	 * Unlike the three fields below, this field and the next start null until they are set.
	 * Trace.logMessage silently skips a null category.
	 */
	private TraceCategory EnvServerCategory;
	private TraceCategory ExpDispatcherCategory;
	/**
	 * A new TraceCategory has state false, so it logs nothing until setState(true) is called.
	 */
	private TraceCategory BaseCategory = new TraceCategory();
	private TraceCategory PoolCategory = new TraceCategory();
	private TraceCategory AgentCategory = new TraceCategory();

	public int getID() {
		return COMMON_TRACE;
	}

	public void setEnvServerCategory(TraceCategory aEnvServerCategory) {
		EnvServerCategory = aEnvServerCategory;
	}

	public void setExpDispatcherCategory(TraceCategory aExpDispatcherCategory) {
		ExpDispatcherCategory = aExpDispatcherCategory;
	}

	public void setBaseCategory(TraceCategory aBaseCategory) {
		BaseCategory = aBaseCategory;
	}

	public void setPoolCategory(TraceCategory aPoolCategory) {
		PoolCategory = aPoolCategory;
	}

	public void setAgentCategory(TraceCategory aAgentCategory) {
		AgentCategory = aAgentCategory;
	}

	public TraceCategory getEnvServerCategory() {
		return EnvServerCategory;
	}

	public TraceCategory getExpDispatcherCategory() {
		return ExpDispatcherCategory;
	}

	public TraceCategory getBaseCategory() {
		return BaseCategory;
	}

	public TraceCategory getPoolCategory() {
		return PoolCategory;
	}

	public TraceCategory getAgentCategory() {
		return AgentCategory;
	}
}
