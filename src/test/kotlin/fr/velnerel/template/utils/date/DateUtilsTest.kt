/*
 * Fixes the expected output of the date and duration helpers under a French locale and the UTC
 * zone. setUp installs both before every test and tearDown puts them back afterwards, because both
 * defaults are shared by the whole JVM.
 */
package fr.velnerel.template.utils.date

import fr.velnerel.template.ext.getDateWithResetHoursSecondsMinutes
import java.util.Locale
import java.util.TimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test

class DateUtilsTest {

    /**
     * Read when JUnit builds the instance, before setUp changes them, so tearDown restores the
     * defaults found then.
     */
    private val locale = Locale.getDefault()
    private val timeZone = TimeZone.getDefault()

    // 14 November 2023, 22:13:20 UTC (a Tuesday)
    private val date = 1_700_000_000_000L

    @Before
    fun setUp() {
        Locale.setDefault(Locale.FRANCE)
        // In UTC the instant falls at 22:13 on 14 November. In a zone two hours east it would
        // already be 15 November.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
    }

    @After
    fun tearDown() {
        Locale.setDefault(locale)
        TimeZone.setDefault(timeZone)
    }

    @Test
    fun `dates are written in the screens' formats, in the device's language`() {
        assertEquals("14 novembre 2023", date.formatDate(DateFormat.dd_MMMM_yyyy))
        assertEquals("14/11/2023", date.formatDate(DateFormat.dd_MM_yyyy))
        assertEquals("mardi 14 novembre", date.formatDate(DateFormat.EEEE_dd_MMMM))
        assertEquals("14 nov.", date.formatDate(DateFormat.dd_MMM))
        assertEquals("14 nov. 2023", date.dateToDisplay())
        assertNull((null as Long?).formatDate(DateFormat.dd_MMM))
    }

    @Test
    fun `durations are written in hours and minutes`() {
        assertEquals("2h05", formatDuration((2 * 60 + 5) * 60_000L))
        assertEquals("45 min", formatDuration(45 * 60_000L))
    }

    @Test
    fun `the day of a date starts at midnight`() {
        // 22:13:20 is 80,000 seconds past midnight, so 1_700_000_000_000 − 80_000_000 =
        // 1_699_920_000_000.
        assertEquals(1_699_920_000_000L, getDateWithResetHoursSecondsMinutes(date))
    }
}
