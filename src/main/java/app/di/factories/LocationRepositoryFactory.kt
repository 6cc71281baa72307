/*
 * Creates a StreamEventBroadcaster bound to the Android Context registered with Koin, ignoring any
 * parameters supplied when the instance is requested.
 */
package app.di.factories

import app.location.sharing.StreamEventBroadcaster
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import org.koin.android.ext.koin.androidContext

object LocationRepositoryFactory : Function2<Scope, ParametersHolder, StreamEventBroadcaster> {
    override fun invoke(p1: Scope, p2: ParametersHolder): StreamEventBroadcaster {
        return StreamEventBroadcaster(p1.androidContext())
    }
}
