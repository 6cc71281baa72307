package app.di.factories

import app.safety.domain.SharingServiceAdapter
import app.sharing.SharingService
import org.koin.core.scope.Scope

object ReportFactory : Function2<Scope, h0.b.c.j.a, SharingServiceAdapter> {
    override fun invoke(p1: Scope, p2: h0.b.c.j.a): SharingServiceAdapter {
        // Adapts the scope's SharingService; the adapter receives nothing else.
        return SharingServiceAdapter(p1.get<SharingService>())
    }
}
