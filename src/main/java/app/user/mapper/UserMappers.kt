/*
 * Exposes the two mappers as function values; UserModelMapper calls genderMapper here to convert
 * genders.
 */
package app.user.mapper

import app.user.upload.model.Gender
import app.user.upload.model.User
import com.bradanix.auth.user.data.remote.entities.UserRemote

object UserMappers {
  val userMapper: (UserRemote) -> User = UserModelMapper
  val genderMapper: (String) -> Gender = GenderMapper
}
