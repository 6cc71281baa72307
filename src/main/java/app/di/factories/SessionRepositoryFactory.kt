package app.di.factories

import app.safety.remote.SafetyRemoteDataSourceImpl
import app.safety.remote.SafetyService
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Lambda arity 2 matches the (Scope, ParametersHolder) pair. scope.get fails when no
 * SafetyService definition is registered.
 */
object SessionRepositoryFactory : Lambda<SafetyRemoteDataSourceImpl>(2), Function2<Scope, ParametersHolder, SafetyRemoteDataSourceImpl> {
    override fun invoke(
        scope: Scope,
        _p: ParametersHolder,
    ): SafetyRemoteDataSourceImpl = SafetyRemoteDataSourceImpl(scope.get<SafetyService>())
}
