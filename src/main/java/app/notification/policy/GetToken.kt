/*
 * Use case that takes Unit and yields either a NotificationKey error or a String.
 */
package app.notification.policy

import usecase.error.UseCase

interface GetToken : UseCase<Unit, NotificationKey, String>
