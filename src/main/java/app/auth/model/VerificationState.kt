/*
 * Four singleton verification states; toString prints the bare class name, for example Loading.
 */
package app.auth.model

sealed class VerificationState {
    object Idle : VerificationState()
    object Loading : VerificationState()
    object Failure : VerificationState()
    object Success : VerificationState()

    override fun toString(): String = javaClass.simpleName
}
