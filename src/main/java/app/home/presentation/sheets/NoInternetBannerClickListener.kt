/*
 * Hides the no-internet header banner on tap, reaching the fragment through its configurer's
 * owner.
 */
package app.home.presentation.sheets

import android.view.View

class NoInternetBannerClickListener(
    private val owner: NoInternetBannerConfigurer
): View.OnClickListener {

    /**
     * A tap closes the banner.
     */
    override fun onClick(view: View) {
        owner.owner.fragment.binding.headerBanner.hideBanner("no_internet_banner")
    }
}
