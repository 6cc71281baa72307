/*
 * Use-case contract typed on a String input and a Unit result.
 */
package app.volunteers.domain

import usecase.error.DataUseCase

interface CheckVolunteer : DataUseCase<String, Unit>
