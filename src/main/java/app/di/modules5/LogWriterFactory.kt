package app.di.modules5

import app.guardians.domain.GuardiansDataSource
import app.guardians.domain.UserNotifiedAboutGuardian
import app.guardians.domain.UserNotifiedAboutGuardianImpl
import h0.b.c.j.DefinitionParameters
import h0.b.c.k.TypeQualifier
import h0.b.c.m.Scope
import kotlin.jvm.internal.Lambda

object LogWriterFactory : Lambda<UserNotifiedAboutGuardian>(2), Function2<Scope, DefinitionParameters, UserNotifiedAboutGuardian> {

    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): UserNotifiedAboutGuardian {
        // The notified flag is recorded through the routeVariant data source shared with the other
        // guardian use cases.
        return UserNotifiedAboutGuardianImpl(scope.get<GuardiansDataSource>(GuardiansDataSource::class, TypeQualifier(ScopeKey::class), null))
    }
}
