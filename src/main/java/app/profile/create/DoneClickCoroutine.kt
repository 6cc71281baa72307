/*
 * Fetches the session user, takes its id and saves the profile with it. Any failure along the way
 * is ignored.
 */
package app.profile.create

import arrow.core.flatMap

class DoneClickCoroutine(private val viewModel: CreateProfileViewModel) {
  suspend operator fun invoke() {
    viewModel.session.execute(Unit)
      .flatMap { user -> user.userId }
      .fold({}, { userId -> viewModel.saveProfile(userId) })
  }
}
