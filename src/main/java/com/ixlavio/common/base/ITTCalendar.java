/*
 * Exposes a wrapped Calendar and its text form, with locale and date and time style settings whose
 * setters may throw.
 */
package com.ixlavio.common.base;

import java.util.Calendar;

/**
 * TTCalendar is the representation
 * of Dates and Times
 *
 */

public interface ITTCalendar {

  public Calendar getCalendar();
  public String toString();
  public void setLocale(String language, String country);
  public void setStyle(int dateStyle, int timeStyle) throws Exception;
  public void setDateStyle(int style) throws Exception;
  public void setTimeStyle(int style) throws Exception;

}
