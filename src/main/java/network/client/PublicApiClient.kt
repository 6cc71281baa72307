package network.client

/**
 * Retrofit-instance that is used for requests that do not need authentication token.
 */
interface PublicApiClient : RetrofitProvider
