/*
 * Holds an agent's schedule and the tasks that run under it. The schedule is either round the
 * clock with a fixed sleep period, or a weekly window bounded by a start and an end day and time
 * of day. The constructors pick the mode and fill either just the sleep period or also the start
 * and end calendars. Tasks live in a synchronized Vector, with duplicates ignored, and the agent
 * reference is set and cleared by register and unregister. The next-time methods rebuild each
 * stored day and time against the current clock and move it a week ahead once it has passed.
 */
package com.ixlavio.common.agent;

import com.ixlavio.common.errorhandling.TTCommonErrors;
import com.ixlavio.common.errorhandling.TTException;
import com.ixlavio.common.trace.ITraceSeverity;
import com.ixlavio.common.utils.TTDateFormat;

import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

/**
 * This class contain all the scheduling information
 * for an <code>TTAgent</code>
 * @see TTAgent
 */
public final class TTScheduleDetails
{
    private Vector tasks = new Vector();	// registered tasks
    private Calendar start;			// agent's start time
    private Calendar end; 			// agent's end time
    private long  sleepPeriod;		// in milliseconds
    private TTAgent agent;
    /**
     * Set only in the sleep-period mode, where start and end stay null, so the start and end time
     * getters apply only to a day-and-time schedule.
     */
    private boolean is24by7=false;
    private TTAgentTaskScheduleDef agentTaskScheduleDef;
	/**
	 * Flag exposed only through isStartUp and setStartUp; nothing else in this class reads it.
	 */
	private boolean isStartUp = false;
	/**
	 * Constructs the ScheduldDetails according to agent's configurations.
 	 * @param agentTaskScheduleDef agent's configuration
 	 * @exception TTException
	 */
    public TTScheduleDetails(TTAgentTaskScheduleDef agentTaskScheduleDef)
    throws TTException
    {
	this.agentTaskScheduleDef = agentTaskScheduleDef;
	String startDay  = agentTaskScheduleDef.getStartDay();
	Long sleepTime = agentTaskScheduleDef.getSleepTime();

	// A start day of ALL, in any case, selects round-the-clock running and ignores the configured
	// times; the sleep time is in seconds, so 30 becomes 30000 ms.
	if(startDay.compareToIgnoreCase("ALL") == 0)
	{
	    setSchedule(sleepTime.longValue()*1000);
	}
	else
	{
	    // Times are parsed with the 24-hour HH:mm:ss pattern, for example 18:30:00.
	    String startTime = agentTaskScheduleDef.getStartTime();
	    String endDay  = agentTaskScheduleDef.getEndDay();
	    String endTime = agentTaskScheduleDef.getEndTime();
	    String timeFormat  = "HH:mm:ss";

	    setSchedule(startDay,
			startTime,
			endDay,
			endTime,
			timeFormat,
			sleepTime.longValue()*1000);
	}
    }

    public TTScheduleDetails(long sleepPeriod)
    throws TTException
    {
	setSchedule(sleepPeriod);
    }

    public TTScheduleDetails(String startDay,
			     String startTime,
			     String endDay,
			     String endTime,
			     String timeFormat,
			     long sleepPeriod)
    throws TTException
    {
	setSchedule(startDay,
		startTime,
		endDay,
		endTime,
		timeFormat,
		sleepPeriod);
    }

    private void setSchedule(long sleepPeriod)
    throws TTException
    {
	this.sleepPeriod = sleepPeriod;
	is24by7=true;
    }

    private void setSchedule(String startDay,
			     String startTime,
			     String endDay,
			     String endTime,
			     String timeFormat,
			     long sleepPeriod)
    throws TTException
    {
	TTDateFormat ttDateFormat = new TTDateFormat(timeFormat);

	start = ttDateFormat.getCalendar(startTime);
	// Only the time of day and day of week are kept from these calendars; the other date fields
	// are replaced when the next times are computed.
	start.set(Calendar.DAY_OF_WEEK, decodeDay(startDay));
	end = ttDateFormat.getCalendar(endTime);
	end.set(Calendar.DAY_OF_WEEK, decodeDay(endDay));
	this.sleepPeriod = sleepPeriod;
    }

    /**
     * Adds a task once; a task already in the list by equals is skipped without error.
     */
    public synchronized void registerTask(TTAgentTask agentTask)
    throws TTException
    {
	// We check if the task has been added or not
	if(tasks.contains(agentTask))
	{
	    return;
	}

	if(!tasks.add(agentTask))
	{
	    throw new TTException("Failed to register agent task.",
				TTCommonErrors.LOW_LEVEL_EXCEPTION);
	}
    }

	protected final boolean isStartUp() {
		return isStartUp;
	}

	protected final void setStartUp(boolean isStartUp) {
		this.isStartUp = isStartUp;
	}

    public synchronized Enumeration getRegisteredTasks()
    {
	return tasks.elements();
    }

    public synchronized int getNumOfRegisteredTasks()
    {
	return tasks.size();
    }

    /**
     * True from registerAgent until unregisterAgent.
     */
    public boolean isScheduled()
    {
	return !(agent==null);
    }

    public synchronized void registerAgent(TTAgent agent)
    {
    TTDebugTrace.logTrace("Registering agent: " +
                          agent.hashCode(), ITraceSeverity.LOW);
    	this.agent = agent;
    }

  /**
   * Meant to follow registerAgent, because the trace reads the current agent before it is cleared.
   */
  public synchronized void unregisterAgent()
  {
    TTDebugTrace.logTrace("Unregistering agent: " +
                          agent.hashCode(), ITraceSeverity.LOW);
    agent = null;
  }

  public TTAgentTaskScheduleDef getAgentTaskScheduleDef()
  {
  	return(agentTaskScheduleDef);
  }

  public synchronized TTAgent getAgent()
  {
    return agent;
  }

  public long getSleepPeriod()
  {
    return sleepPeriod;
  }

  public boolean is24by7()
  {
    return is24by7;
  }

  public Calendar getStartTime()
  {
    return getTime(start);
  }

  public Calendar getEndTime()
  {
    return getTime(end);
  }

  /**
   * Unlike getNextEndTime, this does not compare the end against the next start.
   */
  public Calendar getNextWeekEndTime()
  {
    	return getNextTime(end);
  }

  /**
   * Copies day of week and time of day into a calendar for the current week without moving it
   * forward, so the result may lie in the past, unlike getNextTime.
   */
  private Calendar getTime(Calendar time)
  {
	Calendar cal = Calendar.getInstance();

  	cal.set(Calendar.HOUR_OF_DAY, time.get(Calendar.HOUR_OF_DAY));
  	cal.set(Calendar.MINUTE, time.get(Calendar.MINUTE));
  	cal.set(Calendar.SECOND, time.get(Calendar.SECOND));
  	cal.set(Calendar.DAY_OF_WEEK, time.get(Calendar.DAY_OF_WEEK));

	return(cal);
  }

  public Calendar getNextStartTime()
  {
    	return getNextTime(start);
  }

  /**
   * Pushes the end a week on when it falls at or before the next start, so the returned end comes
   * after that start; for start FRI 09:00 and end FRI 09:00, the end lands one week after the
   * start.
   */
  public Calendar getNextEndTime()
  {
    	Date _start = (getNextTime(start)).getTime();
		Calendar endCalendar = getNextTime(end);
		Date _end = (endCalendar).getTime();
		if((_start.getTime() - _end.getTime()) >= 0)
	    	endCalendar.add(Calendar.DATE, 7);
	return(endCalendar);
  }

  /**
   * Starts from now and overwrites the time of day and day of week; run on a Wednesday at 10:00
   * for MON 08:00, this week's Monday is already past, so seven days are added to give next Monday
   * at 08:00. A result equal to now is not moved.
   */
  private Calendar getNextTime(Calendar time)
  {
        Calendar nextStartTime = Calendar.getInstance();
	    Date now = nextStartTime.getTime();

  	    nextStartTime.set(Calendar.HOUR_OF_DAY, time.get(Calendar.HOUR_OF_DAY));
  	    nextStartTime.set(Calendar.MINUTE, time.get(Calendar.MINUTE));
  	    nextStartTime.set(Calendar.SECOND, time.get(Calendar.SECOND));
  	    nextStartTime.set(Calendar.DAY_OF_WEEK, time.get(Calendar.DAY_OF_WEEK));

	    Date nextTime = nextStartTime.getTime();
	    // Already passed this week: move to the same time next week
	    if((now.getTime() - nextTime.getTime()) > 0)
	    	nextStartTime.add(Calendar.DATE, 7);
		return(nextStartTime);
  }

  /**
   * Accepts the three-letter day names in any case and with surrounding spaces, such as " fri ";
   * anything else raises INVALID_ARGUMENT.
   */
  private int decodeDay(String day)
  throws TTException
  {
      if(day.trim().equalsIgnoreCase("MON"))
      {
	  return Calendar.MONDAY;
      }
      else if(day.trim().equalsIgnoreCase("TUE"))
      {
	  return Calendar.TUESDAY;
      }
      else if(day.trim().equalsIgnoreCase("WED"))
      {
	  return Calendar.WEDNESDAY;
      }
      else if(day.trim().equalsIgnoreCase("THU"))
      {
	  return Calendar.THURSDAY;
      }
      else if(day.trim().equalsIgnoreCase("FRI"))
      {
	  return Calendar.FRIDAY;
      }
      else if(day.trim().equalsIgnoreCase("SAT"))
      {
	  return Calendar.SATURDAY;
      }
      else if(day.trim().equalsIgnoreCase("SUN"))
      {
	  return Calendar.SUNDAY;
      }
      else
      {
	  throw new TTException("Invalid 'day' supplied.",
			      TTCommonErrors.INVALID_ARGUMENT);
      }
  }

  /**
   * Empties the task list when the instance is collected.
   */
  protected void finalize()
    throws Throwable
  {
      tasks.clear();
      super.finalize();
  }
}
