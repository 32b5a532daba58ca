package com.ixlavio.common.agent;

import java.util.Hashtable;

/**
 An agent definition to configure implementation
 */
public class TTAgentDef
{
    /**
     * This name identifies the schedule. The task config looks up TTAgentDef entries in a table
     * keyed by config name.
     */
    private String name;
    /**
     * Each value is itself a Hashtable of TTAgentTaskScheduleDef entries, and TTAgentStartUp casts
     * it that way.
     */
    private Hashtable processingSchedule;

    /**
     Return the name of this agent processing schedule
     @return Name of agent schedule
     */
    public String getName()
    {
        return this.name;
    }

    /**
     Set the name of this agent processing schedule
     @param newName Name of agent schedule
     */
    public void setName(String newName)
    {
        this.name = newName;
    }

    /**
     Return the list of schedules for this agent
     @return List of schedule details
     */
    public Hashtable getProcessingSchedule()
    {
        return this.processingSchedule;
    }

    /**
     Set the list of schedules for this agent
     @param hashtable List of schedule details
     */
    public void setProcessingSchedule(Hashtable hashtable)
    {
        this.processingSchedule = hashtable;
    }
}
