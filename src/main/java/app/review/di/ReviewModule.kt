/*
 * Koin module for the review feature, where each definition hands its scope and parameters to a
 * factory object.
 */
package app.review.di

import app.feedback.manager.InAppReviewService
import app.feedback.prefs.SharingPrefs
import com.google.android.play.core.review.ReviewManager
import org.koin.dsl.module

/**
 * Koin module for review manager feature
 */
object ReviewModule {

  internal val reviewModule = module {

    // A factory definition, so every request builds a new manager.
    factory<InAppReviewService> {
      ReviewViewModelFactory.invoke(this, it)
    }

    factory<ReviewManager> {
      ReviewManagerDefinition.invoke(this, it)
    }

    // A single definition, so every manager built above shares one preferences store.
    single<SharingPrefs> {
      ReviewRepositoryFactory.invoke(this, it)
    }
  }
}
