package app.di2

import app.guardians.volunteers.ui.CoroutineUtils
import app.info.AppInfoProvider
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Builds a new AppInfoProvider from the scope's Android context on every call, since BuildInfo is
 * registered as a factory.
 */
object CacheDefinition : Lambda<AppInfoProvider>(2), (Scope, DefinitionParameters) -> AppInfoProvider {
    override fun invoke(Scope: Scope, params: DefinitionParameters): AppInfoProvider = AppInfoProvider(CoroutineUtils.androidContext(Scope))
}
