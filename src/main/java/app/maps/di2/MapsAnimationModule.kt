/*
 * Koin module that builds a new MapsAnimationImpl on every request, from the injected coroutine
 * contexts and resource lookup.
 */
package app.maps.di2

import app.coroutines.CoroutineContexts
import app.maps.animation.MapsAnimation
import app.maps.animation.MapsAnimationImpl
import b.b.a.a.resources.ResourceLookup

object MapsAnimationModule {

    val module = org.koin.dsl.module {
        factory<MapsAnimation> { MapsAnimationImpl(get<CoroutineContexts>(), get<ResourceLookup>()) }
    }

}
