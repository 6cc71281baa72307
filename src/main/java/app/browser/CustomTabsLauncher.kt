package app.browser

import android.content.Context
import app.analytics.events.screen.Screen
import arrow.core.Either
import arrow.core.Option

/** Component for showing web pages in Custom Tabs. */
public interface CustomTabsLauncher {

    /**
     * Pre-warm resources to speed-up opening web pages in Custom Tabs.
     *
     * Call this method when possible opening of any web page is imminent.
     */
    public fun bindService()

    /**
     * Show [url] to user in Custom Tabs.
     *
     * @param context Activity context.
     * @param url The URI to be opened.
     *
     * @return Right if opened web page successfully, error otherwise.
     */
    public fun openUrl(context: Context, url: String, screen: Option<Screen>): Either<Throwable, Unit>
}
