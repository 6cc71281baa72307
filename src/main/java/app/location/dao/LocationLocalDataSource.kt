/*
 * Implements LocationDataSource on top of a LocationDao. Writes map the domain value to an entity,
 * save it as a one-element array and return the input on success; any Throwable is reported and
 * turned into an Either.Left. Reads are hand-written Flow and FlowCollector pairs: each collect
 * call collects the DAO flow and passes every upstream item through a collector that converts it
 * and emits it downstream. Location entities become Either values, while activity entities pass
 * through two stages, first wrapped in Option and then mapped to the domain model.
 */
package app.location.dao

import android.location.Location
import app.maybe.toMaybe as toResult
import app.location.entity.ActivityTransitionEntity
import app.location.entity.ActivityTransitionEntityMapper
import app.location.entity.ActivityTransitionModelMapper
import app.location.entity.LocationEntity
import app.location.activity2.ClearLocationError
import app.location.activity2.LocationDataSource
import app.location.activity2.UserActivityTransition
import app.location.LocationRequestState
import app.location.UserLocation
import usecase.error.UseCaseError
import arrow.core.Either
import arrow.core.None
import arrow.core.Option
import arrow.core.Some
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import lib.util.report
import lib.util.wrap

/**
 * Location mapping is injected as plain functions, while activity transitions use the fixed
 * ActivityTransitionEntityMapper and ActivityTransitionModelMapper.
 */
class LocationLocalDataSource constructor(
    private val locationDao: LocationDao,
    private val locationToLocationEntityMapper: (Location) -> LocationEntity,
    private val locationEntityToUserLocationMapper: (LocationEntity) -> UserLocation
) : LocationDataSource {

    /**
     * The returned flow's Left type is only NotRequested, yet it fits the wider declared type
     * because Flow and Arrow's Either are covariant; passing this lets the collector reach the
     * private location mapper.
     */
    override fun observeLocation(): Flow<Either<LocationRequestState, UserLocation>> =
        UserLocationFlow(
            upstream = locationDao.locationFlow(),
            locationDataSource = this
        )

    override suspend fun clearLocation(): Either<ClearLocationError, Unit> =
        try {
            locationDao.clearLocations()
            Either.Right(Unit)
        } catch (e: Throwable) {
            e.report()
            // The cause goes through wrap() before being stored in ClearLocationError, whereas the
            // other writes keep the raw Throwable in UseCaseError.UnknownError.
            Either.Left(ClearLocationError(e.wrap()))
        }

    override suspend fun updateLocation(location: Location): Either<UseCaseError, Location> =
        try {
            // The mapper call is inside the try, so a mapping failure is reported and returned as
            // Left just like a DAO failure.
            locationDao.saveLocations(arrayOf(locationToLocationEntityMapper(location)))
            Either.Right(location)
        } catch (e: Throwable) {
            e.report()
            Either.Left(UseCaseError.UnknownError(e))
        }

    // Activity transitions

    override fun observeUserActivity(): Flow<Option<UserActivityTransition>> =
        UserActivityFlow(
            upstream = ActivityTransitionFlow(locationDao.activityTransitionFlow())
        )

    override suspend fun reportUserActivity(
        userActivityTransition: UserActivityTransition
    ): Either<UseCaseError, UserActivityTransition> =
        try {
            // The single entity is saved through the same array-taking DAO method used for
            // batches, and mapper failures are caught like DAO failures.
            ActivityTransitionEntityMapper(userActivityTransition).let { entity ->
                locationDao.saveActivityTransitions(arrayOf(entity))
            }
            Either.Right(userActivityTransition)
        } catch (e: Throwable) {
            e.report()
            Either.Left(UseCaseError.UnknownError(e))
        }

    class UserLocationFlow(
        private val upstream: Flow<LocationEntity>,
        val locationDataSource: LocationLocalDataSource
    ) : Flow<Either<LocationRequestState.NotRequested, UserLocation>> {
        override suspend fun collect(
            collector: FlowCollector<Either<LocationRequestState.NotRequested, UserLocation>>
        ) {
            // Each collect starts its own collection of the DAO flow; nothing is cached or shared,
            // so two subscribers collect the DAO flow independently.
            upstream.collect(
                collector = UserLocationCollector(
                    collector = collector,
                    flow = this
                )
            )
        }
    }

    private class UserLocationCollector(
        private val collector: FlowCollector<Either<LocationRequestState.NotRequested, UserLocation>>,
        private val flow: UserLocationFlow
    ) : FlowCollector<LocationEntity> {
        override suspend fun emit(value: LocationEntity) {
            // Example: when toResult yields Right(entity), the mapper's UserLocation is emitted as
            // Right; any Left is replaced by Left(NotRequested), so its content never reaches
            // subscribers.
            value.toResult().let { result ->
                val re = when (result) {
                    is Either.Right -> {
                        // A nested class may read the outer instance's private property, which is
                        // why the flow carries the data source instance.
                        Either.Right(flow.locationDataSource.locationEntityToUserLocationMapper(result.value))
                    }
                    is Either.Left -> {
                        Either.Left(LocationRequestState.NotRequested)
                    }
                }
                collector.emit(re)
            }
        }
    }

    class ActivityTransitionFlow(
        private val upstream: Flow<ActivityTransitionEntity>
    ) : Flow<Option<ActivityTransitionEntity>> {
        override suspend fun collect(
            collector: FlowCollector<Option<ActivityTransitionEntity>>
        ) {
            upstream.collect(
                collector = ActivityTransitionCollector(
                    collector = collector
                )
            )
        }
    }

    class ActivityTransitionCollector(
        private val collector: FlowCollector<Option<ActivityTransitionEntity>>
    ) : FlowCollector<ActivityTransitionEntity> {
        override suspend fun emit(value: ActivityTransitionEntity) {
            // The result is an Option, so None may reach UserActivityCollector and is passed
            // through there rather than dropped.
            // Room's flow gives null while no transition is stored.
            collector.emit(Option.fromNullable(value))
        }
    }

    class UserActivityFlow(
        private val upstream: Flow<Option<ActivityTransitionEntity>>
    ) : Flow<Option<UserActivityTransition>> {
        override suspend fun collect(
            collector: FlowCollector<Option<UserActivityTransition>>
        ) {
            upstream.collect(
                collector = UserActivityCollector(
                    collector = collector
                )
            )
        }
    }

    class UserActivityCollector(
        private val collector: FlowCollector<Option<UserActivityTransition>>
    ) : FlowCollector<Option<ActivityTransitionEntity>> {
        override suspend fun emit(value: Option<ActivityTransitionEntity>) {
            // Example: Some(entity) becomes Some(ActivityTransitionModelMapper(entity)); an
            // exception from the mapper is not caught here and propagates to whoever collects
            // observeUserActivity.
            collector.emit(
                when (value) {
                    is None -> None
                    is Some -> Some(ActivityTransitionModelMapper(value.value))
                }
            )
        }
    }
}
