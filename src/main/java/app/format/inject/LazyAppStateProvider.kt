/*
 * Returns a lambda that fetches the DateFormatter from Koin only when invoked.
 */
package app.format.inject

import app.time.relative.DateFormatter
import org.koin.core.component.KoinComponent

inline fun KoinComponent.LazyAppStateProvider() = { getKoin().get<DateFormatter>() }
