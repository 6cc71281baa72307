package app.network.logging

import app.guardians.mapping.logLocation
import f0.p0.a.b_2

/**
 * Passes every message unchanged to logLocation under the fixed label "Network".
 */
class NetworkLogger : b_2 {
    override fun a(message: String) {
        logLocation("Network", message)
    }
}
