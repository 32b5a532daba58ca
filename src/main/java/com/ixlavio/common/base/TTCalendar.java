/*
 * Formats the moment captured at construction as date and time text, using the locale and the two
 * styles set through the validating setters.
 */
package com.ixlavio.common.base;

import com.ixlavio.common.errorhandling.TTCommonErrors;
import com.ixlavio.common.errorhandling.TTException;

import java.io.Serializable;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * <p>Description: Implementation of ITTCalendar; a Calendar of now shown
 * through DateFormat with the set locale and styles</p>
 */

public class TTCalendar
implements ITTCalendar, Serializable
{
	/**
	 * Taken once at construction and handed out by getCalendar, so any change a caller makes to it
	 * shows up in toString.
	 */
	private Calendar _calendar = Calendar.getInstance();
	private Locale _locale = Locale.getDefault();
	private int _dateStyle = DateFormat.DEFAULT;
	private int _timeStyle = DateFormat.DEFAULT;
	
	public Calendar getCalendar( ) { return _calendar; }
	
	public String toString( )
	{
		DateFormat format = DateFormat.getDateTimeInstance( _dateStyle, _timeStyle, _locale );
		// Uses the calendar's own zone so the text matches the calendar rather than the JVM
		// default zone.
		format.setTimeZone( _calendar.getTimeZone() );
		return format.format( _calendar.getTime() );
	}
	
	public void setLocale( String language, String country )
	{
		_locale = new Locale( language, country );
	}
	
	public void setStyle( int dateStyle, int timeStyle ) throws Exception
	{
		// The date style is stored first, so a valid date style stays set even when the time style
		// is rejected.
		setDateStyle( dateStyle );
		setTimeStyle( timeStyle );
	}
	
	public void setDateStyle( int style ) throws Exception
	{
		_dateStyle = checkStyle( style );
	}
	
	public void setTimeStyle( int style ) throws Exception
	{
		_timeStyle = checkStyle( style );
	}
	
	private static int checkStyle( int style )
	throws TTException
	{
		// DateFormat.DEFAULT equals MEDIUM, so the initial styles also pass this check; any other
		// int is rejected.
		if( style!=DateFormat.FULL && style!=DateFormat.LONG &&
			style!=DateFormat.MEDIUM && style!=DateFormat.SHORT )
		{
			throw new TTException( "invalid DateFormat style "+style, TTCommonErrors.INVALID_ARGUMENT );
		}
		return style;
	}
}
