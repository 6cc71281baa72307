/*
 * Ties one item to its view holder, so a click passes that exact item to the holder's
 * onActionClick callback.
 */
package app.guardians.troubleshoot.appfeatures

import android.view.View

internal class AppFeatureClickListener(
    val holder: AppFeaturesAdapter.ViewHolder,
    val item: AppFeatureItem
) : View.OnClickListener {

    override fun onClick(v: View?) = holder.onActionClick(item)
}
