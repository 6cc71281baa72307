/*
 * Sends metadata by running the metadata use case with no input.
 */
package app.home.viewmodel

internal class SendMetadata(private val viewModel: HomeViewModel) {

    suspend operator fun invoke() {
        viewModel.sendMetadataUseCase.execute(Unit)
    }
}
