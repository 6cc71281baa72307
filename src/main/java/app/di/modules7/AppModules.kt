/*
 * Registers authentication, country lookup, verification and view model dependencies in one Koin
 * module. Definitions marked single give one shared instance per Koin container, factory ones a
 * new instance on every lookup, and viewModel ones an instance kept for its ViewModel owner. Each
 * get() is resolved by type only when an instance is created, so declaration order here does not
 * matter, but every requested type must be declared in a loaded module.
 */
package app.di.modules7

import app.auth.data.AuthRepository
import app.auth.data.remote.AuthService
import app.auth.migration.AuthCredentialsMigration
import app.auth.verify.AuthService as VerificationService
import app.auth.verify.UserVerification
import app.auth.verify2.GetVerifiedInfo
import app.auth.verify2.SaveVerifiedInfo
import app.auth.verify2.SmsRetriever
import app.auth.verify2.VerifiedInfoSaver
import app.verify.repository.VerifiedInfoRepository
import app.network.auth.TokenProvider
import auth.domain.AuthState
import auth.domain.AuthenticateUserUseCase
import auth.domain.CommandSender
import auth.domain.Migratable
import auth.domain.RequestAuthenticator
import app.countries.domain.GetCountriesImpl
import app.countries.domain.GetCountryByCodeImpl
import app.countries.domain.GetCountryByCodeUseCase
import app.countries.domain.GetDefaultCountryImpl
import app.countries.domain.GetDefaultCountryUseCase
import app.countries.domain.LoadCountriesUseCase
import app.countries.domain.SearchCountriesImpl
import app.countries.domain.SearchCountriesUseCase
import app.countries.repository.LocalCountriesRepository
import app.guardians.countries.data.CountriesRepositoryImpl
import app.guardians.countries.data.CountriesRepositoryApi
import app.guardians.countries.data.cache.CountriesCacheRepositoryImpl
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.bind
import auth.domain.RefreshTokenUseCase
import auth.domain.StateSender
import auth.presentation.AuthViewModel
import com.google.firebase.auth.FirebaseAuth
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

object AppModules {
    val appModule: Module = module {
        // Koin calls each object passed as definition with the resolving scope and parameters, and
        // it must return the declared type.
        factory<Migratable>(definition = FeatureRepositoryFactory)
        factory<AuthCredentialsMigration>(definition = OfflineStoreFactory)
        single<TokenProvider>(definition = ContextBoundFactory)
        factory<AuthService>(definition = ComponentResolver)
        factory<StateSender>(definition = NotificationFactory)
        factory { RefreshTokenUseCase(get(), get(), get()) }
        // The one AuthRepository instance is also registered under RequestAuthenticator, so
        // lookups of either type get the same object.
        single { AuthRepository(get(), get()) } bind RequestAuthenticator::class
        // The countries of the sign-in's country picker, from the countries asset.
        single<CountriesRepositoryApi> { CountriesRepositoryImpl(LocalCountriesRepository(get()), CountriesCacheRepositoryImpl()) }
        factory<LoadCountriesUseCase> { GetCountriesImpl(get()) }
        factory<SearchCountriesUseCase> { SearchCountriesImpl(get()) }
        factory<GetCountryByCodeUseCase> { GetCountryByCodeImpl(get()) }
        // androidContext() fails unless the Koin start registered an Android context.
        factory<GetDefaultCountryUseCase> { GetDefaultCountryImpl(androidContext()) }

        viewModel<AuthViewModel>(definition = ProviderFactory())

        factory<AuthState>(definition = VerificationModuleFactory)

        single<UserVerification>(definition = PlatformServicesFactory)
        // VerificationService is the import alias for the verify package's AuthService, a separate
        // type from the remote AuthService registered above, so the two registrations do not
        // clash.
        single<VerificationService>(definition = AuthRepositoryFactory)

        factory<FirebaseAuth>(definition = FirebaseAuthProvider)
        // With no type argument, the registered type is the definition object's return type, and
        // lookups must ask for exactly that type.
        single(definition = DefaultStoreFactory)
        factory<SaveVerifiedInfo>(definition = FeatureHandlerFactory)
        single<SmsRetriever>(definition = ViewStateFactory)
        factory<GetVerifiedInfo>(definition = ManagerFactory)
        viewModel(definition = CoreDomainFactory)
        factory(definition = SessionFactory)
        factory<CommandSender>(definition = CallRecordFactory)
        factory<AuthenticateUserUseCase>(definition = ProfileRepositoryFactory)
    }
}
