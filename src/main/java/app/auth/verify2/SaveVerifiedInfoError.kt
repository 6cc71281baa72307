/*
 * Failures that saving verified info can report; Unknown is the only one.
 */
package app.auth.verify2

import usecase.error.ErrorType

sealed class SaveVerifiedInfoError : ErrorType {
    internal object Unknown : SaveVerifiedInfoError()
}
