package app.network.auth

import okhttp3.Interceptor

/**
 * [Interceptor] that modifies requests to carry authentication.
 */
interface AuthInterceptor: Interceptor
