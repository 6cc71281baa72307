package app.di2

import app.guardians.dispatch.DispatchViewModel
import guardians.remotereports.SyncObserver
import app.build.BuildInfo
import app.startup.Initializer
import app.text.TextProvider
import app.session.SessionRepositoryContract
import app.notification.intent.NotificationIntentProvider
import kotlin.jvm.internal.Lambda
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

object AppModuleBuilder : Lambda<Unit>(1), (Module) -> Unit {
    override fun invoke(Module: Module) {
        // No definition below has secondary types, so each type is bound only under its declared
        // class.
        // TextProvider is a single, though its provider returns a fixed value anyway.
        Module.single<TextProvider>(definition = FallbackDefinition)
        Module.factory<BuildInfo>(definition = CacheDefinition)
        Module.factory<NotificationIntentProvider>(definition = ClientDefinition)
        // SessionRepositoryContract is backed by EndSessionImpl. As a factory, every lookup
        // rebuilds it.
        Module.factory<SessionRepositoryContract>(definition = ComponentFactoryDefinition)
        // A factory served as a ViewModel.
        Module.viewModel<DispatchViewModel>(definition = TrackingDefinition)
        Module.single<SyncObserver>(definition = ContentDefinition)
        Module.factory<Initializer>(definition = SessionDefinition)
    }
}
