/*
 * Registers location dependencies in one Koin module exposed as AppModule.module. Two
 * LocationDataSource bindings are told apart by the AppModuleTags and AppModuleKeys class
 * qualifiers. Every consumer declared here resolves the AppModuleTags singleton, so the monitor
 * and all use cases share one instance. Most other bindings are factories that yield a new object
 * per injection, while the monitor is a singleton.
 */
package app.di6

import app.build.BuildInfo
import app.location.distance.DistanceCalculator
import app.location.distance.CalculateDistanceImpl
import app.location.activity.ActivityMonitor
import app.location.activity.LocationActivityMonitorImpl
import location.context.LocationContextHolder
import location.context.LocationContextMarker
import app.location.activity2.ActivityTransitionHandler
import app.location.activity2.ActivityTransitionHandlerImpl
import app.location.activity2.ClearLocationUseCase
import app.location.activity2.ClearLocationUseCaseImpl
import app.location.activity2.GetUserActivityFlowImpl
import app.location.activity2.LocationDataSource
import unnamed.LocationDependenciesFactory
import app.location.activity2.UserActivityFlowUseCase
import location.monitor.LocationMonitor
import location.monitor.LocationMonitorImpl
import location.provider.LocationProvider
import app.location.google.GoogleLocationProvider
import org.koin.android.ext.koin.androidApplication
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

object AppModule {

    val module: Module = module {

        single<LocationDataSource>(named<AppModuleTags>()) {

            // Runs once, on the first lookup; the scope and that lookup's parameters reach the
            // factory, and parameters passed to later lookups are ignored.
            LocationDependenciesFactory.InitialVariant(this, it) as LocationDataSource
        }

        // Each lookup with this qualifier builds a new device store; the singleton above wraps one.
        factory<LocationDataSource>(named<AppModuleKeys>()) {

            LocationDependenciesFactory.LocationVariant(this, it) as LocationDataSource
        }

        factory<LocationProvider> {

            GoogleLocationProvider(androidApplication(), get<BuildInfo>())
        }

        // Created once, so the factory LocationProvider resolved here stays bound to this monitor
        // for its whole lifetime.
        single<LocationMonitor> {

            LocationMonitorImpl(
                androidApplication(),
                get<LocationDataSource>(named<AppModuleTags>()),
                get<LocationProvider>(),
                get<BuildInfo>()
            )
        }

        factory<ClearLocationUseCase> {

            ClearLocationUseCaseImpl(get<LocationDataSource>(named<AppModuleTags>()))
        }

        factory<DistanceCalculator> {

            CalculateDistanceImpl()
        }

        factory<LocationContextMarker> {

            LocationContextHolder(androidApplication())
        }

        factory<ActivityMonitor> {

            LocationActivityMonitorImpl(androidApplication())
        }

        // Each new handler still receives the same tagged singleton data source rather than a
        // fresh one.
        factory<ActivityTransitionHandler> {

            ActivityTransitionHandlerImpl(
                get<LocationDataSource>(named<AppModuleTags>())
            )
        }

        factory<UserActivityFlowUseCase> {

            GetUserActivityFlowImpl(get<LocationDataSource>(named<AppModuleTags>()))
        }
    }
}
