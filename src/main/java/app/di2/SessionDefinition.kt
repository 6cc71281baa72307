/*
 * Creates a new AppRestarter, with no dependencies, each time AppModuleBuilder's Initializer
 * factory is resolved.
 */
package app.di2

import app.restart.AppRestarter
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SessionDefinition : Lambda<AppRestarter>(2), (Scope, ParametersHolder) -> AppRestarter {
    override fun invoke(Scope: Scope, params: ParametersHolder): AppRestarter = AppRestarter()
}
