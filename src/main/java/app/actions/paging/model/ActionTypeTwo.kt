/*
 * Singleton action kind whose code is 2, compared by identity.
 */
package app.actions.paging.model

object ActionTypeTwo : ActionType(2)
