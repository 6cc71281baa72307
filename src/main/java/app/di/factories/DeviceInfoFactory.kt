package app.di.factories

import app.guardians.volunteers.ui.CoroutineUtils
import app.location.sharing.SafetyServiceControllerImpl
import org.koin.core.scope.Scope

object DeviceInfoFactory : Function2<Scope, h0.b.c.j.a, SafetyServiceControllerImpl> {
    override fun invoke(p1: Scope, p2: h0.b.c.j.a): SafetyServiceControllerImpl {
        // Built from the Android context alone; no other scope lookups are made.
        return SafetyServiceControllerImpl(CoroutineUtils.androidContext(p1))
    }
}
