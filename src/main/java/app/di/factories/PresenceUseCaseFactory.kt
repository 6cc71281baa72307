package app.di.factories

import app.safety.domain.SetPowerSaveModeNotifiedImpl
import safety.repository.SafetyRepository
import org.koin.core.scope.Scope

object PresenceUseCaseFactory : Function2<Scope, h0.b.c.j.a, SetPowerSaveModeNotifiedImpl> {
    override fun invoke(p1: Scope, p2: h0.b.c.j.a): SetPowerSaveModeNotifiedImpl {
        // Needs the same single dependency as PowerSaveModeNotifiedImpl's factory; only the built
        // class differs.
        return SetPowerSaveModeNotifiedImpl(p1.get<SafetyRepository>())
    }
}
