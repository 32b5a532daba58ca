package com.ixlavio.common.utils;

import com.ixlavio.common.errorhandling.TTCommonErrors;
import com.ixlavio.common.errorhandling.TTException;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * TTDateFormat turns date and time text of a given pattern into a Calendar
 */
public class TTDateFormat {

    /**
     * SimpleDateFormat keeps parse state, so concurrent calls on one TTDateFormat must be
     * synchronised by the caller.
     */
    private SimpleDateFormat format;

    /**
     * Create a TTDateFormat
     * 
     * @param aPattern SimpleDateFormat pattern, e.g. "HH:mm:ss"
     */
    public TTDateFormat(String aPattern) {
        format = new SimpleDateFormat(aPattern);
    }

    /**
     * Parse the text into a Calendar
     * 
     * @param aText text in the pattern of this format
     * @return Calendar holding the parsed date and time
     * @exception TTException when the text does not parse
     */
    public Calendar getCalendar(String aText) throws TTException {
        try {
            Calendar cal = Calendar.getInstance();
            // Fields missing from the pattern take epoch defaults: "09:00:00" with "HH:mm:ss"
            // gives 1 January 1970, 09:00:00 local time. Parsing is lenient, so "25:00:00" rolls
            // into the next day.
            cal.setTime(format.parse(aText));
            return cal;
        } catch (ParseException e) {
            // ParseException is rethrown with the expected pattern in the message.
            throw new TTException("'" + aText + "' is not in the form " + format.toPattern(),
                    TTCommonErrors.INVALID_ARGUMENT, e);
        }
    }
}
