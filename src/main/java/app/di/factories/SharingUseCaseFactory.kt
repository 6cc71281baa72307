package app.di.factories

import app.safety.domain.PowerSaveModeNotifiedImpl
import safety.repository.SafetyRepository
import org.koin.core.scope.Scope

object SharingUseCaseFactory : Function2<Scope, h0.b.c.j.a, PowerSaveModeNotifiedImpl> {
    override fun invoke(p1: Scope, p2: h0.b.c.j.a): PowerSaveModeNotifiedImpl {
        // Builds a new PowerSaveModeNotifiedImpl on each call, using the SafetyRepository from
        // this scope.
        return PowerSaveModeNotifiedImpl(p1.get<SafetyRepository>())
    }
}
