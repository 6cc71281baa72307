/*
 * Applies the stored channel name and description to a k through d and c, then calls e twice, with
 * 16 and with 8, each with true.
 */
package app.location.sync.state

import p.j.a.k

class RequestConfigurer(
    private val channelName: String,
    private val channelDescription: String
) : (k) -> Unit {
    override fun invoke(p1: k) {
        with(p1) {
            d(channelName)
            c(channelDescription)
            e(16, true)
            e(8, true)
        }
    }
}
