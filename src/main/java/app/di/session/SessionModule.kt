/*
 * Declares the Koin bindings for browser custom tabs and the user session. The session store is a
 * single, so the chain of preference storage, local data source and repository is built once per
 * Koin context. The reader, writer, state writer, updater and event source are factories: every
 * injection yields a new object, each built from a dependency that Koin resolves with get().
 */
package app.di.session

import app.browser.CustomTabsLauncher
import app.browser.CustomTabsManager
import app.session.local.PrefsSessionStorage
import app.session.local.UserSessionLocalDataSource
import app.session.repository.SessionEventsReceiver
import app.session.repository.SessionReaderImpl
import app.session.repository.SessionRepositoryImpl
import app.session.repository.SessionStateWriterImpl
import app.session.repository.SessionStore
import app.session.repository.SessionUpdaterImpl
import app.session.repository.SessionWriterImpl
import auth.session.api.SessionEventSource
import auth.session.api.SessionReader
import auth.session.api.SessionStateWriter
import auth.session.api.SessionUpdater
import auth.session.api.SessionWriter
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module as createModule

object SessionModule {
    val module = createModule {
        // Shared as a single; it takes the Android context plus one further dependency that Koin
        // resolves.
        single<CustomTabsLauncher> { CustomTabsManager(androidContext(), get()) }
        // The session API: the stored session, its readers and writers, and its events.
        single<SessionStore> { SessionRepositoryImpl(UserSessionLocalDataSource(PrefsSessionStorage(get()))) }
        factory<SessionReader> { SessionReaderImpl(get()) }
        factory<SessionWriter> { SessionWriterImpl(get()) }
        factory<SessionStateWriter> { SessionStateWriterImpl(get()) }
        factory<SessionUpdater> { SessionUpdaterImpl(get()) }
        // Built from the Android context rather than from the store.
        factory<SessionEventSource> { SessionEventsReceiver(androidContext()) }
    }
}
