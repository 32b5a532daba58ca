package com.ixlavio.common.agent;

import com.ixlavio.common.environment.IEnvironmentClass;

import java.util.Hashtable;

/**
 A configuration class for the TTAgentScheduler
 This class is found by the name and therefore cannot be obfuscated
 */
public class TTAgentSchedulerConfig implements IEnvironmentClass
{
    // default set to once a day
    private long agentPollPeriod = 86400;
    /**
     * Each value must be a TTAgentTaskDef, and TTAgentStartUp casts it that way.
     */
    private Hashtable agentTaskDefList;

    /**
     * This class is looked up by name through EnvironmentClassServer, so a public no-argument
     * constructor is kept.
     */
    public TTAgentSchedulerConfig()
    {
    }

    /**
     * The poll period is in seconds. The default of 86400 is one day, and TTAgentStartUp caps the
     * value at that figure.
     */
    public long getAgentPollPeriod()
    {
        return this.agentPollPeriod;
    }

    public void setAgentPollPeriod(long agentPollPeriod)
    {
        this.agentPollPeriod = agentPollPeriod;
    }

    public Hashtable getAgentTaskDefList()
    {
        return this.agentTaskDefList;
    }

    public void setAgentTaskDefList(Hashtable agentTaskDefList)
    {
        this.agentTaskDefList = agentTaskDefList;
    }
}
