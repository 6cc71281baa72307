package app.splash.presentation

import com.obromex.guardians.splash.R
import kotlinx.coroutines.delay
import arrow.core.toOption
import androidx.core.os.bundleOf

/**
 * Waits for a short delay, then navigates from the splash screen to the dispatch screen.
 * @param viewModel splash view model.
 */
internal class SplashStartCoroutine(private val viewModel: SplashViewModel) {
    @Suppress("MagicNumber")
    suspend fun run() {
        // Holds the splash for 175 ms. Cancelling the calling coroutine during the delay skips
        // navigation entirely.
        delay(SPLASH_DELAY_MILLIS)

        viewModel.navigate(
                id = R.id.action_splash_screen_to_dispatch_screen,
                args = bundleOf("is_from_splash_screen" to true).toOption()
        )
    }

    private companion object {
        const val SPLASH_DELAY_MILLIS = 175L
    }
}
