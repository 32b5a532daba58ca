package com.ixlavio.examples;

import com.ixlavio.common.agent.TTAgentTask;
import com.ixlavio.common.agent.TTAgentTaskScheduleDef;

/**
 * A sample agent task: each execute prints one line naming its config, its schedule and a running
 * count.
 */
public class SampleTask extends TTAgentTask
{
    private String schedule = "";
    private int count = 0;

    protected boolean startup(TTAgentTaskScheduleDef agentTaskScheduleDef)
    {
        // Without a start time only the start day is shown; otherwise it reads like "MON 09:00:00
        // - FRI 17:00:00".
        schedule = agentTaskScheduleDef.getStartDay() + (agentTaskScheduleDef.getStartTime() == null ? "" :
            " " + agentTaskScheduleDef.getStartTime() + " - " + agentTaskScheduleDef.getEndDay() + " " + agentTaskScheduleDef.getEndTime());
        return true;
    }

    protected boolean execute()
    {
        // count is never reset, so it numbers executions across every run of this task object.
        System.out.println(getAgentConfigName() + " [" + schedule + "] run " + (++count));
        // one execution per run
        return false;
    }
}
