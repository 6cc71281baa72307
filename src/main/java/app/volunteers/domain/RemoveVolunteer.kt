/*
 * Use-case contract typed on a String input and Unit result.
 */
package app.volunteers.domain

import usecase.error.DataUseCase

interface RemoveVolunteer : DataUseCase<String, Unit>
