/*
 * Checks how LiveTimeHelper.getLiveTime formats a start and end time given as epoch-second
 * strings. The expected text leaves the year out for dates in the current year. When both times
 * fall on one day, it shows only the end's hour and minute. When the range reaches into another
 * year, it shows the year on both sides.
 */
package com.baijiayun.wenheng.module_course;

import com.baijiayun.wenheng.module_course.helper.LiveTimeHelper;

import org.junit.Test;

import java.time.LocalDateTime;
import java.time.ZoneId;

import static org.junit.Assert.assertEquals;

public class LiveTimeHelperTest {
    /**
     * Read from the clock when the class loads, so the current-year cases keep holding whatever
     * year they run in.
     */
    private static final int YEAR = LocalDateTime.now().getYear();

    /**
     * Turns a wall-clock time in the JVM's default zone into epoch seconds as text, so the
     * expectations hold on machines in any zone.
     */
    private static String at(int year, int month, int day, int hour, int minute) {
        return String.valueOf(LocalDateTime.of(year, month, day, hour, minute).atZone(ZoneId.systemDefault()).toEpochSecond());
    }

    @Test
    public void thisYearLeavesTheYearOutAndTheSameDayShowsOnlyTheEndTime() {
        assertEquals("03-05 19:00 - 20:30", LiveTimeHelper.getLiveTime(at(YEAR, 3, 5, 19, 0), at(YEAR, 3, 5, 20, 30)));
        assertEquals("03-05 19:00 - 03-06 08:00", LiveTimeHelper.getLiveTime(at(YEAR, 3, 5, 19, 0), at(YEAR, 3, 6, 8, 0)));
    }

    @Test
    public void anotherYearShowsTheStartYear() {
        assertEquals((YEAR + 1) + "-03-05 19:00 - 20:30", LiveTimeHelper.getLiveTime(at(YEAR + 1, 3, 5, 19, 0), at(YEAR + 1, 3, 5, 20, 30)));
        // Within a later year, an end on a different day keeps its month and day but drops the
        // year, e.g. "04-05 19:00".
        assertEquals((YEAR + 1) + "-03-05 19:00 - 04-05 19:00", LiveTimeHelper.getLiveTime(at(YEAR + 1, 3, 5, 19, 0), at(YEAR + 1, 4, 5, 19, 0)));
    }

    @Test
    public void aRangeAcrossYearsShowsBothYears() {
        assertEquals(YEAR + "-12-31 23:00 - " + (YEAR + 1) + "-01-01 01:00",
                LiveTimeHelper.getLiveTime(at(YEAR, 12, 31, 23, 0), at(YEAR + 1, 1, 1, 1, 0)));
    }
}
