package com.ixlavio.common.agent;

/**
 An agent definition to assist in processing implementation
 */
public class TTAgentTaskDef
{
    // a name to identify the agent task implementation
    private String agentTaskName;

    // the class name that implements the agent task
    private String agentTaskClassName;

    // the class that contains the configuration details required by the agent task above
    private String agentConfigClassName;

    // the instance name assigned to the configuration setup specific to this
    // agent task
    private String agentConfigName;

    /**
     * These are plain holders filled from configuration. TTAgentStartUp reads the class names and
     * the config name.
     */
    public String getAgentTaskName()
    {
        return this.agentTaskName;
    }

    public void setAgentTaskName(String agentTaskName)
    {
        this.agentTaskName = agentTaskName;
    }


    /**
     * This must name a TTAgentTask subclass that can be loaded and instantiated with no arguments.
     */
    public String getAgentTaskClassName()
    {
        return this.agentTaskClassName;
    }

    public void setAgentTaskClassName(String agentTaskClassName)
    {
        this.agentTaskClassName = agentTaskClassName;
    }


    /**
     * This names the config class that EnvironmentClassServer resolves, which must be a
     * TTAgentTaskConfig.
     */
    public String getAgentConfigClassName()
    {
        return this.agentConfigClassName;
    }

    public void setAgentConfigClassName(String agentConfigClassName)
    {
        this.agentConfigClassName = agentConfigClassName;
    }


    /**
     * This is used both to look up the config instance and as the key for getSchedule.
     */
    public String getAgentConfigName()
    {
        return this.agentConfigName;
    }

    public void setAgentConfigName(String agentConfigName)
    {
        this.agentConfigName = agentConfigName;
    }
}
