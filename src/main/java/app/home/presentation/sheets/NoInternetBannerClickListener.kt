package app.home.presentation.sheets

import android.view.View

class NoInternetBannerClickListener(
    private val owner: NoInternetBannerConfigurer
): View.OnClickListener {

    /**
     * A tap only records the banner tag on the header banner.
     */
    override fun onClick(view: View) {
        owner.owner.fragment.binding.headerBanner.track("no_internet_banner")
    }
}
