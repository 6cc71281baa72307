/*
 * Runs the view model's device metadata use case once, with no input.
 */
package auth.presentation

class SendMetadata(
    private val viewModel: AuthViewModel
){
    suspend fun send() {
        viewModel.sendDeviceMetadata.execute(Unit)
    }
}
