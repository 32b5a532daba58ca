package com.ixlavio.common.agent;

import com.ixlavio.common.errorhandling.IComponentType;
import com.ixlavio.common.errorhandling.ITTErrorDef;
import com.ixlavio.common.errorhandling.TTErrors;

/**
 * Error definitions for the agent package, registered in an error table under the
 * COMMON_AGENT component type.
 */
public final class TTAgentErrors
{
    private static TTErrors errors = new TTErrors(IComponentType.COMMON_AGENT);

    /**
     * SYSTEM_ERR is the category passed with each error added below.
     */
    private final static int SYSTEM_ERR = 1;

    public static final ITTErrorDef CONFIG_INVALID =
        errors.add(SYSTEM_ERR, 1, "Configuration file invalid.");
}
