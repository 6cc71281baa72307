/*
 * Declares a use case that takes a Long id and yields a single Place.
 */
package app.geofence.domain

import app.place.tag.Place
import usecase.error.UseCase
import usecase.error.UseCaseError

interface PlaceByIdUseCase : UseCase<Long, UseCaseError, Place>
