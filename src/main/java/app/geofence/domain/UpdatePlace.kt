/*
 * Use case taking a Place and returning a UseCaseError or the updated Place.
 */
package app.geofence.domain

import app.place.tag.Place
import usecase.error.UseCase
import usecase.error.UseCaseError

interface UpdatePlace : UseCase<Place, UseCaseError, Place>
