package auth.domain

import app.build.BuildInfo
import app.locale.LocaleStore
import app.auth.model.DeviceMetadata
import auth.user.UserRepository
import build.isAlphaBuild
import build.isProductionBuild

/**
 * Saves the build, OS, device and default-language details through the user repository.
 */
class AppConfigFetcher(
    private val buildInfo: BuildInfo,
    private val appLocale: LocaleStore,
    private val userRepo: UserRepository,
) : CommandSender {
    override suspend fun invoke(param: Unit) =
        userRepo.saveSettings(
            DeviceMetadata(
                appVersion = buildInfo.appVersion(),
                buildType = when {
                    // Alpha is checked before production, so a build matching both reports
                    // "alpha"; anything else reports "debug".
                    buildInfo.isAlphaBuild() -> "alpha"
                    buildInfo.isProductionBuild() -> "production"
                    else -> "debug"
                },
                osVersion = buildInfo.osVersion(),
                osName = buildInfo.osName(),
                deviceModel = buildInfo.deviceModel(),
                deviceMake = buildInfo.deviceManufacturer(),
                defaultLanguage = appLocale.getDefaultLanguage())
        )
}
