/*
 * Use case taking and returning Unit, failing with a UseCaseError.
 */
package app.auth.verify2

import usecase.error.UseCase
import usecase.error.UseCaseError

interface GetVerifiedInfo : UseCase<Unit, UseCaseError, Unit>
