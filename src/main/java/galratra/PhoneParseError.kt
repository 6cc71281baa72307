/*
 * Sealed error type that carries a throwable, with one case for unparseable numbers and one for
 * failures loading the library.
 */
package galratra

/**
 * Phone parse error
 */
sealed class PhoneParseError(open val throwable: Throwable) {

    data class InvalidPhoneNumber(override val throwable: Throwable) : PhoneParseError(throwable)

    data class ErrorLoadingLibrary(override val throwable: Throwable) : PhoneParseError(throwable)
}
