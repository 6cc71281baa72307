/*
 * Builds GuardianSendStreamImpl, which takes motion, location, power, download and safety-state
 * inputs from services resolved in the Koin scope, plus a PresenceInfoToProtoMapper assembled
 * here. That mapper is composed from smaller converters for location, network (cell and Wi-Fi),
 * battery, call and ring mode, and motion activity. Each converter comes from the mapping objects,
 * not from Koin.
 */
package app.di.factories

import app.build.BuildInfo
import app.coroutines.CoroutineContexts
import app.guardian.stream.GuardianSendStreamImpl
import app.motion.mapping.BatteryMappers
import app.motion.mapping.CallMappers
import app.motion.mapping.LocationMappers
import app.motion.mapping.MotionActivityInfoToProtoMapper
import app.motion.mapping.NetworkInfoToConnection
import app.motion.mapping.NetworkMappers
import app.motion.mapping.PairToPhoneStateMapper
import app.motion.mapping.PowerInfoToProtoMapper
import app.motion.mapping.PresenceInfoToProtoMapper
import app.power.monitor.PowerMonitor
import app.presence.MotionSource
import app.safety.domain.SafetyStateUseCase
import app.sharing.LocationSharingService2
import location.monitor.LocationMonitor
import org.koin.core.scope.Scope
import safety.remoteconfig.DownloadService
import org.koin.core.parameter.ParametersHolder

object SharingDataFactory : Function2<Scope, ParametersHolder, GuardianSendStreamImpl> {
    override fun invoke(p1: Scope, p2: ParametersHolder): GuardianSendStreamImpl {
        // The presence mapper is constructed inline, so replacing any of its parts means editing
        // this factory. A Koin definition for those mapper types would not be picked up here.
        return GuardianSendStreamImpl(
            p1.get<CoroutineContexts>(),
            p1.get<MotionSource>(),
            p1.get<LocationMonitor>(),
            p1.get<LocationSharingService2>(),
            PresenceInfoToProtoMapper(
                LocationMappers.locationToProto,
                NetworkInfoToConnection(NetworkMappers.cellToProto, NetworkMappers.wifiToProto),
                PowerInfoToProtoMapper(BatteryMappers.batteryInfoToProto),
                PairToPhoneStateMapper(CallMappers.callStateToProto, CallMappers.ringModeToProto),
                MotionActivityInfoToProtoMapper
            ),
            p1.get<PowerMonitor>(),
            p1.get<DownloadService>(),
            p1.get<SafetyStateUseCase>(),
            p1.get<BuildInfo>()
        )
    }
}
