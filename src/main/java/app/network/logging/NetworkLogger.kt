/*
 * Sends each OkHttp logging line to logLocation under the Network tag.
 */
package app.network.logging

import app.guardians.mapping.logLocation
import okhttp3.logging.HttpLoggingInterceptor

class NetworkLogger : HttpLoggingInterceptor.Logger {
    override fun log(message: String) {
        logLocation("Network", message)
    }
}
