/*
 * Declares a data use case that takes a guardian and yields a guardian.
 */
package app.guardians.domain

import app.guardians.presentation.model.Guardian
import usecase.error.DataUseCase

interface UserNotifiedAboutGuardian : DataUseCase<Guardian, Guardian>
