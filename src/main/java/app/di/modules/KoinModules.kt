/*
 * Registers with Koin how to build the feedback view model; its constructor arguments are resolved
 * from the container by type, except for the view-state flows, which are created here.
 */
package app.di.modules

import app.guardians.mapping.createEntryMap
import app.feedback.presentation.ConfirmPhoneNumberViewStates
import app.feedback.presentation.FeedbackViewModel
import app.feedback.presentation.FeedbackViewStates
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.dsl.module

object KoinModules {
    val feedbackModule =
        module {
            // A factory runs its block on every request, so each injected view model gets new
            // state flows starting from the default states instead of sharing one set.
            factory {
                FeedbackViewModel(
                    get(),
                    get(),
                    get(),
                    createEntryMap(
                        FeedbackViewStates::class to MutableStateFlow(FeedbackViewStates()),
                        ConfirmPhoneNumberViewStates::class to MutableStateFlow(ConfirmPhoneNumberViewStates())
                    ),
                    get(),
                    get(),
                    get(),
                    get(),
                    get(),
                    get()
                )
            }
        }
}
