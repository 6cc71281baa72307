/*
 * Declares a Koin module that binds sharing-service interfaces, a gRPC service factory, call
 * credentials, a channel provider, a service config source and two client interceptors to their
 * implementations. Each get() resolves a constructor argument by its parameter type from this
 * graph only when the binding is requested, so declaration order does not matter.
 */
package app.di5

import app.client.auth.AuthCallCredentials
import app.client.auth.RefreshTokenInterceptor
import app.client.channel.ChannelProvider
import app.client.channel.GrpcChannelProvider
import app.grpc.logging.LoggingClientInterceptor
import app.grpc.logging.LoggingInterceptor
import app.sharing.GuardiansSharingApi
import app.sharing.GuardiansStatusService
import app.sharing.GuardiansStatusServiceImpl
import app.sharing.LocationAndPresenceSharingServiceImpl
import app.sharing.LocationSharingService2
import app.sharing.RefreshLocationServiceImpl
import app.sharing.SharingManagerServiceImpl
import app.sharing.SharingService
import app.sharing.factory.GrpcServiceFactory
import app.sharing.factory.ServiceFactory
import grpc.retry.DefaultServiceConfigSource
import grpc.retry.ServiceConfigSource
import io.grpc.CallCredentials
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

object AppModules {


    val appModule = module {

        // Factories
        factory<SharingService> { SharingManagerServiceImpl(get(), get()) }
        factory<LocationSharingService2> { LocationAndPresenceSharingServiceImpl(get(), get()) }
        factory<GuardiansStatusService> { GuardiansStatusServiceImpl(get(), get()) }
        factory<GuardiansSharingApi> { RefreshLocationServiceImpl(get(), get()) }
        factory<ServiceFactory> { GrpcServiceFactory(get(), get()) }

        // Singletons
        single<CallCredentials> { AuthCallCredentials(get()) }
        // A single, so one provider instance is shared by every resolver within the Koin
        // application; its three arguments are resolved by type.
        single<ChannelProvider> { GrpcChannelProvider(get(), get(), get()) }

        /// Config channel >
        single<ServiceConfigSource> { DefaultServiceConfigSource(androidContext()) }
        // A factory, so each lookup builds a new interceptor.
        factory<LoggingInterceptor> { LoggingClientInterceptor() }
        factory<RefreshTokenInterceptor> { RefreshTokenInterceptor(get()) }
        // <


    }
}
