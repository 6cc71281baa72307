/*
 * Declares a use case that takes no input and yields the saved place list.
 */
package app.geofence.domain

import app.place.tag.Place
import usecase.error.UseCase
import usecase.error.UseCaseError

interface GetSavedPlaces : UseCase<Unit, UseCaseError, List<Place>>
