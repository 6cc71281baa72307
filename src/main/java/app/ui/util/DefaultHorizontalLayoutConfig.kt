/*
 * No-op default config that leaves a horizontal LinearLayoutManager's settings unchanged.
 */
package app.ui.util

import androidx.recyclerview.widget.LinearLayoutManager

object DefaultHorizontalLayoutConfig : (LinearLayoutManager) -> Unit {

    override fun invoke(layoutManager: LinearLayoutManager) {

    }

}
