/*
 * Holds a table of agent definitions keyed by configuration name and returns the processing
 * schedule of one named definition; getSchedule reads the table stored by setAgentDefList, so that
 * table must be set first.
 */
package com.ixlavio.common.agent;

import com.ixlavio.common.environment.IEnvironmentClass;
import com.ixlavio.common.trace.TraceCategory;

import java.util.Hashtable;

/**
 * A configuration class for the Agents.
 */
public abstract class TTAgentTaskConfig implements IEnvironmentClass
{
    /** The trace category for agents */
    private TraceCategory traceCategory;

    private Hashtable agentDefList;

    /**
     * Framework agent configuration initial constructor.<br>
     */
    public TTAgentTaskConfig()
    {
    }

    public Hashtable getAgentDefList()
    {
        return this.agentDefList;
    }

    public void setAgentDefList(Hashtable agentDefList)
    {
        this.agentDefList = agentDefList;
    }

    public Hashtable getSchedule(String agentConfigName)
    {
        // The name must be a key in the table, since Hashtable.get returns null for an absent
        // name, and the next line would then throw NullPointerException.
        TTAgentDef agentDef = (TTAgentDef)agentDefList.get(agentConfigName);

        return agentDef.getProcessingSchedule();
    }
}
