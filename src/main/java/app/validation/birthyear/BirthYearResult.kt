/*
 * Sealed base for birth-year check outcomes, such as InvalidBirthYear with its allowed range.
 */
package app.validation.birthyear

sealed class BirthYearResult
