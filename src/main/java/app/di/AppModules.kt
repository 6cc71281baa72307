/*
 * Declares the Koin module that wires the countries feature, binding each interface to one
 * implementation whose constructor arguments are resolved by get() from the loaded definitions.
 * Every binding is a factory, giving a new instance per request, except CountriesRepositoryApi,
 * which is a single shared instance.
 */
package app.di

import app.guardians.countries.data.CountriesRepositoryApi
import app.guardians.countries.data.CountriesRepositoryImpl
import app.guardians.countries.data.cache.CountriesCacheRepository
import app.guardians.countries.data.cache.CountriesCacheRepositoryImpl
import app.countries.repository.CountriesRepository
import app.countries.repository.LocalCountriesRepository
import app.guardians.feature.countries.domain.DeepLinkHandler
import app.guardians.feature.countries.domain.DeepLinkHandlerImpl
import app.guardians.feature.countries.domain.GetCountryByCodeUseCase
import app.guardians.feature.countries.domain.GetCountryByCodeUseCaseImpl
import app.guardians.feature.countries.domain.ImageLoader
import app.guardians.feature.countries.domain.ImageLoaderImpl
import app.guardians.feature.countries.domain.NavigationRouter
import app.guardians.feature.countries.domain.NavigationRouterImpl
import app.guardians.feature.volunteers.ui.getCoroutineUtils
import org.koin.dsl.module

object AppModules {

    val module = module {

        factory<CountriesCacheRepository> {
            CountriesCacheRepositoryImpl()
        }

        // No FileUtils definition appears in this module, so another loaded module must supply one
        // or resolution fails when this repository is requested.
        factory<CountriesRepository> {
            LocalCountriesRepository(
                fileUtils = get()
            )
        }

        // single keeps one CountriesRepositoryImpl per Koin container, so its cache repository is
        // captured once even though CountriesCacheRepository is a factory.
        single<CountriesRepositoryApi> {
            CountriesRepositoryImpl(
                remoteSource = get(),
                cacheRepository = get()
            )
        }

        factory<ImageLoader> {
            ImageLoaderImpl(
                get()
            )
        }

        factory<NavigationRouter> {
            NavigationRouterImpl(
                get()
            )
        }

        factory<GetCountryByCodeUseCase> {
            GetCountryByCodeUseCaseImpl(
                get()
            )
        }

        // getCoroutineUtils() is called directly instead of being resolved through get().
        factory<DeepLinkHandler> {
            DeepLinkHandlerImpl(
                coroutineUtils = getCoroutineUtils()
            )
        }
    }
}
