/*
 * Creates GuardiansStatusManagerImpl from the coroutine contexts, safety state reader and
 * guardians status streams resolved from Koin. The streams are requested through the
 * GuardiansStatusStreams interface, not through an implementation class.
 */
package app.di.factories

import app.coroutines.CoroutineContexts
import app.guardian.stream.GuardiansStatusStreams
import app.guardians.status.GuardiansStatusManagerImpl
import app.safety.state.SafetyStateReader
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object SharingManagerFactory : Function2<Scope, ParametersHolder, GuardiansStatusManagerImpl> {
    override fun invoke(p1: Scope, p2: ParametersHolder): GuardiansStatusManagerImpl {
        return GuardiansStatusManagerImpl(p1.get<CoroutineContexts>(), p1.get<SafetyStateReader>(), p1.get<GuardiansStatusStreams>())
    }
}
