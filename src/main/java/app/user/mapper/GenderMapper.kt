/*
 * Maps a gender string to a Gender whose second value is always -1; matching is case-sensitive, so
 * "Male" gives -1.
 */
package app.user.mapper

import app.user.upload.model.Gender

object GenderMapper : (String) -> Gender {
  override fun invoke(gender: String): Gender {
    // Unrecognised values map to -1
    return Gender(
      when (gender) {
        "male" -> 0
        "female" -> 1
        "other" -> 2
        else -> -1
      },
      -1
    )
  }
}
