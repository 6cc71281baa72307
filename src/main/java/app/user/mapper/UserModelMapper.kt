/*
 * Converts a UserRemote to a User; gender goes through GenderMapper and photo takes the avatar
 * URL, both staying null when their remote source is null.
 */
package app.user.mapper

import app.user.upload.model.User
import com.bradanix.auth.user.data.remote.entities.UserRemote

object UserModelMapper : (UserRemote) -> User {
  override fun invoke(remote: UserRemote): User {
    return User(
      "",
      name = remote.name,
      gender = remote.gender?.let { UserMappers.genderMapper(it) },
      yearOfBirth = remote.yearOfBirth,
      photo = remote.avatar?.url
    )
  }
}
