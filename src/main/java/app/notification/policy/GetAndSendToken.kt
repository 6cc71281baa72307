/*
 * Use case that takes Unit and yields either a UseCaseError or a String.
 */
package app.notification.policy

import usecase.error.UseCase
import usecase.error.UseCaseError

interface GetAndSendToken : UseCase<Unit, UseCaseError, String>
