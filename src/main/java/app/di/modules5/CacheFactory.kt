/*
 * Produces a new UpdateGuardianUseCase per request, each wrapping the one GuardiansDataSource
 * single kept under the ScopeKey qualifier.
 */
package app.di.modules5

import app.guardians.domain.GuardiansDataSource
import app.guardians.domain.UpdateGuardianImpl
import app.guardians.domain.UpdateGuardianUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope
import kotlin.jvm.internal.Lambda

object CacheFactory : Lambda<UpdateGuardianUseCase>(2), Function2<Scope, ParametersHolder, UpdateGuardianUseCase> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): UpdateGuardianUseCase {
        // The null parameters argument means the data source definition receives no injected
        // parameters; the incoming parametersHolder is not forwarded.
        return UpdateGuardianImpl(scope.get<GuardiansDataSource>(GuardiansDataSource::class, TypeQualifier(ScopeKey::class), null))
    }
}
