/*
 * Returns a fresh HomeIntentFactory on each lookup; AppModuleBuilder binds it as a factory for
 * NotificationIntentProvider, with no dependencies.
 */
package app.di2

import app.notification.HomeIntentFactory
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ClientDefinition : Lambda<HomeIntentFactory>(2), (Scope, ParametersHolder) -> HomeIntentFactory {
    override fun invoke(Scope: Scope, params: ParametersHolder): HomeIntentFactory = HomeIntentFactory()
}
