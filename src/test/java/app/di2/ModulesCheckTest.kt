package app.di2

import app.alretra.DebugBuildInfo
import app.alretra.di.ReportsModule
import app.build.BuildInfo
import app.coroutines.CoroutineContexts
import app.coroutines.DefaultCoroutineContexts
import app.database.module.DatabaseModule
import app.di.work.WorkSchedulerModule
import app.di5.AppModules as GuardianSyncModule
import app.di.stub.NoOpModules
import app.guardians.di.DiModule
import app.guardians.di2.GuardiansDataModule
import app.locale.di.LocaleModule
import app.network.auth.TokenProvider
import app.prefs.di.PreferencesModule
import b.a.a.f0.a.di.RemoteConfigModule
import core.result.Result
import network.di.NetworkModule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.koin.test.check.checkModules
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import usecase.error.UseCaseError

/**
 * Every module of the start's list that is in the build builds each definition it declares. The
 * token provider and the coroutine contexts come from modules not in the build yet: stand-ins here.
 */
@RunWith(RobolectricTestRunner::class)
class ModulesCheckTest {

    private val outside = module {
        single<CoroutineContexts> { DefaultCoroutineContexts }
        single<TokenProvider> {
            object : TokenProvider {
                override suspend fun getToken(): Result<Unit, String> = Result.Failure(Unit)
                override suspend fun refreshToken(url: String): Result<UseCaseError, String> = Result.Failure(UseCaseError.NotAuthorized)
                override suspend fun requestNewToken(): Result<UseCaseError, String> = Result.Failure(UseCaseError.NotAuthorized)
            }
        }
        // The build's info for the remote reports (AppInfoProvider is not in the build yet).
        single<BuildInfo> { DebugBuildInfo }
    }

    @Test
    fun `the modules in the build list build what they declare`() {
        koinApplication {
            androidContext(RuntimeEnvironment.getApplication())
            modules(
                outside, DatabaseModule.databaseModule, NetworkModule.instance, PreferencesModule.preferencesModule,
                DiModule.module, NoOpModules.stubModule, LocaleModule.module, GuardiansDataModule.module,
                WorkSchedulerModule.module, RemoteConfigModule.remoteConfigModule, ReportsModule.module, GuardianSyncModule.appModule
            )
        }.checkModules()
    }
}
