/*
 * Checks profile input: a non-blank name, a birth year between 1920 and the current year, and a
 * chosen gender. It also reports an out-of-range year together with its bounds.
 */
package app.validation.birthyear

import app.user.upload.model.Gender
import arrow.core.None
import arrow.core.Option
import arrow.core.some
import org.joda.time.DateTime

object BirthYearValidator {

  private object YearProvider {
    val MIN_YEAR_PROVIDER = { 1920 }
    val CURRENT_YEAR_PROVIDER = {
      DateTime.now().year
    }
  }

  internal val minYear = lazy { YearProvider.MIN_YEAR_PROVIDER() }
  /**
   * The current year is read once on first use and kept after that.
   */
  internal val maxYear = lazy { YearProvider.CURRENT_YEAR_PROVIDER() }

  fun getMaxYear(): Int {
    return maxYear.value
  }

  fun getMinYear(): Int {
    return minYear.value
  }

  fun isProfileValid(
    name: String?,
    birthYear: Int?,
    gender: Gender?
  ): Boolean {
    // The checks run in order: a blank or null name fails first, then an out-of-range year. After
    // that, the gender's id must be present and other than -1, so a null gender or id fails.
    return if (name.isNullOrBlank()) {
      false
    } else {
      if (!isYearInRange(birthYear, getMinYear(), getMaxYear())) {
        false
      } else {
        // an id of -1 means no gender was chosen
        gender?.id?.let { it != -1 } ?: false
      }
    }
  }

  fun isYearInRange(year: Int?, from: Int, to: Int): Boolean {
    // Both ends are inclusive. With from = 1920, 1919 fails and 1920 passes, and a null year
    // always passes.
    return year?.let { from <= it && to >= it } ?: true
  }

  /**
   * None means the year is within range; otherwise Some(InvalidBirthYear) carries the from and to
   * bounds.
   */
  fun birthYearResult(year: Int?, from: Int, to: Int): Option<BirthYearResult> {
    return if (isYearInRange(year, from, to)) {
      None
    } else {
      InvalidBirthYear(from, to).some()
    }
  }

}
