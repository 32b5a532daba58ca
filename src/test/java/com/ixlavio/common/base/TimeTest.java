/*
 * Checks the time helpers: TTTime places a clock time on today while it is still ahead and on
 * tomorrow once passed, TTCalendar formats with a chosen locale and styles, and TTDateFormat
 * parses text of its pattern into a Calendar.
 */
package com.ixlavio.common.base;

import static com.ixlavio.common.base.PropertiesTest.assertFails;
import static org.junit.Assert.assertEquals;

import com.ixlavio.common.errorhandling.TTCommonErrors;
import com.ixlavio.common.utils.TTDateFormat;

import java.text.DateFormat;
import java.util.Calendar;

import org.junit.Test;

public class TimeTest {

    @Test
    public void timeIsTodayWhenAheadAndTomorrowWhenPassed() {
        Calendar today = Calendar.getInstance();
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        // 23:59:59 is still ahead through nearly the whole day, so it lands on today, while
        // 00:00:00 has passed and lands on tomorrow.
        Calendar late = new TTTime(23, 59, 59).getCalendar();
        Calendar midnight = new TTTime(0, 0, 0).getCalendar();
        assertEquals(today.get(Calendar.DAY_OF_YEAR), late.get(Calendar.DAY_OF_YEAR));
        assertEquals(23, late.get(Calendar.HOUR_OF_DAY));
        assertEquals(tomorrow.get(Calendar.DAY_OF_YEAR), midnight.get(Calendar.DAY_OF_YEAR));
    }

    @Test
    public void calendarFormatsWithItsLocaleAndStyles() throws Exception {
        TTCalendar calendar = new TTCalendar();
        // Calendar months count from 0, so MARCH is 2; German SHORT styles then render this moment
        // as "05.03.26, 14:07".
        calendar.getCalendar().set(2026, Calendar.MARCH, 5, 14, 7, 0);
        calendar.setLocale("de", "DE");
        calendar.setStyle(DateFormat.SHORT, DateFormat.SHORT);
        assertEquals("05.03.26, 14:07", calendar.toString());
        // 7 is none of the DateFormat style constants, so it fails with INVALID_ARGUMENT.
        assertFails(TTCommonErrors.INVALID_ARGUMENT, () -> calendar.setTimeStyle(7));
    }

    @Test
    public void dateFormatReadsTimesOfItsPattern() throws Exception {
        Calendar time = new TTDateFormat("HH:mm:ss").getCalendar("18:30:05");
        assertEquals(18, time.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, time.get(Calendar.MINUTE));
        assertEquals(5, time.get(Calendar.SECOND));
        // Text that does not fit the pattern fails with INVALID_ARGUMENT, not with a
        // ParseException.
        assertFails(TTCommonErrors.INVALID_ARGUMENT, () -> new TTDateFormat("HH:mm:ss").getCalendar("6 pm"));
    }
}
