/*
 * Builds a new AppInfoProvider from the Android context that Koin was started with;
 * AppModuleBuilder registers it as a factory for BuildInfo.
 */
package app.di2

import app.info.AppInfoProvider
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.android.ext.koin.androidContext

object CacheDefinition : Lambda<AppInfoProvider>(2), (Scope, ParametersHolder) -> AppInfoProvider {
    override fun invoke(Scope: Scope, params: ParametersHolder): AppInfoProvider = AppInfoProvider(Scope.androidContext())
}
