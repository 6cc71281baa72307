/*
 * Supplies SaveGuardiansUseCase as a SaveGuardiansImpl over the ScopeKey-qualified data source,
 * built anew for each lookup.
 */
package app.di.modules5

import app.guardians.domain.GuardiansDataSource
import app.guardians.domain.SaveGuardiansImpl
import app.guardians.domain.SaveGuardiansUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope
import kotlin.jvm.internal.Lambda

object UseCaseFactory : Lambda<SaveGuardiansUseCase>(2), Function2<Scope, ParametersHolder, SaveGuardiansUseCase> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SaveGuardiansUseCase {
        // If the ScopeKey single cannot be created, this lookup fails with it, since the data
        // source is resolved here before construction.
        return SaveGuardiansImpl(scope.get<GuardiansDataSource>(GuardiansDataSource::class, TypeQualifier(ScopeKey::class), null))
    }
}
