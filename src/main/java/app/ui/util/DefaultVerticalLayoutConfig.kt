/*
 * No-op default config that leaves a vertical LinearLayoutManager's settings unchanged.
 */
package app.ui.util

import androidx.recyclerview.widget.LinearLayoutManager

object DefaultVerticalLayoutConfig : (LinearLayoutManager) -> Unit {

    override fun invoke(layoutManager: LinearLayoutManager) {

    }

}
