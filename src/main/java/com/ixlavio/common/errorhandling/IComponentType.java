package com.ixlavio.common.errorhandling;

/**
 * This interface defines all the Components in the system.
 */
public interface IComponentType {
	/**
	 * These values go into the component field of TTErrorDef error codes, so changing one
	 * renumbers every error of that component.
	 */
	public static final int COMMON = 0;
	public static final int REPOSITORY = 1;
	public static final int WORKFLOW = 2;
	public static final int CM = 3;
	public static final int COMMON_BASE = 4;
	public static final int COMMON_AGENT = 5;
	public static final int COMMON_POOL = 6;

	/**
	 * Negative, so the code arithmetic gives a negative error number; it is used when TTErrors is
	 * given no component type.
	 */
	public static final int UNKNOWN = -1;
}
