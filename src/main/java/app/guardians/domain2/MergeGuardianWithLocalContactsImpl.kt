/*
 * Fills in a photo for each guardian that lacks one by looking up the local contact photo for its
 * phone number. Guardians that already have a photo, have no number or have no matching contact
 * are kept as they are. If any lookup throws, every change is dropped and the original list is
 * returned, so the result is always Right.
 */
package app.guardians.domain2

import app.contacts.domain.ContactsDataSource
import app.guardians.domain.GuardianListUseCase
import app.guardians.presentation.model.Guardian
import app.image.model.ImageNone
import app.image.model.ImageSource
import arrow.core.Either
import arrow.core.Option
import arrow.core.toOption
import usecase.error.UseCaseError

class MergeGuardianWithLocalContactsImpl(private val contactsDataSource: ContactsDataSource) :
    GuardianListUseCase {

    override suspend fun execute(by: List<Guardian>) =
        by.populateMissingImageFromLocal {
            contactsDataSource.getContactPhoto(it)
        }

    private suspend fun Guardian.populateGuardianIfMissingImage(
        getImage: suspend (String) -> Option<ImageSource>
    ): Guardian =
        if (photo !is ImageNone)
            this
        else
            phoneNumber?.number.toOption().fold({
                this
            }) {
                getImage(it).fold({
                    // These returns leave the whole function from inside the inline fold lambdas.
                    return this
                }, { image ->
                    return this.copy(photo = image)
                })
            }

    private suspend fun List<Guardian>.populateMissingImageFromLocal(
        getImage: suspend (String) -> Option<ImageSource>
    ): Either<UseCaseError, List<Guardian>> =
        Either.catch { map { it.populateGuardianIfMissingImage(getImage) } }
            // on failure the guardians are returned unchanged
            .fold({ this }, { it })
            .let { Either.Right(it) }
}
