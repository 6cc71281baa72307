/*
 * Declares the session repository contract as a UseCase typed by Unit, ErrorType and Unit.
 */
package app.session

import usecase.error.ErrorType
import usecase.error.UseCase

interface SessionRepositoryContract : UseCase<Unit, ErrorType, Unit>
