package app.di.factories

import app.safety.remote.SafetyRemoteDataSourceImpl
import app.safety.remote.SafetyService
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Lambda arity 2 matches the (Scope, DefinitionParameters) pair. scope.get fails when no
 * SafetyService definition is registered.
 */
object SessionRepositoryFactory : Lambda<SafetyRemoteDataSourceImpl>(2), Function2<Scope, DefinitionParameters, SafetyRemoteDataSourceImpl> {
    override fun invoke(
        scope: Scope,
        _p: DefinitionParameters,
    ): SafetyRemoteDataSourceImpl = SafetyRemoteDataSourceImpl(scope.get<SafetyService>())
}
