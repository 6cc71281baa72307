/*
 * Exposes the feature's Koin module, built once on first access.
 */
package app.alretra.di

object ReportsModule {
  val module = definition()
}
