/*
 * Checks that PhoneParserImpl parses numbers and validates them, run under Robolectric. Each
 * parsed result is unwrapped by a cast to Either.Right, so a Left fails the test at the cast.
 * Validation results are compared as a whole, and both outcomes are expected inside Either.Left.
 */
package galratra

import arrow.core.Either
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PhoneParserImplTest {

    private val parser = PhoneParserImpl()

    @Test
    fun `a Canadian number is parsed to E164 with its own region`() = runBlocking {
        // The region hint is "us", yet the expected region is "CA", so the result's region must
        // come from the number itself.
        val parsed = (parser.parseNumber("416 555 0123", "us") as Either.Right).value
        assertEquals("+14165550123", parsed.number)
        assertEquals(1, parsed.countryCode)
        assertEquals("CA", parsed.regionCode)
    }

    @Test
    fun `validation rejects an invalid number and lets a short Brazilian one pass as valid`() = runBlocking {
        // "12" still parses; it is only rejected at validation.
        val invalid = (parser.parseNumber("12", "GB") as Either.Right).value
        assertEquals(Either.Left(PhoneValidity.InvalidPhone), parser.validatedNumber(invalid))
        // A valid number is expected as PhoneValidity.ValidPhone wrapped in Either.Left.
        val brazilian = (parser.parseNumber("+55 11 2345 678", "BR") as Either.Right).value
        assertEquals(Either.Left(PhoneValidity.ValidPhone), parser.validatedNumber(brazilian))
    }

    @Test
    fun `text that is no number is a parse error`() = runBlocking {
        val result = parser.parseNumber("not a number", "GB")
        assertTrue(result is Either.Left && result.value is PhoneParseError.InvalidPhoneNumber)
    }
}
