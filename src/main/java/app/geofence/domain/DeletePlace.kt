/*
 * Use case contract: deletes a given Place, Unit result, UseCaseError failures.
 */
package app.geofence.domain

import app.place.tag.Place
import usecase.error.UseCase
import usecase.error.UseCaseError

interface DeletePlace : UseCase<Place, UseCaseError, Unit>
