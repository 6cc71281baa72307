/*
 * Registers the geofencing graph in one Koin module, mapping each domain interface to a factory
 * object. Three PlacesDataSource definitions are told apart by marker-class qualifiers. The
 * GeofenceScope one is a single shared by the place, save, update, delete and observe use cases.
 * Koin resolves definitions only when they are requested, so the order of declaration does not
 * constrain dependencies.
 */
package app.geofencing.di

import unnamed.PlacesDependenciesFactory
import places.remote.PlacesService
import app.geofence.domain.DeleteLocalSavedPlaces
import app.geofence.domain.DeletePlace
import app.geofence.domain.GeofenceHandler
import app.geofence.domain.GeofencingApi
import app.geofence.domain.GetLocalSavedPlaces
import app.geofence.domain.GetSavedPlaces
import app.geofence.domain.PlaceByIdUseCase
import app.geofence.domain.PlacesDataSource
import app.geofence.domain.PlacesMaintenance
import app.geofence.domain.SavePlace
import app.geofence.domain.SavedPlacesFlowUseCase
import app.geofence.domain.UpdatePlace
import com.google.android.gms.location.GeofencingClient
import org.koin.core.qualifier.TypeQualifier
import org.koin.dsl.module

object GeofenceModule {
    val geofenceModule = module {
        single<PlacesDataSource>(TypeQualifier(GeofencePlace::class), definition = PlacesDependenciesFactory.InitialVariant)
        single<PlacesDataSource>(TypeQualifier(GeofenceScope::class), definition = PlacesDependenciesFactory.PlaceVariant)
        // Declared as a factory, so GetLocalSavedPlaces and DeleteLocalSavedPlaces each receive a
        // new data source on every injection.
        factory<PlacesDataSource>(TypeQualifier(MapHelpers::class), definition = PlacesDependenciesFactory.FullVariant)
        factory<GetSavedPlaces>(definition = GeofenceTrackerFactory)
        factory<SavedPlacesFlowUseCase>(definition = GeofenceObserverFactory)
        factory<PlaceByIdUseCase>(definition = GeofenceAlarmFactory)
        factory<SavePlace>(definition = GeofenceSettingsFactory)
        factory<UpdatePlace>(definition = GeofenceSyncFactory)
        factory<DeletePlace>(definition = GeofenceRemoteFactory)
        // This singleton captures one GetLocalSavedPlaces instance when it is created and keeps it
        // for as long as the module's container lives.
        single<GeofencingApi>(definition = GeofenceListenerFactory)
        single<GeofencingClient>(definition = GeofencingClientFactory)
        factory<GeofenceHandler>(definition = GeofenceUseCaseFactory)
        factory<PlacesService>(definition = GeofenceResponseFactory)
        single<PlacesMaintenance>(definition = GeofenceConfigFactory)
        factory<GetLocalSavedPlaces>(definition = GeofenceManagerFactory)
        factory<DeleteLocalSavedPlaces>(definition = GeofenceCacheFactory)
    }
}
