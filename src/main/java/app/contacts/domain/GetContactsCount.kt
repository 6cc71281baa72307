/*
 * Use case that takes no input and yields an integer count.
 */
package app.contacts.domain

import usecase.error.UseCase
import usecase.error.UseCaseError

interface GetContactsCount : UseCase<Unit, UseCaseError, Int>
