package app.home.presentation.sheets

import android.view.View

class LocationSharingBannerClickListener(
    private val owner: NotificationBannerFactory
): View.OnClickListener {

    /**
     * A tap only records the banner tag on the header banner.
     */
    override fun onClick(view: View) = with(owner.fragment) {
        binding.headerBanner.track("location_sharing_banner")
    }
}
