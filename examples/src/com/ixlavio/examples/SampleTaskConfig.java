package com.ixlavio.examples;

import com.ixlavio.common.agent.TTAgentTaskConfig;

/**
 * The sample task's configuration: its agent definitions and their schedules.
 */
public class SampleTaskConfig extends TTAgentTaskConfig
{
}
