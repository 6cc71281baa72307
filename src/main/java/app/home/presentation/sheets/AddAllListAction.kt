/*
 * Wraps a list as a SpotlightBuilder callback that adds every entry in one call.
 */
package app.home.presentation.sheets

import tour.spotlight.SpotlightBuilder

class AddAllListAction (private val list: List<Any?>):
    (SpotlightBuilder) -> Unit {
    override fun invoke(builder: SpotlightBuilder) {
        builder.addAll(list)
    }
}
