/*
 * Koin definitions for OnBoardingViewModel: six arguments come from get(), and one is a
 * createEntryMap pairing FeaturesViewState and LanguagesViewState with new default
 * MutableStateFlows, built afresh each time the factory lambda runs.
 */
package app.notification.di

import app.guardians.mapping.createEntryMap
import app.onboarding.state.FeaturesViewState
import app.onboarding.state.LanguagesViewState
import app.onboarding.state.OnBoardingViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import kotlinx.coroutines.flow.MutableStateFlow

object NotificationModule {

    val module = module{
        viewModel { OnBoardingViewModel(
            get(),
            get(),
            createEntryMap(
                FeaturesViewState::class to MutableStateFlow(FeaturesViewState()),
                LanguagesViewState::class to MutableStateFlow(LanguagesViewState()),

            ),
            get(),
            get(),
            get(),
            get()
        ) }
    }
}
