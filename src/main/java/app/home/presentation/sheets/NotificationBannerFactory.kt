/*
 * Builds a notification banner view from an icon resource, a title and a subtitle, inflated
 * unattached so the caller adds it to the parent.
 */
package app.home.presentation.sheets

import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.binding2.ActionButtonsBinding
import app.guardians.mapping.getLayoutInflater as createLayoutInflater
import com.bradanix.home.presentation.views.HomeFragment
import com.bradanix.presentation.R

class NotificationBannerFactory(
    val fragment: HomeFragment,
    private val titleResId: Int,
    private val title: String,
    private val subtitle: String
): (ViewGroup) -> View {

    override fun invoke(parent: ViewGroup): View {
        val binding = parent.createLayoutInflater().run {
            DataBindingUtil.inflate<ActionButtonsBinding>(
                this,
                R.layout.layout_notification_banner,
                parent,
                false,
            )
        }
        // titleResId sets the banner's icon, not its title text.
        binding.iconResId = titleResId
        binding.subtitleText = subtitle
        binding.titleText = title
        // Whatever title and subtitle this factory was given, the icon listener always hides the
        // banner tagged location_sharing_banner.
        binding.iconClickListener = LocationSharingBannerClickListener(this)
        return binding.root
    }
}
