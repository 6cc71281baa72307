package app.volunteers.domain

import usecase.error.DataUseCase

/**
 * The String is the region value passed straight to saveRegion.
 */
interface SaveRegion : DataUseCase<String, Unit>
