/*
 * Collects device and build details plus the default language into one DeviceMetadata and hands it
 * to the user repository's saveSettings, returning that call's result.
 */
package auth.domain

import app.build.BuildInfo
import app.locale.LocaleStore
import app.auth.model.DeviceMetadata
import app.user.upload.UserRepository

class AppConfigFetcher(
    private val buildInfo: BuildInfo,
    private val appLocale: LocaleStore,
    private val userRepo: UserRepository,
) : CommandSender {
    override suspend fun execute(params: Unit) =
        userRepo.saveSettings(
            DeviceMetadata(
                appVersion = buildInfo.appVersion(),
                appBuild = when {
                    // Alpha is checked before production, so a build reporting both is labelled
                    // alpha; one reporting neither falls through to debug.
                    buildInfo.isAlphaBuild() -> "alpha"
                    buildInfo.isProductionBuild() -> "production"
                    else -> "debug"
                },
                osVersion = buildInfo.osVersion(),
                osName = buildInfo.osName(),
                deviceModel = buildInfo.deviceModel(),
                deviceManufacturer = buildInfo.deviceManufacturer(),
                locale = appLocale.getDefaultLanguage())
        )
}
