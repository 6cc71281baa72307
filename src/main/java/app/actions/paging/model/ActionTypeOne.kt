/*
 * Singleton action kind whose code is 1, compared by identity.
 */
package app.actions.paging.model

object ActionTypeOne : ActionType(1)
