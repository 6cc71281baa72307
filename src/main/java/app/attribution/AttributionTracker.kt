/*
 * Sets up AppsFlyer attribution tracking and logs what its callbacks report. The SDK is configured
 * lazily on first use, so calling start both initialises it with the listener and starts it.
 */
package app.attribution

import android.content.Context
import app.guardians.mapping.logLocation
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib

internal class AttributionTracker(private val context: Context) : AttributionStarter {

    private val listener = AttributionListener()
    /**
     * The lazy block runs the SDK init once, on the first access, which is the first call to
     * start, so init always comes before start.
     */
    private val appsFlyer: AppsFlyerLib by lazy {
        val instance = AppsFlyerLib.getInstance()
        instance.init(AF_DEVKEY, listener, context.applicationContext)
        instance
    }

    override fun start() {
        appsFlyer.start(context.applicationContext)
    }

    companion object {
        private const val AF_DEVKEY = "YOUR_APPSFLYER_DEV_KEY"
    }

    /**
     * Each callback only writes to the log. Every key/value pair is logged on its own line, and
     * nothing is stored or forwarded.
     */
    private class AttributionListener : AppsFlyerConversionListener {
        override fun onAppOpenAttribution(map: MutableMap<String, String>) {
            map.forEach {
                logLocation("Attribution", "onAppOpen_attribute: ${it.key} = ${it.value}")
            }
        }

        override fun onConversionDataFail(s: String) {
            logLocation("Attribution", "error onAttributionFailure :  $s")
        }

        override fun onConversionDataSuccess(map: MutableMap<String, Any>) {
            map.forEach {
                logLocation("Attribution",   "conversion_attribute:  ${it.key} = ${it.value}")
            }
        }

        override fun onAttributionFailure(s: String) {
            logLocation("Attribution", "error onAttributionFailure :  $s")
        }
    }
}
