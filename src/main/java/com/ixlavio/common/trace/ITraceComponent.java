/*
 * Numeric ids that trace components return from getID. TCOMPONENT_SIZE, 100, is larger than every
 * id listed here, the highest being CUSTOM_TRACE at 90.
 */
package com.ixlavio.common.trace;

import com.ixlavio.common.environment.IEnvironmentClass;

public interface ITraceComponent extends IEnvironmentClass
{
    public static final int COMMON_TRACE = 0;
    public static final int IDM_TRACE    = 10;
    public static final int CEA_TRACE    = 11;
    public static final int WORKFLOW_TRACE = 20;
    public static final int CM_TRACE     = 40;
    public static final int REPOSITORY_TRACE = 50;
    public static final int CUSTOM_TRACE = 90;
    public static final int TCOMPONENT_SIZE = 100;
    
    public int getID();
}
