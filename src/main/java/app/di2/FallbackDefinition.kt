/*
 * Hands Koin the AppPackageProvider object itself, imported here as NoOpTextProvider, as the
 * TextProvider single, without looking up any dependency.
 */
package app.di2

import app.config.AppPackageProvider as NoOpTextProvider
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object FallbackDefinition : Lambda<NoOpTextProvider>(2), (Scope, ParametersHolder) -> NoOpTextProvider {
    override fun invoke(Scope: Scope, params: ParametersHolder): NoOpTextProvider = NoOpTextProvider
}
