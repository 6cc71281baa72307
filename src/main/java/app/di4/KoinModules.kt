/*
 * Builds the Koin dependency graph for user features. It holds one shared user repository built
 * from local and remote data sources, plus factories for the user operations and the image
 * helpers. Koin resolves each get() from the requested or constructor parameter type when a
 * consumer is created, so definitions can appear in any order.
 */
package app.di4

import app.file.FileUtils
import app.session.repository.SessionStore
import app.user.api.RemoteUserSource
import app.user.api.UserApi
import app.user.api.UserRemoteDataSource
import app.user.db.UserLocalDataSource
import app.user.db.UserLocalDataSourceContract
import app.user.upload.ClearUserOperation
import app.user.upload.CurrentUserOperation
import app.user.upload.DeleteUserOperation
import app.user.upload.DeleteUserOperationImpl
import app.user.upload.DownloadImageImpl
import app.user.upload.FetchUserOperation
import app.user.upload.GenderListImpl
import app.user.upload.GenderListOperation
import app.user.upload.GetCurrentUserImpl
import app.user.upload.ImageUriOperation
import app.user.upload.LoadUserOperation
import app.user.upload.LogoutUseCase
import app.user.upload.SaveUserImpl
import app.user.upload.SaveUserOperation
import app.user.upload.UnitUserOperation
import app.user.upload.UploadImageImpl
import app.user.upload.UploadImageOperation
import app.user.upload.UserLookupImpl
import app.user.upload.UserLookupOperation
import app.user.upload.UserOperation
import app.user.upload.UserRepository
import app.core.auth.user.data.UserRepository as UserRepositoryImpl
import network.client.AuthApiClient
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

object KoinModules {
    /**
     * userDao, SessionStore, FileUtils and AuthApiClient are requested but not declared in this
     * module, so startKoin must also load modules that provide them; otherwise resolution fails
     * when a definition needing them is first requested.
     */
    val appModule = module {
        // single keeps one repository for the container's lifetime, and every consumer shares it,
        // while each factory below builds a new object on every request.
        single<UserRepository> {
            // The import alias is needed because the concrete class has the same simple name as
            // the bound interface.
            UserRepositoryImpl(
                localDataSource = get(),
                remoteDataSource = get()
            )
        }
        factory<UserLocalDataSourceContract> {
            UserLocalDataSource(
                userDao = get()
            )
        }
        factory<RemoteUserSource> {
            UserRemoteDataSource(
                userService = get()
            )
        }
        // Because this is a factory, every resolution calls create again and returns a new UserApi
        // implementation.
        factory<UserApi> { get<AuthApiClient>().get().create(UserApi::class.java) }
        factory<LogoutUseCase> {
            ClearUserOperation(
                dataSource = get()
            )
        }
        factory<DeleteUserOperation> {
            DeleteUserOperationImpl(
                dataSource = get()
            )
        }
        // The explicit type arguments pick the shared repository singleton and the session store,
        // rather than relying on inference from the parameter types.
        factory<CurrentUserOperation> {
            GetCurrentUserImpl(
                userDataSource = get<UserRepository>(),
                sessionDataSource = get<SessionStore>()
            )
        }
        factory<UserLookupOperation> {
            UserLookupImpl(
                dataSource = get()
            )
        }
        factory<SaveUserOperation> {
            SaveUserImpl(
                dataSource = get()
            )
        }
        factory<UploadImageOperation> {
            UploadImageImpl(
                userDataSource = get(),
                fileUtils = get<FileUtils>()
            )
        }
        factory<ImageUriOperation> {
            // androidContext() throws unless the Android context was registered when Koin was
            // started.
            DownloadImageImpl(
                context = androidContext(),
                fileUtils = get<FileUtils>()
            )
        }
        factory<GenderListOperation> {
            GenderListImpl()
        }
        factory<UnitUserOperation> {
            FetchUserOperation(
                dataSource = get()
            )
        }
        factory<UserOperation> {
            LoadUserOperation(
                dataSource = get()
            )
        }
    }
}
