/*
 * Stores a guardians count and echoes it back, turning non-fatal exceptions into UnknownError
 * while fatal ones are rethrown.
 */
package app.contacts.domain

import arrow.core.Either
import arrow.core.nonFatalOrThrow
import usecase.error.UseCaseError

class SetGuardiansCountImpl(
  private val contactsDataSource: ContactsDataSource,
) : SetGuardiansCount {

  override suspend fun execute(params: Int): Either<UseCaseError, Int> =
    try {
      contactsDataSource.setGuardiansCount(params)

      Either.Right(params)
    } catch (t: Throwable) {
      Either.Left(UseCaseError.UnknownError(t.nonFatalOrThrow()))
    }
}
