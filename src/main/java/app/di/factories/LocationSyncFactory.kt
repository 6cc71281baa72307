/*
 * Wires PresenceInfoMonitorImpl to its device-state sources (network, phone state, power, location
 * and user activity) together with the safety state, notification helper and policy, and the
 * sharing, power-save and safety-mode use cases. Every dependency except the Android Context comes
 * from the Koin scope, so each must be declared in a loaded module or resolution fails when this
 * factory runs.
 */
package app.di.factories

import app.coroutines.CoroutineContexts
import app.location.activity2.UserActivityFlowUseCase
import app.network.telephony.NetworkInfoSource
import app.notification.policy.NotificationPolicy
import app.notifications.NotificationHelper
import app.power.monitor.PowerMonitor
import app.presence.PresenceInfoMonitorImpl
import app.safety.domain.PowerSaveModeNotifiedUseCase
import app.safety.domain.SafetyModeUseCase
import app.safety.domain.SharingActiveUseCase
import app.safety.state.SafetyStateReader
import location.monitor.LocationMonitor
import org.koin.core.scope.Scope
import phone.monitor.PhoneStateMonitor
import org.koin.core.parameter.ParametersHolder
import org.koin.android.ext.koin.androidContext

object LocationSyncFactory : Function2<Scope, ParametersHolder, PresenceInfoMonitorImpl> {
    override fun invoke(p1: Scope, p2: ParametersHolder): PresenceInfoMonitorImpl {
        // Each get call resolves by type, so whether it returns a shared or a new instance depends
        // on how that type is declared in its module.
        return PresenceInfoMonitorImpl(
            p1.get<CoroutineContexts>(),
            p1.androidContext(),
            p1.get<NetworkInfoSource>(),
            p1.get<PhoneStateMonitor>(),
            p1.get<PowerMonitor>(),
            p1.get<SafetyStateReader>(),
            p1.get<NotificationHelper>(),
            p1.get<SharingActiveUseCase>(),
            p1.get<PowerSaveModeNotifiedUseCase>(),
            p1.get<SafetyModeUseCase>(),
            p1.get<UserActivityFlowUseCase>(),
            p1.get<LocationMonitor>(),
            p1.get<NotificationPolicy>()
        )
    }
}
