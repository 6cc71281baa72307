/*
 * Shared contract through which both client kinds hand out their Retrofit instance.
 */
package network.client

import retrofit2.Retrofit

interface RetrofitProvider {
  fun get(): Retrofit
}
