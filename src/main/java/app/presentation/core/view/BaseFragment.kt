/*
 * Gives fragments a shared lifecycle. The view is inflated from layoutResId, the toolbar gets its
 * title, menu and up-button handling, and then setupViews, onViewCreated(view) and onViewReady run
 * in that order. On each onStart the fragment attaches the state observer and starts collecting
 * the view model's navigation commands and view events in lifecycleScope. onStop cancels those
 * jobs and the launcher's work, so collection runs only while the fragment is started. By default,
 * navigation commands, deep links and the menu home item all reach the lazily built NavigatorImpl.
 * Koin collaborators are resolved lazily on first use.
 */
package app.presentation.core.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.annotation.CallSuper
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.annotation.MainThread
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.navOptions
import app.analytics.ScreenData
import app.maybe.fromNullable
import app.maybe.toMaybe
import app.guardians.mapping.resolveMessageOrContext
import app.presentation.deeplink.DeepLinkListener
import app.presentation.deeplink.DeepLinkRouter
import app.presentation.core.event.ViewEvent
import app.nav.fragment.NavCommand
import app.nav.fragment.NavigationHandler
import app.nav.fragment.NavigationRouter
import app.nav.fragment.NavigatorImpl
import b.b.a.a.permissions.PermissionRequester
import b.b.a.a.permissions.RequestPermissionsResult as PermissionsResult
import app.presentation.screen.ScreenListener
import app.ui.util.contextOp
import app.ui.util.setSoftInputMode as setSoftInputMode2
import b.b.a.a.viewmodel.ViewJobLauncher
import b.b.a.a.viewmodel.ViewJobLauncherImpl
import presentation.core.viewmodel.BaseViewModel
import arrow.core.None
import arrow.core.Option
import core.result.Result
import core.result.unwrapped
import com.bradanix.presentation.R
import com.bradanix.presentation.core.deeplink.DeepLinkData
import com.bradanix.presentation.core.lifecycle.LifecycleLogger
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.android.ext.android.getKoin

/**
 * Base class for fragments. Handles interaction with the ViewModel, navigation,
 * the toolbar and its menu, and permission requests.
 */
abstract class BaseFragment<ViewModel : BaseViewModel> : Fragment(),
    StateObserverHost,
    Screen,
    DeepLinkListener {

    /**
     * Reads navigatorLazy, so the NavigatorImpl is built only on first access; every navigation
     * helper below goes through it.
     */
    val navigator: NavigationHandler
        get() = navigatorLazy.value

    /**
     * Read by screenTimerLazy for its state holder and in onStart for both event flows, so it must
     * be usable by onStart.
     */
    abstract val viewModel: ViewModel

    /**
     * Null until onActivityCreated registers it; setBackPressedEnabled toggles it, and a later
     * onActivityCreated removes it before adding a new one.
     */
    private var backPressedCallback: OnBackPressedCallback? = null

    // region Properties

    // region Lazy
    /**
     * NavigationRouter provided by Koin.
     */
    private val navigationStoreLazy: Lazy<NavigationRouter> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get() }

    /**
     * DeepLinkRouter provided by Koin.
     */
    private val deepLinkHandlerLazy: Lazy<DeepLinkRouter> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get() }

    /**
     * Handler for requesting permissions, provided by Koin.
     *
     * @see [PermissionRequester]
     */
    private val permissionsHandlerLazy: Lazy<PermissionRequester> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get() }

    /**
     * Navigator used to wrap android.navigation
     */
    private val navigatorLazy: Lazy<NavigationHandler> =
        lazy { navigationStoreLazy.value.let { NavigatorImpl(this) } }

    /**
     * ScreenListener provided by Koin.
     */
    private val screenTrackerLazy: Lazy<ScreenListener> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get() }

    /**
     * Lazy so that the subclass's overridden viewModel is read only after construction, when
     * onStart first needs this launcher.
     */
    private val screenTimerLazy: Lazy<ViewJobLauncher> = lazy {
        ViewJobLauncherImpl(
            lifecycleOwner = this,
            viewStatesHolder = viewModel.stateHolder
        )
    }
    // endregion

    private val navOptions: NavOptions = navOptions(NavOptionsInitializer)

    /**
     * Kept so onStart can cancel a previous collector before starting a new one, and onStop can
     * stop it; without that cancel each restart would add another collector.
     */
    private var navigationJob: Job? = null
    private var viewEventsJob: Job? = null
    //endregion

    //region Override
    open fun setupViews(view: View) {}
    /**
     * Defaults to no screen data; Screen.screen() returns this value unless it is overridden.
     */
    override fun screenData(): Option<ScreenData> = None
    //endregion

    open val titleResId: Int? = null

    /**
     * The toolbar title; by default [titleResId].
     */
    open fun getTitleRes(): Int? = titleResId

    /**
     * True for the home screen, which routes the launching intent's deep link and reacts to a
     * widget launch.
     */
    open val routesLaunchIntent: Boolean = false

    /**
     * Resource id of the menu to be inflated.
     */
    open val menuResId: Int? = null

    /**
     * Layout resource id.
     */
    @LayoutRes
    open val layoutResId: Int? = null

    //region Lifecycle
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar is optional: in a layout with no view of id toolbar, the title, action bar
        // and navigation-click setup are all skipped.
        view.findViewById<Toolbar>(R.id.toolbar)?.also { toolbar ->
            getTitleRes()?.also { toolbar.setTitle(it) }
            // Only screens with a menu install the toolbar as the activity's support action bar,
            // which sends its item clicks, including home, to onOptionsItemSelected.
            menuResId?.also {
                (requireActivity() as AppCompatActivity).setSupportActionBar(toolbar)
            }
            // The toolbar's up arrow follows the same rule as the back-press callback:
            // intercepting screens get onBackPressed, others pop through navigateUp.
            toolbar.setNavigationOnClickListener {
                if (shouldInterceptBack()) {
                    onBackPressed()
                } else {
                    navigateUp()
                }
            }
        }

        // The screen is reported to the screen listener before any subclass setup hook runs.
        screenTrackerLazy.value.handleScreen(this)
        // Hook order is setupViews, then onViewCreated(view), then onViewReady, so the later two
        // can rely on views already being configured.
        setupViews(view)
        onViewCreated(view)
        onViewReady(view)
    }

    /**
     * Called once the view exists, after [setupViews].
     */
    open fun onViewCreated(view: View) {}

    /**
     * Called last when the view is set up.
     */
    open fun onViewReady(view: View) {}

    /**
     * StateObserverHost entry point; onStart calls it with the screen timer launcher, and it
     * forwards to observeViewStates.
     */
    override fun attachStateObserver(presenter: ViewJobLauncher) = observeViewStates(presenter)

    /**
     * Starts observing the view model's states, on every start.
     */
    open fun observeViewStates(viewStatesObserver: ViewJobLauncher) {}

    open fun onReady() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Resize the window when the soft keyboard is shown
        setSoftInputMode2(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        // Attaches a logger to this fragment's lifecycle, tagged with the concrete subclass name.
        lifecycle.addObserver(LifecycleLogger("Fragment", this::class.java.simpleName))

        if (routesLaunchIntent) {
            // Only screens that set routesLaunchIntent look at the activity's intent, and this
            // fragment is passed to the router as the listener argument.
            deepLinkHandlerLazy.value.onIntentReceived(fromNullable(activity?.intent), this)
            // A missing activity or a missing extra both count as false, so onOpenFromWidget runs
            // only when the extra is explicitly true.
            val isFromWidget =
                activity?.intent?.getBooleanExtra("is_from_app_widget", false) ?: false
            if (isFromWidget) {
                onOpenFromWidget()
            }
        }
    }

    /**
     * Runs inside onCreate, before any view exists, so overrides cannot rely on views.
     */
    open fun onOpenFromWidget() {
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Removing the previous callback first means repeated calls leave only one callback
        // registered.
        backPressedCallback?.remove()

        // Registered with this fragment as lifecycle owner, so it is active only while the
        // fragment is started and is dropped on destroy. Its enabled state is read once from
        // shouldInterceptBack, so later changes need setBackPressedEnabled.
        backPressedCallback = requireActivity().onBackPressedDispatcher.addCallback(
            this,
            enabled = shouldInterceptBack()
        ) {
            onBackPressed()
        }
    }

    /**
     * By default no back press is intercepted; AuthDropInCallFragment intercepts them.
     */
    open fun shouldInterceptBack(): Boolean = false

    /**
     * Called when a back press is intercepted by this fragment.
     */
    open fun onBackPressed() {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Must be set before the menu callbacks run, otherwise onCreateOptionsMenu is never called
        // for this fragment.
        menuResId?.also { setHasOptionsMenu(true) }
        // Without layoutResId the fragment has no view, so onViewCreated and its toolbar and hook
        // logic never run.
        return layoutResId?.let { inflater.inflate(it, container, false) }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clearing first makes this fragment's menu replace, rather than add to, the items already
        // in the shared menu; a fragment with no menuResId leaves it empty.
        menu.clear()
        menuResId?.also {
            inflater.inflate(it, menu)
            // Runs only when a menu was actually inflated.
            onOptionsMenuCreated()
        }
    }

    /**
     * Called after the menu is created, can be used to modify the menu items. i.e hiding / showing
     */
    open fun onOptionsMenuCreated() {}

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return handleMenuItem(item)
    }

    /**
     * Overrides must call super: it handles the home item and returns the base Fragment result,
     * even after navigating up.
     */
    @CallSuper
    open fun handleMenuItem(item: MenuItem): Boolean {
        // Back button
        if (menuResId != null && item.itemId == android.R.id.home) {
            navigateUp()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()
        // Called on every start, so observeViewStates work is re-attached each time; onStop's
        // cancelAll tears it down again.
        attachStateObserver(screenTimerLazy.value)

        navigationJob?.cancel()
        navigationJob = viewModel.navigationEvents.onEach { navCommand ->
            executeNavCommand(navCommand)
        }.launchIn(lifecycleScope)

        viewEventsJob?.cancel()
        viewEventsJob = viewModel.viewEventsFlow.onEach { viewEvent ->
            handleViewEvent(viewEvent)
        }.launchIn(lifecycleScope)
    }

    @CallSuper
    open fun handleViewEvent(viewEvent: ViewEvent) {
        // The base only forwards; subclasses either handle events in onViewEvent or override this
        // and call super.
        onViewEvent(viewEvent)
    }

    /**
     * Handles a view event that [handleViewEvent] passes on; the default does nothing.
     */
    open fun onViewEvent(viewEvent: ViewEvent) {}

    @CallSuper
    open fun onPostStart() {
    }

    @CallSuper
    override fun onStop() {
        super.onStop()
        // Stops everything launched through the launcher, mirroring the attach in onStart.
        screenTimerLazy.value.cancelAll()

        navigationJob?.cancel()
        viewEventsJob?.cancel()
    }
    //endregion

    //region Helpers
    /**
     * Navigates back using the fragment's [navigator].
     */
    @MainThread
    fun navigateUp() {
        navigator.navigateBack()
    }

    /**
     * Single path for commands from the view model's navigationEvents and from onDeepLinkOpened;
     * override it to intercept them before handleNavCommand.
     */
    open fun executeNavCommand(navCommand: NavCommand) {
        handleNavCommand(navCommand)
    }

    open fun handleNavCommand(navCommand: NavCommand) = navigator.handle(navCommand)

    /**
     * No-op hook reached from onHomeScreen for the emergency sharing action id.
     */
    open fun onEmergencySharing() {

    }

    open fun onWatchOverMe() {

    }

    /**
     * Receives the guardian id only when onGuardianBottomSheet gets a successful result.
     */
    open fun onGuardianSelected(guardianId: String) {

    }

    fun findMenuItem(@IdRes id: Int): Option<MenuItem> {
        // Searches the toolbar's own menu; the result is empty when there is no view, no toolbar
        // or no item with that id.
        return Option.fromNullable(view?.findViewById<Toolbar>(R.id.toolbar)?.menu?.findItem(id))
    }

    fun requestPermissions(permissions: List<String>, onResult: (PermissionsResult) -> Unit) {
        // Does nothing while the fragment is not attached to an activity; results are collected in
        // the activity's lifecycleScope, not the fragment's.
        activity?.run {
            permissionsHandlerLazy.value.requestPermissions(this, permissions)
                .onEach { onResult(it) }
                .launchIn(this.lifecycleScope)
        }
    }

    fun setBackPressedEnabled(enabled: Boolean) {
        // Has no effect before onActivityCreated has registered the callback.
        backPressedCallback?.isEnabled = enabled
    }

    override fun onGuardianBottomSheet(guardianId: Result<Unit, String>) {
        // A failure is ignored; only a success value, the guardian id string, is passed on.
        when (guardianId) {
            is Result.Failure -> Unit
            is Result.Success -> {
                onGuardianSelected(guardianId.value)
            }
        }
    }

    override fun onHomeScreen(actionId: Result<Unit, String>) {
        // Any value other than the two listed action ids is ignored.
        when (actionId.unwrapped()) {
            "action_watch_over_me" -> onWatchOverMe()
            "action_emergency_sharing" -> onEmergencySharing()
        }
    }

    override fun onDeepLinkOpened(data: DeepLinkData) {
        // Maps a page id to a navigation action; for example, "get_help" becomes the troubleshoot
        // action, and unknown ids yield null so nothing happens.
        val destinationId: Int? = when (data.pageId) {
            "app_features" -> R.id.action_app_features_screen
            "invite_guardians" -> R.id.action_invite_contacts
            "manage_guardians" -> R.id.global_action_manage_guardians
            "get_help" -> R.id.action_troubleshoot_screen
            "actions" -> R.id.action_actions_screen
            else -> null
        }
        // Goes through executeNavCommand so subclasses that override it also see deep-link
        // navigation.
        destinationId?.let { executeNavCommand(NavCommand.NavigateTo(it)) }
    }

    protected fun navigate(
        @IdRes resId: Int,
        args: Bundle? = null,
        navOptions: NavOptions = this.navOptions,
        navigatorExtras: Navigator.Extras? = null
    ) {
        // By default uses the shared navOptions built from NavOptionsInitializer, which carry the
        // default enter, exit and pop animations.
        navigator.navigateWithOptions(resId, args, navOptions, navigatorExtras)
    }

    fun observeText(input: String): Option<String> {
        return resolveMessageOrContext(contextOp(), input.toMaybe())
    }

}
