/*
 * Registers a Koin module that wires the language data layer and the settings view model. The
 * local data source and repository are singletons, so each injection shares one instance. The
 * three language use cases are factories, so each injection builds a new one. Every constructor
 * argument written as get() is resolved by Koin from its parameter type.
 */
package app.di.modules4

import app.guardians.mapping.createEntryMap
import app.language.repo.LanguagesRepoImpl
import app.language.repo.local.LanguagesLocalRepoImpl
import guardians.settings.presentation.ActivityRecognitionViewState
import guardians.settings.presentation.LanguagesViewState
import guardians.settings.presentation.SettingsViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import language.repository.GetLanguagesUseCase
import language.repository.GetLanguagesUseCaseImpl
import language.repository.GetSelectedLanguageUseCase
import language.repository.GetSelectedLanguageUseCaseImpl
import language.repository.LanguagesLocalDataSource
import language.repository.LanguagesRepository
import language.repository.SetLanguageUseCase
import language.repository.SetLanguageUseCaseImpl
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

object GuardianModule {

  val GuardianModuleInit = module {

    // androidContext() only resolves when the Koin application was started with an Android
    // context.
    single<LanguagesLocalDataSource> {
      LanguagesLocalRepoImpl(androidContext(),
          get(),
          get())
    }

    single<LanguagesRepository> {
      LanguagesRepoImpl(get())
    }

    factory<GetLanguagesUseCase> {
      GetLanguagesUseCaseImpl(get())
    }

    factory<GetSelectedLanguageUseCase> {
      GetSelectedLanguageUseCaseImpl(get())
    }

    factory<SetLanguageUseCase> {
      SetLanguageUseCaseImpl(get())
    }

    viewModel {
      // The view model receives a map from each view-state class to a MutableStateFlow seeded with
      // that state's default instance, alongside seven injected dependencies.
      SettingsViewModel(get(), get(), get(),
          createEntryMap(
              ActivityRecognitionViewState::class to MutableStateFlow(ActivityRecognitionViewState()),
              LanguagesViewState::class to MutableStateFlow(LanguagesViewState())),
          get(), get(), get(), get())
    }

  }
}
