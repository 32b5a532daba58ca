package com.ixlavio.common.base;

import java.util.Calendar;

/**
 * TTTime is the top of class hierarchy for the various time methodologies.
 *
 */

public interface ITTTime {
  /**
   * Each time scheme exposes its value through a standard Calendar.
   */
  public Calendar getCalendar();
}
