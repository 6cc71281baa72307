/*
 * Koin module that builds a new debug events view model on every request.
 */
package app.debug.di

import app.debug.events.ui.DebugEventsListViewModel
import org.koin.dsl.module

object DebugEventsModule {

    val module = module {

        factory<DebugEventsListViewModel>(definition = DebugEventsViewModelFactory)
    }
}
