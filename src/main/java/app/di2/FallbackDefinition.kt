package app.di2

import app.text.NoOpTextProvider
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Ignores the scope and parameters and always returns the same NoOpTextProvider value.
 */
object FallbackDefinition : Lambda<NoOpTextProvider>(2), (Scope, DefinitionParameters) -> NoOpTextProvider {
    override fun invoke(Scope: Scope, params: DefinitionParameters): NoOpTextProvider = NoOpTextProvider
}
