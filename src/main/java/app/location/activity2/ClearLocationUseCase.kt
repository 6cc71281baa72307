/*
 * Declares the clear-location use case, typed by Unit, ClearLocationError and Unit.
 */
package app.location.activity2

import usecase.error.UseCase

interface ClearLocationUseCase : UseCase<Unit, ClearLocationError, Unit>
