package app.profile.create

import app.user.upload.model.Gender

class GenderSelectedCoroutine(private val viewModel: CreateProfileViewModel, private val gender: Gender) {
  suspend operator fun invoke() {
    with(viewModel) {
      stateHolder.update<CreateProfileState> {
        copy(gender = gender)
      }
      // Runs after the update so validity sees the new gender.
      updateValidity()
    }
  }
}
