/*
 * Binds WorkScheduler as a factory, so every injection creates a new WorkManagerScheduler over the
 * application.
 */
package app.di.work

import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module as createModule
import app.work.WorkManagerScheduler
import app.work.WorkScheduler

object WorkSchedulerModule {
    val module = createModule {
        factory<WorkScheduler> { WorkManagerScheduler(androidApplication()) }
    }
}
