/*
 * Runs the either block that validates contacts. It gets a country code, then validates the
 * contacts against that code, and returns the outcome as Either.Right. Each bind goes through an
 * adapter over the suspended scope, so a Left from either step ends the block early.
 */
package app.contacts.domain

import app.invite.model.Contact
import arrow.continuations.generic.DelimitedScope
import arrow.continuations.generic.SuspendedScope
import arrow.core.Either
import arrow.core.computations.EitherEffect

// Body of the either block run by ValidateContactsNumbersImpl.invoke
class ValidateContactsNumbersImplInvoke(
  val validator: ValidateContactsNumbersImpl,
  val contacts: List<Contact>
) : suspend (SuspendedScope<Either<Any?, Any?>>) -> Either<Any?, Any?> {

  override suspend fun invoke(scope: SuspendedScope<Either<Any?, Any?>>): Either<Any?, Any?> {
    val adapter = ValidationFlowAdapter<Any?, Any?>(scope)
    val countryCode: String = with(adapter) { validator.getCountryCode().bind() }
    // This step needs countryCode from the previous bind, so the two binds must run in this order.
    val validationResult = with(adapter) { with(validator) { contacts.validateContacts(countryCode) }.bind() }
    return Either.Right(validationResult)
  }

  class ValidationFlowAdapter<E, A>(
    val source: DelimitedScope<Either<E, A>>
  ) : EitherEffect<E, A> {

    override fun control(): DelimitedScope<Either<E, A>> {
      return source
    }

  }
}
