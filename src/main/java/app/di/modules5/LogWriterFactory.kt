/*
 * Koin factory for UserNotifiedAboutGuardian: each call resolves the ScopeKey data source from the
 * scope and wraps it in a new implementation.
 */
package app.di.modules5

import app.guardians.domain.GuardiansDataSource
import app.guardians.domain.UserNotifiedAboutGuardian
import app.guardians.domain.UserNotifiedAboutGuardianImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope
import kotlin.jvm.internal.Lambda

object LogWriterFactory : Lambda<UserNotifiedAboutGuardian>(2), Function2<Scope, ParametersHolder, UserNotifiedAboutGuardian> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): UserNotifiedAboutGuardian {
        // Because the data source is a single, each use case built here holds the same data source
        // instance as the other use cases.
        return UserNotifiedAboutGuardianImpl(scope.get<GuardiansDataSource>(GuardiansDataSource::class, TypeQualifier(ScopeKey::class), null))
    }
}
