/*
 * Koin definition function that builds a SafetyRepositoryImpl from two dependencies looked up in
 * the calling scope.
 */
package app.di.factories

import safety.local.SafetyLocalDataSource
import app.safety.remote.SafetyDataSource
import safety.repository.SafetyRepositoryImpl
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AccountRepositoryFactory : Lambda<SafetyRepositoryImpl>(2), Function2<Scope, ParametersHolder, SafetyRepositoryImpl> {
    /**
     * The ParametersHolder is ignored; both constructor arguments come from scope.get, the local
     * data source first and the remote one second.
     */
    override fun invoke(
        scope: Scope,
        _p: ParametersHolder,
    ): SafetyRepositoryImpl = SafetyRepositoryImpl(scope.get<SafetyLocalDataSource>(), scope.get<SafetyDataSource>())
}
