package app.home.presentation.sheets

import android.view.View

class MockedLocationBannerClickListener(
    private val owner: MockedLocationBannerConfigurer
): View.OnClickListener {

    /**
     * A tap closes the banner: the header banner hides it by its tag.
     */
    override fun onClick(view: View) {
        owner.owner.fragment.binding.headerBanner.hideBanner("mocked_location_warning_banner")
    }
}
