/*
 * Creates PowerSaveModeNotifiedImpl over the SafetyRepository from the Koin scope, in the same
 * shape as SetPowerSaveModeNotifiedImpl in PresenceUseCaseFactory.
 */
package app.di.factories

import app.safety.domain.PowerSaveModeNotifiedImpl
import safety.repository.SafetyRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object SharingUseCaseFactory : Function2<Scope, ParametersHolder, PowerSaveModeNotifiedImpl> {
    override fun invoke(p1: Scope, p2: ParametersHolder): PowerSaveModeNotifiedImpl {
        return PowerSaveModeNotifiedImpl(p1.get<SafetyRepository>())
    }
}
