/*
 * Registers presentation-layer bindings in a Koin module, tying each interface type to a
 * definition object that builds its implementation. Three bindings are single, so Koin keeps the
 * first instance it builds for later lookups. The other six are factory, so each lookup runs the
 * definition again.
 */
package app.di.definitions2

import app.presentation.appstate.AppStateObserver
import app.presentation.deeplink.DeepLinkRouter
import app.error.handler.ErrorHandler
import app.nav.fragment.NavigationRouter
import b.b.a.a.permissions.PermissionChecker
import b.b.a.a.permissions.PermissionRequester
import b.b.a.a.resources.ResourceLookup
import app.presentation.screen.ScreenListener
import app.time.relative.DateFormatter
import org.koin.core.module.Module

/**
 * Implements the function type a module declaration takes, so AppModules can pass this object
 * where a lambda would usually go.
 */
internal object AppModuleDefinition : (Module) -> Unit {
    override fun invoke(module: Module) {
        with(module) {
            single<AppStateObserver>(definition = CoreDefinition)
            factory<PermissionRequester>(definition = ServiceDefinition)
            single<PermissionChecker>(definition = RepositoryDefinition)
            factory<ScreenListener>(definition = DatabaseDefinition)
            factory<ErrorHandler>(definition = ConfigDefinition)
            factory<NavigationRouter>(definition = ProviderDefinition)
            factory<DateFormatter>(definition = LocalDefinition)
            factory<ResourceLookup>(definition = RemoteDefinition)
            single<DeepLinkRouter>(definition = ViewModelDefinition)
        }
    }
}
