package app.profile.create

import app.user.upload.model.Gender

class GenderSelectedCoroutine(private val viewModel: CreateProfileViewModel, private val gender: Gender) {
  suspend operator fun invoke() {
    with(viewModel) {
      stateHolder.update<CreateProfileState> {
        // The picked gender, not the state's own (the update runs with the state as receiver).
        copy(gender = this@GenderSelectedCoroutine.gender)
      }
      // Runs after the update so validity sees the new gender.
      updateValidity()
    }
  }
}
