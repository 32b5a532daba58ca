package com.ixlavio.common.agent;

/**
 A schedule definition for an agent task: StartDay "ALL" runs 24x7 every
 SleepTime seconds, otherwise the task runs from StartDay StartTime to
 EndDay EndTime (day names MON..SUN, times HH:mm:ss)
 */
public class TTAgentTaskScheduleDef
{
    /**
     * Values are stored as given: this class checks neither day names nor time formats.
     */
    private String startDay;
    private String startTime;
    private String endDay;
    private String endTime;
    // seconds between executions
    private Long sleepTime;

    public String getStartDay()
    {
        return this.startDay;
    }

    public void setStartDay(String startDay)
    {
        this.startDay = startDay;
    }

    public String getStartTime()
    {
        return this.startTime;
    }

    public void setStartTime(String startTime)
    {
        this.startTime = startTime;
    }

    public String getEndDay()
    {
        return this.endDay;
    }

    public void setEndDay(String endDay)
    {
        this.endDay = endDay;
    }

    public String getEndTime()
    {
        return this.endTime;
    }

    public void setEndTime(String endTime)
    {
        this.endTime = endTime;
    }

    public Long getSleepTime()
    {
        return this.sleepTime;
    }

    public void setSleepTime(Long sleepTime)
    {
        this.sleepTime = sleepTime;
    }
}
