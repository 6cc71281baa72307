/*
 * Binds a permission-list adapter to the recycler view and, on each view state from the view
 * model, resubmits the list and rebinds the continue button to that state. A permission request
 * goes through requestPermissions, and its result is handed to the view model. If background
 * location is required and every location name came back granted, a second request for background
 * location follows before the view model hears that the requests are done. View events either
 * launch the battery-optimization intent, whose result is reported to the view model, or show the
 * permanently-denied dialog.
 */
package com.bradanix.permissions.presentation

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.common.mapping.flattenPermissions
import androidx.lifecycle.lifecycleScope
import app.permissions.presentation.AppPermission
import app.permissions.presentation.BackgroundPermissionsCollector
import app.permissions.presentation.ContinueClickListener
import app.permissions.presentation.DenyPermissionFunction
import app.permissions.presentation.PermissionsAdapter
import app.permissions.presentation.RequestPermissionsViewModel
import app.permissions.presentation.RequestPermissionsViewState
import app.permissions.presentation.ShowPermanentlyDeniedPermissionsDialog
import app.permissions.presentation.ShowRequestIgnoreBatteryOptimizations
import app.permissions.presentation.StartSettingsAction
import app.permissions.presentation.StateObserverCoroutine
import app.presentation.core.extensions.showDialog
import app.presentation.core.event.ViewEvent
import app.presentation.core.view.BaseFragment
import b.b.a.a.viewmodel.ViewJobLauncher
import b.b.a.a.viewmodel.observe
import com.bradanix.permissions.R
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.profile.presentation.DismissDialogHandler
import permissions.Permission

/**
 * The request-permissions screen: lists the permissions the app needs, asks for them through the
 * app's permission requester on continue (from API 30 background location after the others) and
 * moves on once all are granted.
 */
class RequestPermissionsFragment : BaseFragment<RequestPermissionsViewModel>() {

    override val viewModel: RequestPermissionsViewModel by viewModel()
    override val layoutResId: Int = R.layout.fragment_request_permissions
    /**
     * Lazy, so it is built on first use in setupViews; the same instance then receives every later
     * list.
     */
    private val adapter by lazy { PermissionsAdapter(DenyPermissionFunction(this)) }

    override fun setupViews(view: View) {
        view.requireViewById<RecyclerView>(R.id.permissions_recycler_view).adapter = adapter
    }

    override fun observeViewStates(viewStatesObserver: ViewJobLauncher) {
        with(StateObserverCoroutine { state ->
            state as RequestPermissionsViewState
            adapter.submitList(state.permissions)
            // The listener is replaced on every state, so a click always acts on the latest state,
            // not the one present when the view was made.
            requireView().requireViewById<View>(R.id.continue_button)
                .setOnClickListener(ContinueClickListener(this, state))
        }) {
            // Every item the state flow emits is invoked as it passes through onEach.
            viewStatesObserver.observe(RequestPermissionsViewState::class) { flow -> flow.onEach { it() } }
        }
    }

    /**
     * Asks for the listed permissions; once location is granted, from API 30 background location
     * follows on its own.
     */
    fun onDenyPermissionTextClicked(permissions: List<AppPermission>) {
        requestPermissions(permissions.flattenPermissions()) { result ->
            viewModel.onPermissionsResult(result)
            // Only the names the view model maps to LOCATION are checked; all is true on an empty
            // list, so a mapping with no names counts as granted.
            val locationGranted = result.resultsFor(viewModel.permissionNamesFor(Permission.LOCATION)).all { it.isGranted }
            // If either check fails, done is reported at once; otherwise it waits for the second
            // request.
            if (viewModel.isBackgroundLocationRequired() && locationGranted) {
                requestPermissions(viewModel.permissionNamesFor(Permission.BACKGROUND_LOCATION)) { background ->
                    // The answer is recorded before the check that follows it.
                    lifecycleScope.launch {
                        // Runs in lifecycleScope, so if the fragment's lifecycle ends first, the
                        // collection and the done call below are cancelled with it.
                        with(BackgroundPermissionsCollector(this@RequestPermissionsFragment)) { background.invoke() }
                        // Comes only after the background result is collected, so done is never
                        // reported while the second request is pending.
                        viewModel.onRequestPermissionsDone()
                    }
                }
            } else {
                viewModel.onRequestPermissionsDone()
            }
        }
    }

    override fun onViewEvent(viewEvent: ViewEvent) {
        if (viewEvent is ShowRequestIgnoreBatteryOptimizations) {
            // Request code 1001 lets onActivityResult match this answer.
            startActivityForResult(viewEvent.intent, REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
        }
        // Permissions the system no longer asks for are allowed in the app's settings.
        if (viewEvent is ShowPermanentlyDeniedPermissionsDialog) {
            // StartSettingsAction gets this fragment and the event's resolution;
            // DismissDialogHandler handles the cancel path.
            showDialog(
                R.string.permissions_denied_title, R.string.permissions_denied_message, R.string.open_settings,
                R.string.cancel, "permanently_denied_permissions_dialog", DismissDialogHandler,
                StartSettingsAction(this, viewEvent.resolution)
            )
        }
    }

    @Deprecated("The fragment result API came later than this screen")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Super runs first so the base keeps its result handling; any other request code passes
        // through untouched here.
        super.onActivityResult(requestCode, resultCode, data)
        // The exemption is asked once; the screen closes whatever the answer.
        if (requestCode == REQUEST_IGNORE_BATTERY_OPTIMIZATIONS) viewModel.onDismissed()
    }

    private companion object {
        const val REQUEST_IGNORE_BATTERY_OPTIMIZATIONS = 1001
    }
}
