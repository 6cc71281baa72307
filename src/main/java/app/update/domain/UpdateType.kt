/*
 * Closed set of three update states, letting when expressions over them be exhaustive.
 */
package app.update.domain

sealed class UpdateType {
	object Available : UpdateType()
	object NotAvailable : UpdateType()
	object Downloaded : UpdateType()
}
