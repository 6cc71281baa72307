/*
 * Creates a SetSharingStateImpl for Koin from a repository resolved in the calling scope.
 */
package app.di.factories

import app.safety.domain.SetSharingStateImpl
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CartViewModelFactory : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {
    /**
     * scope.get has no explicit type, so Kotlin infers it from the safetyRepository parameter, and
     * that parameter decides the lookup.
     */
    override fun invoke(
        scope: Scope,
        _p: ParametersHolder,
    ): Any =
        SetSharingStateImpl(safetyRepository = scope.get())
}
