package app.geofence.domain

import app.geofence.model.Place
import usecase.error.UseCase
import usecase.error.UseCaseError

/**
 * Takes a place and yields the updated place or a UseCaseError.
 */
interface UpdatePlace : UseCase<Place, UseCaseError, Place>
