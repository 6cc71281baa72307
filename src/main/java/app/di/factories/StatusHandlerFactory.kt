package app.di.factories

import app.safety.domain.SafetyStateAdapter
import safety.repository.SafetyRepository
import org.koin.core.scope.Scope

object StatusHandlerFactory : Function2<Scope, h0.b.c.j.a, SafetyStateAdapter> {
    override fun invoke(p1: Scope, p2: h0.b.c.j.a): SafetyStateAdapter {
        // Wraps the scope's SafetyRepository; nothing else is passed to the adapter.
        return SafetyStateAdapter(p1.get<SafetyRepository>())
    }
}
