/*
 * Registers the geocoder bindings with Koin: one shared platform Geocoder on the app context, and
 * a new GeocoderApiImpl for each request, given that Geocoder.
 */
package geocoder.di

import android.location.Geocoder
import geocoder.GeocoderApi
import geocoder.GeocoderApiImpl
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

internal object GeocoderModule {
  val geocoderModule =
      module {
        factory<GeocoderApi> {
          GeocoderApiImpl(get(), get<Geocoder>())
        }
        single { Geocoder(androidContext()) }
      }
}
