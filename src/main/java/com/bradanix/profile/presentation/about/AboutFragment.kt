/*
 * Shows the profile "about" menu as a list and opens the links chosen from it. The view model
 * comes from the view model store of the profile_menu navigation graph entry, so fragments in that
 * graph share one instance. Each about menu view state passes through the state observer into the
 * section adapter. OpenLink events start the event's intent when some activity can handle it, and
 * otherwise fall back to the custom tabs launcher. The binding is only assigned in onCreateView,
 * so setupViews depends on that having run.
 */
@file:OptIn(KoinInternalApi::class)

package com.bradanix.profile.presentation.about

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import app.analytics.events.screen.Screen
import app.browser.CustomTabsLauncher
import app.guardians.mapping.canStartActivity
import app.presentation.core.event.ViewEvent
import app.guardians.core.ui.extensions.setupList as configure
import app.presentation.core.view.BaseFragment
import b.b.a.a.viewmodel.ViewJobLauncher
import b.b.a.a.viewmodel.ViewState
import app.profile.databinding.AbstractProfileListBinding as AboutLayout
import app.profile.menu.ProfileMenuSectionAdapter
import app.profile.presentation.AboutMenuViewState
import app.profile.presentation.ProfileAction
import app.profile.presentation.ProfileViewModel
import app.profile.about.menu.AboutMenuItemClickReference
import app.profile.about.menu.ViewStateObserverCoroutine
import arrow.core.Either
import arrow.core.Option
import arrow.core.Some
import arrow.core.flatMap
import arrow.core.toOption
import com.bradanix.profile.R
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onEach
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi

class AboutFragment : BaseFragment<ProfileViewModel>() {

  private val presenter: CustomTabsLauncher by inject()

    val getViewModel: ProfileViewModel
        get() = viewModel
  /**
   * Resolved on first access, and findNavController needs the fragment to sit in a navigation
   * host, so reading viewModel before then throws.
   */
  override val viewModel: ProfileViewModel by lazy {
    // The view model is scoped to the profile navigation graph
    val viewModelStore = findNavController()
      .getViewModelStoreOwner(R.id.profile_menu)
      .viewModelStore
    resolveViewModel(
      ProfileViewModel::class, viewModelStore,
      extras = CreationExtras.Empty, scope = getKoin().scopeRegistry.rootScope
    )
  }
  /**
   * Built once per fragment instance, and each click reference holds this fragment.
   */
  private val adapter by lazy { ProfileMenuSectionAdapter(AboutMenuItemClickReference(this)) }

  override val titleResId: Int = R.string.about
  override fun screenData(): Option<Screen> = Screen.About.toOption()
  private lateinit var binding: AboutLayout
  override fun observeViewStates(viewStatesObserver: ViewJobLauncher) {
    // Null states are dropped. Each remaining state gets a new ViewStateObserverCoroutine, and its
    // state is set before observeState is called. The cast assumes this job only delivers
    // AboutMenuViewState.
    viewStatesObserver.launchJob(AboutMenuViewState::class) { flow ->
      flow.filterNotNull().onEach { ViewStateObserverCoroutine(StateObserver { state ->
        state as AboutMenuViewState
        val sections = state.aboutMenuSections
        // A None section list leaves whatever list was submitted before.
        if (sections is Some) {
          adapter.submitList(sections.value)
        }
      }).apply { state = it }.observeState() }
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    binding = AboutLayout.inflate(inflater, container, false)
    setHasOptionsMenu(true)
    return binding.root
  }

  override fun setupViews(view: View) {
    // Called on every setupViews, so the launcher is bound again each time the view is recreated.
    presenter.bindService()

    binding.aboutList.run {
      configure()
      // The qualified name is needed because inside run, a bare adapter refers to the
      // RecyclerView's own property.
      adapter = this@AboutFragment.adapter
    }
  }

  override fun handleViewEvent(viewEvent: ViewEvent) {
    if (viewEvent is ProfileAction.OpenLink) {
      val openIntent = viewEvent.intent
      val url = viewEvent.url
      val source = viewEvent.source
      // Without an attached context, nothing is opened.
      val context = context ?: return
      // A Right intent that can be started tracks the source if present, then starts the activity.
      // If openIntent is Left, or no activity can handle the intent, the Left branch of the fold
      // opens the URL through the launcher instead.
      openIntent
        .flatMap { intent ->
          if (intent.canStartActivity(context)) Either.Right(intent) else Either.Left(Unit)
        }
        .map { intent ->
          val analytics = getViewModel.presentationAnalytics
          if (source is Some) {
            analytics.track(source.value)
          }
          startActivity(intent)
        }
        .fold(
          { presenter.openUrl(context = context, url, source) },
          { }
        )
    }
  }

  /** Holds the menu state's rendering, which [ViewStateObserverCoroutine] runs for each state. */
  class StateObserver(val callback: (ViewState) -> Unit)
}
