package app.di.factories

import app.coroutines.CoroutineContexts
import app.guardian.stream.GuardiansStatusStreams
import app.guardians.status.GuardiansStatusManagerImpl
import app.safety.state.SafetyStateReader
import org.koin.core.scope.Scope

object SharingManagerFactory : Function2<Scope, h0.b.c.j.a, GuardiansStatusManagerImpl> {
    override fun invoke(p1: Scope, p2: h0.b.c.j.a): GuardiansStatusManagerImpl {
        // Arguments are positional and must match the constructor: coroutine contexts, then the
        // state reader, then the status streams.
        return GuardiansStatusManagerImpl(p1.get<CoroutineContexts>(), p1.get<SafetyStateReader>(), p1.get<GuardiansStatusStreams>())
    }
}
