/*
 * Single shared ErrorType instance, so every reference is the same object.
 */
package app.notification.policy

import usecase.error.ErrorType

object NotificationKey: ErrorType
