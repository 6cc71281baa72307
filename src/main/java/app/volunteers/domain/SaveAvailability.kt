package app.volunteers.domain

import usecase.error.DataUseCase

/**
 * The String is the id of the user whose volunteer request is rejected.
 */
interface SaveAvailability : DataUseCase<String, Unit>
