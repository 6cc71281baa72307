/*
 * Attaches a click listener to the no-internet banner's button that hides that banner when tapped.
 */
package app.home.presentation.sheets

import app.binding.cards.IconButtonBinding

class NoInternetBannerConfigurer(
    val owner: NoInternetDialogInflater
): (IconButtonBinding) -> Unit {

    override fun invoke(binding: IconButtonBinding) {
        binding.setOnClick(NoInternetBannerClickListener(this))
    }
}
