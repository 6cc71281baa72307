package b.a.a.f0.a.remoteconfig

import b.a.a.f0.a.authdefaults.AuthDefaults
import guardians.config.flags.FeatureFlags
import b.a.a.f0.a.onboardingdefaults.OnboardingDefaults
import guardians.config.reports.ReportsConfig
import guardians.config.safety.SafetyConfig
import guardians.config.volunteer.VolunteerConfig

object RemoteConfigDefaults {

    /**
     * Static defaults for all remote config keys, served until remote values
     * are fetched and activated.
     */
    val defaults = AuthDefaults.defaults +
        SafetyConfig.defaults +
        ReportsConfig.defaults +
        OnboardingDefaults.defaults +
        VolunteerConfig.defaults +
        FeatureFlags.defaults
}
