/*
 * Sets up the mocked-location dialog's button so that a tap hides the warning banner from the
 * header.
 */
package app.home.presentation.sheets

import app.binding.cards.ActionButtonBinding

class MockedLocationBannerConfigurer(
    val owner: MockedLocationDialogFactory
): (ActionButtonBinding) -> Unit {

    override fun invoke(binding: ActionButtonBinding) {
        binding.onClick = MockedLocationBannerClickListener(this)
    }
}
