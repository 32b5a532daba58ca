package com.ixlavio.common.trace;

/**
 * A trace category used in the environment. A category includes name, state and target.
 *
 */
public class TraceCategory implements ITraceCategory {
	/**
	 * Fields start as null, false and null. A new category therefore logs nothing until
	 * setState(true) is called.
	 */
	private String Name;
	private boolean State;
	private String Target;

	public void setName(String aName) {
		Name = aName;
	}

	public void setState(boolean aState) {
		State = aState;
	}

	public void setTarget(String aTarget) {
		Target = aTarget;
	}

	public String getName() {
		return Name;
	}

	public boolean getState() {
		return State;
	}

	public String getTarget() {
		return Target;
	}
}
