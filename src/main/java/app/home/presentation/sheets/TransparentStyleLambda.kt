/*
 * Configures a spotlight style by giving it this list of targets and a background color resolved
 * from the transparent color resource.
 */
package app.home.presentation.sheets

import com.bradanix.home.R
import tour.spotlight.SpotlightItem
import tour.spotlight.SpotlightStyle

internal class TransparentStyleLambda(private val items: List<SpotlightItem>) :
    (SpotlightStyle) -> Unit {
    override fun invoke(receiver: SpotlightStyle) {
        receiver.setTargets(this.items)
        receiver.backgroundColor = receiver.context.getColor(R.color.transparent)
    }
}
