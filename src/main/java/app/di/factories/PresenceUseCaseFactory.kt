/*
 * Creates SetPowerSaveModeNotifiedImpl over the SafetyRepository resolved from the Koin scope; no
 * Context or call-site parameters are involved.
 */
package app.di.factories

import app.safety.domain.SetPowerSaveModeNotifiedImpl
import safety.repository.SafetyRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object PresenceUseCaseFactory : Function2<Scope, ParametersHolder, SetPowerSaveModeNotifiedImpl> {
    override fun invoke(p1: Scope, p2: ParametersHolder): SetPowerSaveModeNotifiedImpl {
        return SetPowerSaveModeNotifiedImpl(p1.get<SafetyRepository>())
    }
}
