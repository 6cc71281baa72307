/*
 * Handles each location result. A Left is ignored, and a mocked fix that must be blocked resets
 * location sharing. Any other fix updates the follow, user-location and cluster-list states and
 * then chooses a camera move. When isFirstGuardianFetch and isLoading are both false, it frames
 * the user together with any guardian locations and sets isLoading, so later fixes take the other
 * branch while that flag stays true. In that other branch, the camera moves to the user only when
 * the position changed and follow mode is idle.
 */
package app.home.viewmodel

import app.effect.ClusterItemsListViewState
import app.effect.FollowViewState
import app.effect.GuardiansViewState
import app.effect.ScreenState
import app.effect.UserLocationViewState
import app.effect.ViewEffect
import app.presentation.core.event.ViewEvent
import app.guardians.mapping.logLocation
import app.guardians.mapping.shouldBlockMockedLocation
import app.home.presentation.sheets.ClusterListItem
import app.location.LocationRequestState
import app.location.UserLocation
import core.result.Result
import app.maybe.fromNullable
import app.maybe.unitMaybe
import arrow.core.Either
import arrow.core.None
import arrow.core.Some
import arrow.core.toOption

internal class UserLocationObserver2(private val viewModel: HomeViewModel) :
    Function1<Either<LocationRequestState, UserLocation>, Unit> {

    override fun invoke(p1: Either<LocationRequestState, UserLocation>) {
        when (val result = p1) {
            is Either.Right -> {
                val userPos = result.value
                // shouldBlockMockedLocation decides using buildInfo. A blocked fix leaves the
                // follow, user-location and cluster-list states untouched.
                when (shouldBlockMockedLocation(userPos, viewModel.buildInfo)) {
                    true -> viewModel.resetLocationSharingState()
                    false -> {
                        // Read before the user-location state is overwritten below, so the later
                        // same-position check compares against the previous fix.
                        val oldPos =
                            viewModel.stateHolder.stateFlowFor(UserLocationViewState::class).value.location
                        // Any accepted fix enables the locate-me control.
                        viewModel.stateHolder.stateFlowFor(FollowViewState::class)
                            .apply { this.value = this.value.copy(isLocateMeEnabled = true) }
                        // Setting isLocationEnabled together with the position means the next fix
                        // reads this value as oldPos.
                        viewModel.stateHolder.stateFlowFor(UserLocationViewState::class)
                            .apply {
                                this.value = this.value.copy(
                                    location = userPos,
                                    isLocationEnabled = true
                                )
                            }
                        viewModel.stateHolder
                            .stateFlowFor(ClusterItemsListViewState::class).apply {
                            // Only UserItem entries are rebuilt with the new location, keeping
                            // their user. Other items, and a None list, pass through unchanged.
                            this.value = this.value.copy(items = when (val items =
                                this.value.items) {
                                None -> items
                                is Some -> Some(items.value.map {
                                    when (it) {
                                        is ClusterListItem.UserItem -> ClusterListItem.UserItem(
                                            location = userPos.toOption(),
                                            user = it.user
                                        )
                                        else -> it
                                    }

                                })
                            })
                        }
                        // Both atomic flags must be false to enter initial framing. For example,
                        // isFirstGuardianFetch false and isLoading false frames the camera, while
                        // either flag being true goes to the same-position check.
                        when (!viewModel.isFirstGuardianFetch.get() && !viewModel.isLoading.get()) {
                            true -> {
                                val guardians = viewModel.stateHolder
                                    .stateFlowFor(GuardiansViewState::class).value.guardians
                                // A failed follow mode falls back to IdleState and is written back
                                // as Success, so later fixes read a valid mode.
                                val followMode = when (val mode = viewModel.stateHolder
                                    .stateFlowFor(FollowViewState::class).value.followMode) {
                                    is Result.Success -> mode.value
                                    is Result.Failure -> ScreenState.IdleState
                                }
                                viewModel.stateHolder.stateFlowFor(FollowViewState::class)
                                    .apply { this.value = this.value.copy(followMode = Result.Success(followMode)) }
                                // Only a Right is sent as an event. A null guardian list moves the
                                // camera to the user, and an empty list yields unitMaybe, which
                                // carries no event.
                                val cameraEvent: Either<Unit, ViewEvent> =
                                    when (val guardiansResult = fromNullable(guardians)) {
                                        is Either.Right -> {
                                            val guardianList = guardiansResult.value
                                            when (guardianList.isEmpty()) {
                                                true -> unitMaybe()
                                                false -> {
                                                    // Guardians without a location are dropped. For
                                                    // example, three guardians with one known location
                                                    // zoom to the user plus that one location, while no
                                                    // known locations just moves the camera to the user.
                                                    val guardianLocations =
                                                        guardianList.mapNotNull { it.locationOption().getOrNull() }
                                                    when (val locations = fromNullable(
                                                        guardianLocations.takeIf { it.isNotEmpty() })) {
                                                        is Either.Right -> fromNullable(
                                                            ViewEffect.ZoomCameraToUserAndGuardians(userPos, locations.value)
                                                        )
                                                        is Either.Left -> fromNullable(
                                                            ViewEffect.MoveCameraToUser(userPos)
                                                        )
                                                    }
                                                }
                                            }
                                        }
                                        is Either.Left -> fromNullable(ViewEffect.MoveCameraToUser(userPos))
                                    }
                                if (cameraEvent is Either.Right) {
                                    viewModel.notifyViewEvent(cameraEvent.value)
                                }
                                // Set after the camera event, so following fixes skip this branch
                                // while the flag stays true.
                                viewModel.isLoading.set(true)
                            }
                            else -> {
                                // Compares latitude and longitude for exact equality. With no
                                // previous location, the fix always counts as a change.
                                val isSamePosition = oldPos != null &&
                                        userPos.latitude == oldPos.latitude &&
                                        userPos.longitude == oldPos.longitude
                                logLocation(
                                    "HomeViewModel",
                                    "New location acquired, $isSamePosition"
                                )
                                when (isSamePosition) {
                                    false -> {
                                        val followMode = viewModel.stateHolder
                                            .stateFlowFor(FollowViewState::class).value.followMode
                                        logLocation(
                                            "HomeViewModel",
                                            "Follow mode $followMode"
                                        )
                                        // The camera follows the user only in IdleState. Any other
                                        // mode, or a failed follow mode, leaves the camera where
                                        // it is.
                                        when (followMode) {
                                            is Result.Success -> {
                                                when (followMode.value) {
                                                    is ScreenState.IdleState -> {
                                                        logLocation(
                                                            "HomeViewModel",
                                                            "Move to new user pos"
                                                        )
                                                        viewModel.notifyViewEvent(
                                                            ViewEffect.MoveCameraToUser(
                                                                userPos
                                                            )
                                                        )
                                                    }
                                                    else ->{}
                                                }
                                            }
                                            else -> {}
                                        }
                                    }
                                    else -> {}
                                }
                            }
                        }
                    }
                }
            }
            is Either.Left -> {}
        }
    }
}
