/*
 * Returns a lambda that fetches LocalizedStrings from Koin only when invoked.
 */
package app.format.inject

import app.locale.LocalizedStrings
import org.koin.core.component.KoinComponent

inline fun KoinComponent.LazyEventsProvider() = { getKoin().get<LocalizedStrings>() }
