package app.volunteers.domain

import usecase.error.DataUseCase

/**
 * The String is the gender value passed straight to saveGender.
 */
interface SaveGender : DataUseCase<String, Unit>
