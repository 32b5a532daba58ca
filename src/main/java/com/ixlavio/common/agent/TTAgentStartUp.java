package com.ixlavio.common.agent;

import com.ixlavio.common.environment.EnvironmentClassServer;
import com.ixlavio.common.errorhandling.TTCommonErrors;
import com.ixlavio.common.errorhandling.TTException;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Framework server startup class for agents.
 */
public class TTAgentStartUp
{
    /**
     * Initialise the framework agent system.<br>
     */
    public TTAgentStartUp()
    {
        // Every failure here logs the error and exits the process with status 0.
        try
        {
            // first, create the agent scheduler
            TTAgentScheduler agentScheduler = new TTAgentScheduler();

            // The scheduler config is required. A null result aborts start-up.
            TTAgentSchedulerConfig scheduleAgentCfg = (TTAgentSchedulerConfig)EnvironmentClassServer.getClass(TTAgentSchedulerConfig.class);

            if(scheduleAgentCfg == null)
            {
                throw new TTException("Invalid Agent Scheduler configuration.", TTAgentErrors.CONFIG_INVALID);
            }

            // get access to the task definition details
            TTAgentTaskDef agentTaskDef;
            // A missing task definition list would throw NullPointerException here, and that
            // exception is not caught below.
            Hashtable agentTaskDefList = scheduleAgentCfg.getAgentTaskDefList();
            // for each task definition found
            for(Enumeration e1 = agentTaskDefList.elements(); e1.hasMoreElements();)
            {
                // get the task definition details for this entry
                agentTaskDef = (TTAgentTaskDef)e1.nextElement();

                // 1st, get the configuration class specific to the task
                Class agentClassCfg = null;
                // This is the config class to load by name. It must be on the classpath or
                // start-up exits.
                String className = agentTaskDef.getAgentConfigClassName();
                try
                {
                    agentClassCfg = Class.forName(className);
                }
                catch(ClassNotFoundException ex)
                {
                    throw new TTException(className + " class not found", TTCommonErrors.LOW_LEVEL_EXCEPTION);
                }

                // now we have the class we need to get the configuration instance
                // get the instance that contains the schedules
                TTAgentTaskConfig agentTaskCfg = (TTAgentTaskConfig)EnvironmentClassServer.getClass(agentClassCfg, agentTaskDef.getAgentConfigName());

                // The config instance is looked up by both class and config name, and a null
                // result is fatal.
                if(agentTaskCfg == null)
                {
                    throw new TTException("Invalid Agent Task configuration.", TTAgentErrors.CONFIG_INVALID);
                }

                // 2nd, get the agent class specific to the task
                Class agentClass = null;
                // This class must extend TTAgentTask and have a public no-argument constructor, as
                // newInstance requires.
                className = agentTaskDef.getAgentTaskClassName();
                try
                {
                    agentClass = Class.forName(className);
                }
                catch(ClassNotFoundException ex)
                {
                    throw new TTException(className + " class not found", TTCommonErrors.LOW_LEVEL_EXCEPTION);
                }

                TTAgentTask agentTask;
                Hashtable processingScheduleList;

                // get the list of schedules associated with the agent configuration
                Hashtable processingSchedule = agentTaskCfg.getSchedule(agentTaskDef.getAgentConfigName());

                // for each entry found in this list get the schedule details
                for(Enumeration pSenum = processingSchedule.elements(); pSenum.hasMoreElements();)
                {
                    // get the list of schedule details for this entry
                    processingScheduleList = (Hashtable)pSenum.nextElement();

                    // create an instance of the required class
                    agentTask = (TTAgentTask)agentClass.newInstance();

                    // set the agent configuration name
                    agentTask.setAgentConfigName(agentTaskDef.getAgentConfigName());

                    // for each schedule found for this agent
                    for(Enumeration pSLenum = processingScheduleList.elements(); pSLenum.hasMoreElements();)
                    {
                        // register the task
                        TTAgentTaskScheduleDef scheduleDef = (TTAgentTaskScheduleDef)pSLenum.nextElement();
                        // A TTAgentTask instance is shared by every schedule of the same
                        // processing entry, and its lock serialises them.
                        TTScheduleDetails scheduleDetails = new TTScheduleDetails(scheduleDef);
                        scheduleDetails.registerTask(agentTask);
                        // registerSchedule throws when a schedule has no tasks. That cannot happen
                        // here, because each schedule gets one task just before.
                        agentScheduler.registerSchedule(scheduleDetails);
                    }
                }
            }

            // next, start the agent scheduler
            long agentPollPeriod = scheduleAgentCfg.getAgentPollPeriod();
            // poll at least once a day
            if(agentPollPeriod > 86400)
            {
                // The cap keeps the interval at no more than one day. For example, 172800 becomes
                // 86400 seconds, which is 86400000 ms.
                agentPollPeriod = 86400;
            }
            // The config value is in seconds, while the timer expects milliseconds.
            agentScheduler.start(agentPollPeriod * 1000);
        }
        catch(IllegalAccessException ex)
        {
            TTException ttex = new TTException("IllegalAccessException caught.", TTCommonErrors.LOW_LEVEL_EXCEPTION);
            TTDebugTrace.logError(ttex);
            // Each error path exits with status 0, even on failure.
            System.exit(0);
        }
        catch(InstantiationException ex)
        {
            TTException ttex = new TTException("InstantiationException caught.", TTCommonErrors.LOW_LEVEL_EXCEPTION);
            TTDebugTrace.logError(ttex);
            System.exit(0);
        }
        catch(TTException ex)
        {
            TTDebugTrace.logError(ex);
            System.exit(0);
        }
    }

    /**
     * Main startup function for the agent system.<br>
     *
     * @param args Command line arguments (unused)
     */
    public static void main(String[] args)
    {
        // The scheduler timer thread keeps the JVM running after the constructor returns.
        new TTAgentStartUp();
    }
}
