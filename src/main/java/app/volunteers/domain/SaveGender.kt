package app.volunteers.domain

import usecase.error.DataUseCase

/**
 * The String is the id of the user whose volunteer request is cancelled.
 */
interface SaveGender : DataUseCase<String, Unit>
