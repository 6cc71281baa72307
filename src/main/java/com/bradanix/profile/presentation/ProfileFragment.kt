/*
 * Renders the profile menu screen from a view model shared across the profile navigation graph,
 * and routes its view events to dialogs, activities and custom tabs. The layout binding is
 * inflated first, then setupViews wires the list adapter and two click listeners, and
 * observeViewStates subscribes one renderer for each of three view state classes. Each renderer
 * writes fields into the binding, so the binding must exist before any state arrives. View events
 * carrying profile actions show or dismiss the confirmation dialog or open links, and all other
 * events go to the base fragment.
 */
package com.bradanix.profile.presentation

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import app.analytics.events.screen.Screen
import app.browser.CustomTabsLauncher
import app.guardians.map2.tryEither as catching
import app.guardians.mapping.createUriResult
import core.result.toEither
import app.guardians.mapping.logLocation
import app.guardians.mapping.resolveMessageOrContext
import app.ui.util.ViewUriIntentProvider as UriIntent
import app.ui.util.contextOp as context
import app.ui.util.dismissDialogFragment as dismissDialog
import app.guardians.core.ui.extensions.setupList as setup
import app.presentation.core.extensions.showDialog
import app.ui.util.longToast as showToast
import app.presentation.core.view.BaseFragment
import app.presentation.core.event.ViewEvent
import b.b.a.a.viewmodel.ViewJobLauncher
import b.b.a.a.viewmodel.observe as stateObserver
import b.b.a.a.viewmodel.ViewState
import kotlinx.coroutines.flow.onEach
import app.maybe.toMaybe
import androidx.navigation.fragment.findNavController
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.profile.databinding.ProfileBaseBinding as ProfileLayout
import app.profile.menu.ProfileMenuSectionAdapter
import app.profile.presentation.DismissDialogHandler
import app.profile.presentation.LogoutViewState
import app.profile.presentation.MenuItemClickHandler
import app.profile.presentation.ProfileAction
import app.profile.presentation.ProfileChangeViewState
import app.profile.presentation.ProfileMenuViewState
import app.profile.presentation.ProfileReloadHandler
import app.profile.presentation.ProfileViewModel
import app.profile.presentation.StateObserverAction
import app.profile.presentation.StateObserverEffect
import app.profile.presentation.StateObserverHandler
import arrow.core.None
import arrow.core.Option
import arrow.core.Some
import arrow.core.flatMap
import com.bradanix.profile.R
import org.koin.android.ext.android.inject

class ProfileFragment : BaseFragment<ProfileViewModel>() {

    override fun screenData(): Option<Screen> = Some(Screen.Profile)
    // Shared with the other screens of the profile navigation graph
    override val viewModel: ProfileViewModel by viewModel(ownerProducer = { findNavController().getBackStackEntry(R.id.profile_menu) })
    private val customTabs: CustomTabsLauncher by inject<CustomTabsLauncher>()
    @StringRes
    override val titleResId: Int = R.string.profile

    private val adapter by lazy {
        ProfileMenuSectionAdapter(MenuItemClickHandler(this))
    }

    /**
     * Assigned only in onCreateView, and reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ProfileLayout

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = ProfileLayout.inflate(inflater, container, false)
        setHasOptionsMenu(false)
        return binding.root
    }

    override fun setupViews(view: View) {
        binding.menuRecycler.run {
            setup()
            adapter = this@ProfileFragment.adapter
        }
        binding.setSaveListener(View.OnClickListener {
            val context = context ?: return@OnClickListener
            // The target activity is named by a class string rather than a class reference, so
            // nothing at compile time checks that the class exists.
            startActivity(Intent().setClassName(context, "com.obromex.guardians.debug.ui.presentation.DeviceEventsActivity"))
        })
        binding.setMenuListener {
            val url = "https://links.example/guardians"
            // Parsing the URI and building the intent both yield Either values, and a failure at
            // either step ends in the left branch.
            val intent =
                url.createUriResult().toEither()
                        .flatMap { uri -> catching(UriIntent(uri)) }

            // The left branch is ignored, so a bad URI or intent does nothing instead of crashing.
            intent.fold({}, { startActivity(it) })
        }
    }

    override fun observeViewStates(viewStatesObserver: ViewJobLauncher) {
        // Each state class gets its own subscription, and the cast inside each renderer relies on
        // the class passed to stateObserver.
        viewStatesObserver.stateObserver(ProfileMenuViewState::class) { flow -> flow.onEach(StateObserverAction(ProfileViewStateMapper { state ->
            state as ProfileMenuViewState
            binding.setIsLoading(state.isDeviceEventsEnabled)
            // A None version info leaves the previous title in place rather than clearing it.
            state.versionInfo.orNull()?.let { binding.setTitle(it) }
            state.profileMenuSections.orNull()?.let { adapter.submitList(it) }
        })) }

        viewStatesObserver.stateObserver(ProfileChangeViewState::class) { flow -> flow.onEach(StateObserverEffect(ProfileStateMapper { state ->
            state as ProfileChangeViewState
            // The local image URI wins over the remote URL, and the URL is set only when image is
            // None. With image None and imageUrl Some(u), u is shown and isEmpty is false. With
            // both None, null is set and isEmpty is true.
            state.name.orNull()?.let { binding.setName(it) }
            state.image.orNull()?.let { binding.setPhotoUri(it) }
                ?: binding.setPhotoUrl(state.imageUrl.orNull())
            binding.setIsEmpty(state.image is None && state.imageUrl is None)
        })) }

        viewStatesObserver.stateObserver(LogoutViewState::class) { flow -> flow.onEach(StateObserverHandler(ProfileSignOutMapper {
            it as LogoutViewState
            // A None loading flag leaves the busy indicator as it was.
            it.isLoading.orNull()?.let { binding.setIsBusy(it) }
            logLocation("ProfileFragment","logoutviewstate isLoading ${it.isLoading}")
            // A toast is shown only when a message can be resolved from the error.
            resolveMessageOrContext(
                    context(),
                    it.error.toMaybe()
            ).orNull()?.let { showToast(it) }
        })) }
    }

    override fun handleViewEvent(viewEvent: ViewEvent) {
        when (viewEvent) {
            is ProfileAction.OpenEditProfile -> {
                showDialog(
                        title = R.string.warning,
                        message = R.string.log_out_message,
                        positiveText = R.string.log_out_confirm,
                        negativeText = R.string.cancel,
                        tag = "confirm_logout_dialog",
                        onNegativeClick = DismissDialogHandler,
                        onPositiveClick = ProfileReloadHandler(this)
                )
            }
            is ProfileAction.NavigateToLogin -> {
                dismissDialog("confirm_logout_dialog")
            }
            is ProfileAction.OpenLink -> {
                val url = viewEvent.url
                // If the fragment is detached, the event is dropped and super is not called.
                val context = context ?: return
                customTabs.openUrl(context, url, None)
            }
            else -> super.handleViewEvent(viewEvent)
        }
    }

    companion object {
        private const val UNSET = 0
    }

    /** Holds the menu state's rendering, which [StateObserverAction] runs for each state. */
    class ProfileViewStateMapper(val onEach: (ViewState) -> Unit)

    /** Holds the name and picture state's rendering, which [StateObserverEffect] runs for each state. */
    class ProfileStateMapper(val onEach: (ViewState) -> Unit)

    /** Holds the log-out state's rendering, which [StateObserverHandler] runs for each state. */
    class ProfileSignOutMapper(val onEach: (ViewState) -> Unit)
}
