package app.build

/**
 * What the app knows about its own build and the device it runs on.
 */
interface BuildInfo {
    fun appName(): String
    fun versionName(): String
    fun versionCode(): String

    /** Version name and code, for display. */
    fun fullVersionName(): String

    /** The build variant: "debug", "alphaRelease", "internalSharing" or "release". */
    fun buildType(): String
    fun manufacturer(): String
    fun model(): String
    fun osName(): String
    fun osVersion(): String

    fun appVersion(): String = versionName()
    fun appVersionCode(): String = versionCode()
    fun deviceManufacturer(): String = manufacturer()
    fun deviceModel(): String = model()

    fun isDebugBuild(): Boolean = buildType() == "debug"
    fun isAlphaBuild(): Boolean = buildType() == "alphaRelease"
    fun isAlphaOrDebugBuild(): Boolean = isAlphaBuild() || isDebugBuild()
    fun isProductionBuild(): Boolean = buildType() == "release"

    /**
     * Whether remote reports are sent: by default from every build but the production one.
     */
    fun isReportingEnabled(): Boolean = !isProductionBuild()
}
