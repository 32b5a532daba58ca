/*
 * Builds a calendar for a given time of day on the wrapped calendar, pushed one day ahead when
 * that time has already been reached.
 */
package com.ixlavio.common.base;

import java.io.Serializable;
import java.util.Calendar;

/**
 * <p>Description: Time for ITTTimers</p>
 */

public class TTTime implements ITTTime, Serializable
{
      private TTCalendar calendar = new TTCalendar();    
     
      public TTTime( int hour, int minute, int second )
      {
    		calendar.getCalendar().set(Calendar.HOUR_OF_DAY, hour);
    		calendar.getCalendar().set(Calendar.MINUTE, minute);
    		calendar.getCalendar().set(Calendar.SECOND, second);
            
            // if the time of day has already passed, move to the next day
            Calendar now = Calendar.getInstance();
            // Compares seconds since midnight: at 14:30:00 (52200) a target of 09:00:00 (32400)
            // moves to the next day, and an equal time moves as well.
            if(
               now.get(Calendar.HOUR_OF_DAY) * 3600 + now.get(Calendar.MINUTE) * 60 + now.get(Calendar.SECOND) >=
               hour * 3600 + minute * 60 + second)
            {
            	calendar.getCalendar().add(Calendar.DAY_OF_MONTH, 1);
            }  
      }
      
      public Calendar getCalendar() { return calendar.getCalendar(); }
}
