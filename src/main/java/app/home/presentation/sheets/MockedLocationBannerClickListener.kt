package app.home.presentation.sheets

import android.view.View

class MockedLocationBannerClickListener(
    private val owner: MockedLocationBannerConfigurer
): View.OnClickListener {

    /**
     * A tap only records the banner tag on the header banner.
     */
    override fun onClick(view: View) {
        owner.owner.fragment.binding.headerBanner.track("mocked_location_warning_banner")
    }
}
