package app.volunteers.domain

import usecase.error.DataUseCase

/**
 * The String is the availability value passed straight to saveAvailability.
 */
interface SaveAvailability : DataUseCase<String, Unit>
