/*
 * A failed birth-year check, carrying the inclusive min and max allowed years.
 */
package app.validation.birthyear

data class InvalidBirthYear(val min: Int, val max: Int) : BirthYearResult()
