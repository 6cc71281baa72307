package app.di2

import app.guardians.dispatch.DispatchViewModel
import app.guardians.volunteers.ui.CoroutineUtils
import guardians.alretra.SyncObserver
import app.build.BuildInfo
import app.startup.Initializer
import app.text.TextProvider
import app.session.SessionRepositoryContract
import app.notification.intent.NotificationIntentProvider
import kotlin.jvm.internal.Lambda
import kotlin.reflect.KClass
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.module.Module

object AppModuleBuilder : Lambda<Unit>(1), (Module) -> Unit {
    override fun invoke(Module: Module) {
        // One empty list is shared by every definition below, so each type is bound only under its
        // declared class.
        val secondaryTypes: List<KClass<*>> = emptyList()
        // TextProvider is a single, though its provider returns a fixed value anyway.
        CoroutineUtils.addDefinition(Module.definitions, BeanDefinition(Module.rootScope, TextProvider::class, null, FallbackDefinition, Kind.Single, secondaryTypes, Module.makeOptions(false, false)))
        CoroutineUtils.addDefinition(Module.definitions, BeanDefinition(Module.rootScope, BuildInfo::class, null, CacheDefinition, Kind.Factory, secondaryTypes, Module.makeOptions(false, false)))
        CoroutineUtils.addDefinition(Module.definitions, BeanDefinition(Module.rootScope, NotificationIntentProvider::class, null, ClientDefinition, Kind.Factory, secondaryTypes, Module.makeOptions(false, false)))
        // SessionRepositoryContract is backed by EndSessionImpl. As a factory, every lookup
        // rebuilds it.
        CoroutineUtils.addDefinition(Module.definitions, BeanDefinition(Module.rootScope, SessionRepositoryContract::class, null, ComponentFactoryDefinition, Kind.Factory, secondaryTypes, Module.makeOptions(false, false)))
        // Kept in a local so the same definition object is both added and then flagged.
        val dispatchDefinition = BeanDefinition(Module.rootScope, DispatchViewModel::class, null, TrackingDefinition, Kind.Factory, secondaryTypes, Module.makeOptions(false, false))
        CoroutineUtils.addDefinition(Module.definitions, dispatchDefinition)
        // Marks the factory so it is served as a ViewModel.
        CoroutineUtils.setIsViewModel(dispatchDefinition)
        CoroutineUtils.addDefinition(Module.definitions, BeanDefinition(Module.rootScope, SyncObserver::class, null, ContentDefinition, Kind.Single, secondaryTypes, Module.makeOptions(false, false)))
        CoroutineUtils.addDefinition(Module.definitions, BeanDefinition(Module.rootScope, Initializer::class, null, SessionDefinition, Kind.Factory, secondaryTypes, Module.makeOptions(false, false)))
    }
}
