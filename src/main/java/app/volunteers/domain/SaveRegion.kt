package app.volunteers.domain

import usecase.error.DataUseCase

/**
 * The String is the id of the volunteer who is removed.
 */
interface SaveRegion : DataUseCase<String, Unit>
