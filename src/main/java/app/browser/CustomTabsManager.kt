/*
 * Opens web pages in Chrome Custom Tabs and reports which screen they were opened from once the
 * tab appears. bindService moves the shared state from Unbound to Binding and binds to Chrome. The
 * connection then marks it Bound, warms the browser up and stores the client. openUrl checks the
 * URL, records the source screen and builds a styled intent. It attaches a session only when a
 * screen and a client both exist. On TAB_SHOWN the session callback passes this object to the
 * analytics listener as the screen provider, which reads that screen, and then clears it.
 */
package app.browser

import android.content.ComponentName
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import app.analytics.events.screen.Screen
import app.guardians.mapping.createUriResult
import arrow.core.Either.Companion.catch as runCatchingResult
import core.result.toEither
import com.obromex.guardians.browser.R
import java.util.concurrent.atomic.AtomicReference
import arrow.core.toOption
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsCallback
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsServiceConnection
import app.presentation.screen.ScreenListener
import app.presentation.core.view.Screen as ScreenProvider
import androidx.core.graphics.drawable.toBitmap
import arrow.core.Either
import arrow.core.flatMap
import arrow.core.None
import arrow.core.Option

/** Implementation of [CustomTabsLauncher] based on Custom Tabs library. */
internal class CustomTabsManager(
        val context: Context,
        val screenAnalytics: ScreenListener,
) : CustomTabsLauncher, ScreenProvider {

    /**
     * Binding marks a bind in progress, so repeated bindService calls don't start a second bind
     * before the service connects.
     */
    sealed class ConnectionState {
        object Bound : ConnectionState()

        object Binding : ConnectionState()

        object Unbound : ConnectionState()
    }

    /**
     * Yields the screen stored by the latest openUrl until the session callback clears it after
     * reporting.
     */
    override fun screenData(): Option<Screen> = customTabSource

    private val surfaceColor: Int by lazy {
        context.getColor(R.color.colorSurface)
    }

    private val colorScheme: CustomTabColorSchemeParams by lazy {
        CustomTabColorSchemeParams
            .Builder()
            .setToolbarColor(surfaceColor)
            .build()
    }

    private val closeIcon: Bitmap? by lazy {
        context.getDrawable(R.drawable.ic_round_arrow_back_24)?.toBitmap()
    }

    /**
     * Starting at Unbound lets the first bindService call perform the bind.
     */
    private val state: AtomicReference<ConnectionState> = AtomicReference<ConnectionState>(ConnectionState.Unbound)

    private val lock = Any()

    /**
     * Filled only by the connection callback, so openUrl can attach a session only after the
     * service has connected.
     */
    private var clientSource: Option<CustomTabsClient> = None

    private var customTabSource: Option<Screen> = None

    private val connection = object : CustomTabsServiceConnection() {
        override fun onCustomTabsServiceConnected(name: ComponentName, client: CustomTabsClient) {
            state.set(ConnectionState.Bound)
            // Warm-up is requested with zero flags as soon as the client arrives, before any URL
            // is opened.
            client.warmup(0L)
            clientSource = client.toOption()
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            state.set(ConnectionState.Unbound)
        }
    }

    private val callback = object : CustomTabsCallback() {
        override fun onNavigationEvent(navigationEvent: Int, extras: Bundle?) {
            // Reports the source screen once the tab is shown, then forgets it.
            if (navigationEvent == CustomTabsCallback.TAB_SHOWN) {
                screenAnalytics.handleScreen(this@CustomTabsManager)
                customTabSource = None
            }
        }
    }

    /** Pre-warm resources to speed-up opening web pages in Custom Tabs. */
    override fun bindService() {
        synchronized(lock) {
            // Only Unbound starts a bind; in Binding or Bound the call does nothing, and the lock
            // keeps the check and the update together.
            if (state.get() == ConnectionState.Unbound) {
                state.set(ConnectionState.Binding)

                val packageName: String = "com.android.chrome"
                // A false result means Chrome could not be bound, so the state goes back to
                // Unbound and a later call can try again.
                if (!CustomTabsClient.bindCustomTabsService(context, packageName, connection)) {
                    state.set(ConnectionState.Unbound)
                }
            }
        }
    }

    /**
     * Show [url] to user in Custom Tabs.
     *
     * @param context Activity context.
     * @param url The URI to be opened.
     *
     * @return Right if opened web page successfully, error otherwise.
     */
    override fun openUrl(context: Context, url: String, screen: Option<Screen>): Either<Throwable, Unit> {
        // A URL that can't be parsed becomes an IllegalArgumentException carrying the URL.
        // Exceptions thrown while building or launching the intent are caught and returned as
        // Left.
        return url.createUriResult().toEither().mapLeft { IllegalArgumentException(url) }.flatMap { uri ->
            runCatchingResult {
                // Stored before launch so the TAB_SHOWN callback can report this screen.
                customTabSource = screen

                val intent = CustomTabsIntent.Builder()
                intent.setShowTitle(true)
                intent.setDefaultColorSchemeParams(colorScheme)
                // The close icon is set only if the drawable loaded; otherwise the default icon
                // stays.
                closeIcon?.let { icon ->
                    intent.setCloseButtonIcon(icon)
                }
                intent.setStartAnimations(context, R.anim.fragment_slide_enter, R.anim.fragment_slide_exit)
                intent.setExitAnimations(context, R.anim.fragment_slide_pop_enter, R.anim.fragment_slide_pop_exit)

                // Screen None gives no session, so no TAB_SHOWN event reaches the callback and
                // nothing is reported. A null from newSession also gives None.
                val session = screen.flatMap { clientSource }.flatMap { client -> client.newSession(callback).toOption() }
                session.onSome { sessionSource ->
                    intent.setSession(sessionSource)
                }

                // Launches with the caller's context passed to openUrl, not the one held by this
                // class.
                intent.build().launchUrl(context, uri)
            }
        }
    }

    companion object
}
