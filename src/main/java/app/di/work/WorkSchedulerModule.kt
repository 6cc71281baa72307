package app.di.work

import app.di.androidApplication
import app.di.createModule
import app.work.WorkManagerScheduler
import app.work.WorkScheduler

object WorkSchedulerModule {
    val module = createModule {
        // A new scheduler on each request, always built on the application context.
        factory<WorkScheduler> { WorkManagerScheduler(androidApplication()) }
    }
}
