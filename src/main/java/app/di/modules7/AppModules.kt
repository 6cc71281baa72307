package app.di.modules7

import app.auth.common.AuthCoordinator
import app.auth.data.AuthRepository
import app.auth.data.remote.AuthRemoteDataSource
import app.auth.data.remote.AuthService
import app.auth.migration.AuthCredentialsMigration
import app.auth.verify.UserVerification
import app.auth.verify.VerificationService
import app.auth.verify2.GetVerifiedInfo
import app.auth.verify2.SaveVerifiedInfo
import app.auth.verify2.SmsRetriever
import app.auth.verify2.VerifiedInfoSaver
import app.profile.create.CreateProfileViewModel
import app.verify.repository.VerifiedInfoRepository
import app.network.auth.TokenProvider
import auth.domain.AuthState
import auth.domain.AuthenticateUserUseCase
import auth.domain.CommandSender
import auth.domain.Migratable
import auth.domain.RefreshTokenUseCase
import auth.domain.StateSender
import auth.presentation.AuthViewModel
import com.google.firebase.auth.FirebaseAuth
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

object AppModules {
    val appModule: Module = module {
        // Bound only as Migratable, so requesting AuthCredentialsMigration itself finds no
        // definition.
        factory<Migratable> { AuthCredentialsMigration(get(), get(), get(), get()) }
        // A single is shared across the Koin context, while a factory builds a new instance on
        // each request.
        single { TokenProvider(get(), get()) }
        factory { AuthService() }
        factory { CommandSender(get()) }
        factory { StateSender(get(), get(), get(), get(), get()) }
        factory { RefreshTokenUseCase(get(), get(), get()) }
        single { AuthRepository(get(), get()) }
        factory { AuthenticateUserUseCase(get(), get()) }
        factory { AuthRemoteDataSource(get(), get(), get(), get(), get()) }

        // The instance follows the Android ViewModel lifecycle, so its state flows survive
        // configuration changes.
        viewModel<AuthViewModel>(definition = ProviderFactory())

        factory { AuthState(get(), get(), get(), get(), get(), get(), get()) }

        viewModel(definition = CoreDomainFactory)

        single { UserVerification(get()) }
        single { VerificationService(get(), get(), get(), get(), get()) }

        // A factory still yields one shared object, since getInstance returns the default app's
        // FirebaseAuth.
        factory { FirebaseAuth.getInstance() }
        single { VerifiedInfoRepository(get(), get()) }
        factory { SaveVerifiedInfo(get(), get(), get(), get()) }
        single { SmsRetriever(get(), get()) }
        factory { VerifiedInfoSaver(get()) }
        factory { GetVerifiedInfo(get(), get(), get(), get(), get(), get()) }
        factory { AuthCoordinator(get()) }
    }
}
