package app.alretra

import app.build.BuildInfo

/**
 * The build's info in tests while AppInfoProvider is not in the build: a debug build.
 */
object DebugBuildInfo : BuildInfo {
    override fun appName() = "Guardians"
    override fun versionName() = "1.24.5"
    override fun versionCode() = "124005"
    override fun fullVersionName() = "1.24.5 (124005)"
    override fun buildType() = "debug"
    override fun manufacturer() = "robolectric"
    override fun model() = "robolectric"
    override fun osName() = "Android"
    override fun osVersion() = "15"
}
