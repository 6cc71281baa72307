/*
 * Supplies BuildInfo values from the app's string resources, the device's Build fields and fixed
 * version text. Each value is computed once, on its first call, and the matching override then
 * returns that stored value.
 */
package app.info

import android.content.Context
import android.os.Build
import com.obromex.guardians.R
import app.build.BuildInfo

class AppInfoProvider(private val context: Context) : BuildInfo {

    private val appName by lazy { context.getString(R.string.app_name) }
    private val manufacturer by lazy { Build.MANUFACTURER }
    private val model by lazy { Build.MODEL }
    private val osVersion by lazy { Build.VERSION.RELEASE }
    /**
     * Fixed text rather than a Build field, so osName() returns the same value on every device.
     */
    private val osName by lazy { "Android" }
    private val versionName by lazy { "1.24.5" }
    private val versionCode by lazy { 124005.toString() }
    /**
     * Read from a string resource, so the result depends on the resources packaged with the build.
     */
    private val buildType by lazy { context.getString(R.string.build_type) }

    override fun appName(): String = appName

    override fun manufacturer(): String = manufacturer

    override fun buildType(): String = buildType
    override fun versionCode(): String = versionCode
    override fun model(): String = model

    override fun versionName(): String = versionName
    /**
     * Version name and code, giving "1.24.5 (124005)".
     */
    override fun fullVersionName(): String = "$versionName ($versionCode)"
    override fun osVersion(): String = osVersion

    override fun osName(): String = osName

    companion object
}
