/*
 * Assembles FetchGuardians from three resolved dependencies: the ScopeKey data source, a
 * GuardianListUseCase and a SortGuardians, passed in that order to the constructor.
 */
package app.di.modules5

import app.guardians.domain.FetchGuardians
import app.guardians.domain.FetchGuardiansImpl
import app.guardians.domain.GuardianListUseCase
import app.guardians.domain.GuardiansDataSource
import app.guardians.domain.SortGuardians
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope
import kotlin.jvm.internal.Lambda

object PipelineFactory : Lambda<FetchGuardians>(2), Function2<Scope, ParametersHolder, FetchGuardians> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): FetchGuardians {
        // GuardianListUseCase is resolved without a qualifier, so its definition must be
        // unqualified; if Koin finds none, this factory fails.
        return FetchGuardiansImpl(scope.get<GuardiansDataSource>(GuardiansDataSource::class, TypeQualifier(ScopeKey::class), null), scope.get<GuardianListUseCase>(GuardianListUseCase::class, null, null), scope.get<SortGuardians>(SortGuardians::class, null, null))
    }
}
