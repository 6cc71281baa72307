/*
 * Supplies StartFollowingGuardian by wrapping the ScopeKey-qualified GuardiansDataSource; a new
 * use case is built on every lookup since it is registered as a factory.
 */
package app.di.modules5

import app.guardians.domain.GuardiansDataSource
import app.guardians.domain.StartFollowingGuardian
import app.guardians.domain.StartFollowingGuardianImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope
import kotlin.jvm.internal.Lambda

object NetworkFactory : Lambda<StartFollowingGuardian>(2), Function2<Scope, ParametersHolder, StartFollowingGuardian> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): StartFollowingGuardian {
        // Only the data source is injected; parametersHolder is ignored.
        return StartFollowingGuardianImpl(scope.get<GuardiansDataSource>(GuardiansDataSource::class, TypeQualifier(ScopeKey::class), null))
    }
}
