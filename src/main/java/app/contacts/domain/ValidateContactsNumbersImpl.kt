/*
 * Checks each contact's phone number against the session's country code and returns rebuilt
 * contacts whose Phone records any validity problem. The country code is read first, and a failure
 * there ends the call before any contact is parsed.
 */
package app.contacts.domain

import app.invite.model.Contact
import app.invite.model.Phone
import arrow.core.Either
import arrow.core.computations.either
import arrow.core.flatMap
import arrow.core.toOption
import auth.session.api.SessionReader
import auth.session.model.UserSession
import galratra.ParsedNumber
import galratra.PhoneParser
import galratra.PhoneValidity
import usecase.error.UseCaseError

class ValidateContactsNumbersImpl(
  private val getSession: SessionReader,
  private val phoneParser: PhoneParser
) : ValidateContactsNumbers {

    /**
     * Either.catch turns any exception thrown while checking a contact into one UnknownError, so a
     * single failure fails the whole list.
     */
    internal suspend fun List<Contact>.validateContacts(countryCode: String): Either<UseCaseError.UnknownError, List<Contact>> =
      Either.catch {
        map { contact ->
          contact.validateContact(countryCode)
        }
      }.mapLeft { UseCaseError.UnknownError(it) }


    private suspend fun Contact.validateContact(countryCode: String): Contact {
      // A null number is parsed as an empty string rather than being skipped.
      val rawNumber = this.phone.number ?: ""

      // A parse failure becomes InvalidPhone. A successful parse goes on to validatedNumber, whose
      // Left is kept as the error.
      val parsedNumber = parseNumber(rawNumber, countryCode)
        .flatMap { parsedNumber ->
          phoneParser.validatedNumber(parsedNumber)
        }

      // Every field is copied unchanged except the validation error.
      val validatedPhone = Phone(
        id = this.phone.id,
        type = this.phone.type,
        label = this.phone.label,
        number = this.phone.number,
        normalizedNumber = this.phone.normalizedNumber,
        isSelected = this.phone.isSelected,
        // null when the number is valid, otherwise the reported validity problem
        phoneNumberValidationError = parsedNumber.fold({ it }, { null }).toOption().orNull()
      )

      return Contact(
        lookupKey = this.lookupKey,
        phone = validatedPhone,
        displayName = this.displayName,
        photo = this.photo,
        isStarred = this.isStarred
      )
    }

    /**
     * The parser's own error detail is dropped, and every parse failure maps to the same
     * InvalidPhone value.
     */
    private suspend fun parseNumber(rawNumber: String, countryCode: String): Either<PhoneValidity.InvalidPhone, ParsedNumber> =
      phoneParser
        .parseNumber(rawNumber, countryCode)
        .mapLeft {
          PhoneValidity.InvalidPhone
        }

      /**
       * A session read error passes through unchanged, while a missing or failed country code
       * becomes an UnknownError with no cause.
       */
      internal suspend fun getCountryCode(): Either<UseCaseError, String> =
        getSession
          .execute(Unit)
          .flatMap { session: UserSession ->
            session.countryCode.mapLeft { UseCaseError.UnknownError() }
          }


    override suspend fun execute(params: List<Contact>): Either<UseCaseError, List<Contact>> =
      either {
        val contacts = params
        val countryCode = getCountryCode().bind()
        contacts.validateContacts(countryCode).bind()
      }
}
