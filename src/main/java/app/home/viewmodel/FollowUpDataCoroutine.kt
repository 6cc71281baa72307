package app.home.viewmodel

/**
 * What home follows once it has started: connectivity, the map settings, the device's metadata
 * and the push token (registered last: its lookup waits for the push service).
 */
internal class FollowUpDataCoroutine(private val viewModel: HomeViewModel) {
    suspend operator fun invoke() {
        viewModel.observeConnectivity()
        viewModel.onMapTypeChanged()
        SendMetadata(viewModel)()
        TokenLogContinuation(viewModel).invokeSuspend()
    }
}
