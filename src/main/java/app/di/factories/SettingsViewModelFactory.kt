/*
 * Koin definition function that builds a SharingEntriesReader from one dependency resolved in the
 * scope.
 */
package app.di.factories

import app.safety.domain.SharingEntriesReader
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SettingsViewModelFactory : Lambda<SharingEntriesReader>(2), Function2<Scope, ParametersHolder, SharingEntriesReader> {
    /**
     * scope.get has no explicit type, so Kotlin infers it from the SharingEntriesReader
     * constructor parameter.
     */
    override fun invoke(
        scope: Scope,
        _params: ParametersHolder,
    ): SharingEntriesReader = SharingEntriesReader(scope.get())
}
