/*
 * Produces GuardiansReset around the ScopeKey-qualified data source, so the reset use case holds
 * the same instance the other use cases hold.
 */
package app.di.modules5

import app.guardians.domain.GuardiansDataSource
import app.guardians.domain.GuardiansReset
import app.guardians.domain.GuardiansResetImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope
import kotlin.jvm.internal.Lambda

object SessionFactory : Lambda<GuardiansReset>(2), Function2<Scope, ParametersHolder, GuardiansReset> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GuardiansReset {
        // A new GuardiansResetImpl is returned per lookup; only its data source is shared.
        return GuardiansResetImpl(scope.get<GuardiansDataSource>(GuardiansDataSource::class, TypeQualifier(ScopeKey::class), null))
    }
}
