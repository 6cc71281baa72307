/*
 * Registers Koin singletons for the Firebase Remote Config client and the RemoteConfigSource
 * backed by it.
 */
package b.a.a.f0.a.di

import b.a.a.f0.a.remoteconfig.RemoteConfigRepository
import b.a.a.f0.a.remoteconfig.RemoteConfigSource
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import org.koin.dsl.module

object RemoteConfigModule {

    val remoteConfigModule = module {

        single<RemoteConfigSource> {
            // get() resolves the client registered below.
            RemoteConfigRepository(get())
        }

        single {
            Firebase.remoteConfig
        }

    }

}
