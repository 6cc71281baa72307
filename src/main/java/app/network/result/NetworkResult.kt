/*
 * Sealed request states let a when cover every case. Error variants carry a nullable message or
 * throwable, and ErrorResponse also has a code.
 */
package app.network.result

sealed class NetworkResult {
    object Idle : NetworkResult()
    object Loading : NetworkResult()
    object Empty2 : NetworkResult()
    data class UnknownError(val throwable: Throwable? = null) : NetworkResult()
    data class BadRequest(val message: String?) : NetworkResult()
    data class ErrorResponse(val code: Int, val message: String?) : NetworkResult()

}
