package network.client

/**
 * Retrofit-instance that is used when processing requests that need authentication.
 * It needs separate instance from public retrofit -instance because
 * it is using an interceptor to add authentication header to the requests.
 */
interface AuthApiClient : RetrofitProvider
