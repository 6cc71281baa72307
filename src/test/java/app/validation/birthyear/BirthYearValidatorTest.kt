/*
 * Checks BirthYearValidator's bounds, its result for years in and out of range, and its
 * whole-profile check.
 */
package app.validation.birthyear

import app.user.upload.model.Gender
import arrow.core.None
import arrow.core.Some
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Calendar

/** The birth-year rule of create and edit profile: 1920 up to this year, both included. */
class BirthYearValidatorTest {
    /**
     * The current year is read once when the test is built.
     */
    private val thisYear = Calendar.getInstance().get(Calendar.YEAR)
    private val min = BirthYearValidator.getMinYear()
    private val max = BirthYearValidator.getMaxYear()

    @Test
    fun `the bounds are 1920 and this year, both included`() {
        assertEquals(1920, min)
        assertEquals(thisYear, max)
        // Both ends are accepted, and a missing year (null) gives no error.
        assertEquals(None, BirthYearValidator.birthYearResult(1920, min, max))
        assertEquals(None, BirthYearValidator.birthYearResult(thisYear, min, max))
        assertEquals(None, BirthYearValidator.birthYearResult(null, min, max))
        // A year outside the range gives an error carrying both bounds. For example, 1919 yields
        // InvalidBirthYear(1920, thisYear).
        assertEquals(Some(InvalidBirthYear(1920, thisYear)), BirthYearValidator.birthYearResult(1919, min, max))
        assertEquals(Some(InvalidBirthYear(1920, thisYear)), BirthYearValidator.birthYearResult(thisYear + 1, min, max))
    }

    @Test
    fun `a profile needs a name, a year in range and a chosen gender`() {
        val female = Gender(1, 1)
        assertTrue(BirthYearValidator.isProfileValid("Ann", 1990, female))
        // A name of only a space is rejected like an empty one.
        assertFalse(BirthYearValidator.isProfileValid(" ", 1990, female))
        assertFalse(BirthYearValidator.isProfileValid("Ann", 1919, female))
        // A gender of -1 and -1 counts as not chosen, so the profile is rejected even with a name
        // and a valid year.
        assertFalse(BirthYearValidator.isProfileValid("Ann", 1990, Gender(-1, -1)))
    }
}
