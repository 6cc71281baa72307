/*
 * Saves a place under the current session's user: it reads the session, takes its userId, and
 * passes that with the place to the data source.
 */
package app.geofence.domain

import app.place.tag.Place
import arrow.core.Either
import arrow.core.left
import arrow.core.right
import auth.session.api.SessionReader
import core.result.toEither
import usecase.error.UseCaseError

class SavePlaceImpl(
  private val placesDataSource: PlacesDataSource,
  private val getSession: SessionReader
) : SavePlace {

  override suspend fun execute(placeToSave: Place): Either<UseCaseError, Place> =
    with(getSession(Unit)) {
      val savedPlace = if (this is Either.Right) {
        when (val userId = this.value.userId) {
          is Either.Right -> {
            when (val result = placesDataSource.savePlace(userId.value, placeToSave).toEither()) {
              is Either.Right -> result.value
              else -> null
            }
          }
          else -> null
        }
      } else null
      // No session, no userId or a failed save all end up as UnknownError.
      savedPlace?.right() ?: UseCaseError.UnknownError().left()
    }
}
