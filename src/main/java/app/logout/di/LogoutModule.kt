/*
 * Registers Logout with Koin as a factory, so each request builds a new LogoutImpl with its three
 * dependencies resolved from the container.
 */
package app.logout.di

import app.logout.Logout
import app.logout.LogoutImpl
import org.koin.dsl.module

object LogoutModule {
    val logoutModule = module {
        factory<Logout> {
            LogoutImpl(
                userLogout = get(),
                endSession = get(),
                authFirebase = get(),
            )
        }
    }
}
