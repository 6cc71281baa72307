/*
 * Assembles GuardiansStatusStreamsImpl by taking its coroutine contexts, sharing and status
 * services and guardian use cases from the Koin scope. Its two mappers are built directly here
 * instead of being resolved from Koin.
 */
package app.di.factories

import app.coroutines.CoroutineContexts
import app.guardian.stream.GuardiansStatusStreamsImpl
import app.guardians.domain.GetGuardians
import app.guardians.domain.SaveGuardiansUseCase
import app.guardians.map2.BitmapUtils
import app.motion.mapping.GuardiansStatusMapper
import app.sharing.GuardiansStatusService
import app.sharing.LocationSharingService2
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object LocationStatusFactory : Function2<Scope, ParametersHolder, GuardiansStatusStreamsImpl> {
    override fun invoke(p1: Scope, p2: ParametersHolder): GuardiansStatusStreamsImpl {
        // BitmapUtils.createLocationAndPresenceInfoWithTimeMapper() is called twice, so the
        // standalone mapper and the one wrapped by GuardiansStatusMapper each come from their own
        // call.
        return GuardiansStatusStreamsImpl(
            p1.get<CoroutineContexts>(),
            p1.get<LocationSharingService2>(),
            p1.get<GuardiansStatusService>(),
            BitmapUtils.createLocationAndPresenceInfoWithTimeMapper(),
            GuardiansStatusMapper(BitmapUtils.createLocationAndPresenceInfoWithTimeMapper()),
            p1.get<GetGuardians>(),
            p1.get<SaveGuardiansUseCase>()
        )
    }
}
