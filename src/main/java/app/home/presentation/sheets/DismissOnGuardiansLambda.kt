/*
 * Decides from the current guardians whether to start the rating prompt, then dismisses the given
 * sheet.
 */
package app.home.presentation.sheets

import androidx.fragment.app.DialogFragment
import app.analytics.NavigationSource
import app.home.presentation.state.GuardiansState
import app.home.presentation.viewmodel.UnverifiedGuardiansCheck
import app.safety.ensureWith
import com.bradanix.home.presentation.views.HomeFragment
import app.maybe.toMaybe as toEither
import arrow.core.toOption

class DismissOnGuardiansLambda(

    private val fragment: HomeFragment


) : (DialogFragment) -> Unit {



    override fun invoke(sheet: DialogFragment) {

        val viewModel = fragment.viewModel

        // The stored value must be a non-null GuardiansState, or this cast throws before the sheet
        // is dismissed.
        val guardiansState = viewModel.viewStates.get(GuardiansState::class).value as GuardiansState

        // A null guardians list takes the empty first branch and skips the prompt.
        guardiansState.guardians.toOption().fold(

            { },

            { guardians ->

                val hasUnverified = guardians.any { guardian -> guardian.isUnverified() }

                // Only the first branch of this fold tracks and shows the rating prompt; the
                // second does nothing.
                hasUnverified.toEither().ensureWith(UnverifiedGuardiansCheck).fold(

                    {

                        viewModel.apply {

                            ratingAnalytics.trackRatingPrompt(ratingPrompter.promptType(), NavigationSource.HomeScreen)

                            ratingPrompter.show(guardians, RatingType.InitialVariant, RatingType.SecondVariant)

                        }

                    },

                    { }

                )

            }

        )

        // Reached whether or not the prompt was shown, and allowed even after the fragment's state
        // is saved.
        sheet.dismissAllowingStateLoss()

    }






}
