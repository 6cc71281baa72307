/*
 * Assembles a SyncLocationSchedulerImpl for Koin from the Android context plus five dependencies
 * resolved in the scope.
 */
package app.di.factories

import app.sync.scheduler.state.SyncLocationSchedulerImpl
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SyncManagerFactory : Lambda<SyncLocationSchedulerImpl>(2), Function2<Scope, ParametersHolder, SyncLocationSchedulerImpl> {
    /**
     * androidContext throws if Koin was started without an Android context. Each untyped get
     * infers its type from the matching named constructor parameter, so the order of the arguments
     * does not matter.
     */
    override fun invoke(
        scope: Scope,
        _p: ParametersHolder,
    ): SyncLocationSchedulerImpl =
        SyncLocationSchedulerImpl(
            context = scope.androidContext(),
            powerUtils = scope.get(),
            workScheduler = scope.get(),
            locationMonitor = scope.get(),
            safetyConfig = scope.get(),
            locationActivityMonitor = scope.get(),
        )
}
