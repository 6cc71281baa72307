/*
 * Base activity that localises its context before attach, optionally inflates a layout, then
 * reports itself to the resolved ScreenListener and runs the onLayoutReady hook, and pushes a
 * DefaultHolder into events whenever the user leaves.
 */
package app.presentation.core.view

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.coroutines.safeOffer
import app.locale.LocaleStore
import app.presentation.screen.ScreenListener
import arrow.core.None
import arrow.core.Option
import kotlinx.coroutines.channels.Channel
import org.koin.android.ext.android.getKoin

abstract class BaseActivity : AppCompatActivity(), Screen {

    override fun screenData(): Option<app.analytics.events.screen.Screen> =
        None

    /**
     * BUFFERED capacity lets leave-hint signals queue until something collects them.
     */
    val events = Channel<DefaultHolder>(Channel.BUFFERED)
    /**
     * Null makes onCreate skip setContentView, handleScreen and onLayoutReady entirely.
     */
    open val layoutResId: Int?
        get() = null

    private val component by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<ScreenListener>() }
    private val settings by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<LocaleStore>() }

    override fun attachBaseContext(base: Context) {
        // The lazy LocaleStore is first resolved here, before onCreate runs.
        super.attachBaseContext(settings.wrapContext(base))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        layoutResId?.let {
            setContentView(it)
            // Runs only after the content view is set, and onLayoutReady follows it, so subclasses
            // can reach inflated views there.
            component.handleScreen(this)
            onLayoutReady()
        }
    }

    open fun onLayoutReady() {
        // Do nothing
    }

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        events.safeOffer(DefaultHolder)
    }
}
