/*
 * Base for services that run coroutines in a main-thread scope and wrap their base context through
 * the injected LocaleStore before the framework attaches it, so resources follow the stored
 * locale.
 */
package app.service

import android.app.Service
import android.content.Context
import app.locale.LocaleStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import org.koin.android.ext.android.inject

abstract class BaseService : Service(), CoroutineScope by MainScope() {

    private val localeManager: LocaleStore by inject()

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(localeManager.wrapContext(base))
    }
}
