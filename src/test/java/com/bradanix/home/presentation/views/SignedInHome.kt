package com.bradanix.home.presentation.views

import android.Manifest
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.content.Intent
import android.os.Looper
import android.os.PowerManager
import androidx.lifecycle.lifecycleScope
import app.analytics.Screen
import app.client.channel.ChannelProvider
import app.nav.fragment.NavCommand
import app.session.repository.SessionStore
import app.start.currentScreen
import app.start.idleUntil
import app.start.storeSignIn
import app.start.systemGrants
import app.start.tap
import androidx.databinding.DataBindingUtil
import app.ui.binding3.ButtonBinding
import com.google.firebase.messaging.FcmBroadcastProcessor
import com.obromex.guardians.BuildConfig
import com.obromex.guardians.home.HomeActivity
import host.playservices.LocationHost
import host.playservices.MapsHost
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.backend.Backend
import stubs.backend.BackendClient
import stubs.backend.GrpcServer
import stubs.backend.RestServer
import java.net.URI

/**
 * The home tests' fixture: Ann and Bob signed in on the backend replacement (REST and gRPC); [openHome]
 * stores Ann's session and user as a sign-in leaves them and opens home from the app's start.
 */
abstract class SignedInHome {
    protected val backend = Backend()
    private val rest = RestServer(backend, URI(BuildConfig.BASE_URL).port).apply { start() }
    private val grpc = GrpcServer(backend, BuildConfig.GRPC_PORT).apply { start() }
    protected val client = BackendClient(BuildConfig.BASE_URL.trimEnd('/'))
    private val sessions get() = GlobalContext.get().get<SessionStore>()
    private val before = runBlocking { sessions.loadSession() }.getOrNull()

    private val annSignIn = client.signIn("7700900001")
    protected val ann = annSignIn.token!!
    protected val bob = client.signIn("7700900002").token!!
    protected val annId = backend.check(ann).id
    protected val bobId = backend.check(bob).id

    init {
        client.call("POST", "/v0/profile", ann, mapOf("name" to "Ann"))
    }

    @After
    fun stop() {
        endHome()
        before?.let { runBlocking { sessions.saveSession(it) } }
        // The app's gRPC calls end with its process on a phone; here the next test's app reaches the same port.
        GlobalContext.get().get<ChannelProvider>().getChannel().shutdownNow()
        rest.stop(); grpc.stop(); MapsHost.reset(); LocationHost.reset(); host.playservices.GeofencingHost.reset()
        // The push client keeps its connection to the last test's messaging service.
        FcmBroadcastProcessor.reset()
    }

    /** Ann's session stored and the permissions home needs granted; home opens (launched by [intent], if any). */
    protected fun openHome(intent: Intent? = null, batteryOptimizationsLifted: Boolean = true): HomeActivity {
        storeSignIn(annSignIn, annId, "7700900001")
        return startHome(intent, batteryOptimizationsLifted)
    }

    /** Home's navigation commands from now on. */
    protected fun HomeFragment.navigations() = mutableListOf<NavCommand>()
        .also { list -> viewLifecycleOwner.lifecycleScope.launch { viewModel.navigationEvents.collect { list += it } } }

    /** A command to go to [destination] from [source]. */
    protected fun List<NavCommand>.navigatesTo(destination: Int, source: Screen) = filterIsInstance<NavCommand.NavigateTo>()
        .any { it.destinationId == destination && it.args.getOrNull()?.getSerializable("arg_source") == source }
}

/** The activities [launchHome] launched that [endHome] has not ended yet. */
private val launched = mutableListOf<ActivityController<HomeActivity>>()

/**
 * Ends the activities [launchHome] launched through their controllers, as the system ends them, and runs
 * what that posts: the screens' work ends with them, so none reaches the main looper after the test.
 */
fun endHome() {
    launched.onEach { it.close() }.clear()
    shadowOf(Looper.getMainLooper()).idle()
}

/** HomeActivity launched (by [intent], if any), as the launcher does, until [endHome] ends it. */
fun launchHome(intent: Intent? = null): HomeActivity =
    Robolectric.buildActivity(HomeActivity::class.java, intent).setup().also { launched += it }.get()

/** The permissions home needs granted, with the session already stored; home opens (launched by [intent], if any). */
fun startHome(intent: Intent? = null, batteryOptimizationsLifted: Boolean = true): HomeActivity {
    val app = RuntimeEnvironment.getApplication()
    systemGrants(Manifest.permission.READ_CONTACTS, Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
    shadowOf(app.getSystemService(Context.POWER_SERVICE) as PowerManager).setIgnoringBatteryOptimizations(app.packageName, batteryOptimizationsLifted)
    // The phone's network reaches the internet (unless a test took it away).
    val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
    connectivity.activeNetwork?.let { network -> shadowOf(connectivity).setNetworkCapabilities(network, ShadowNetworkCapabilities.newInstance()
        .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) }) }
    // A phone's screen is in touch mode: views take no focus as they attach.
    androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(true)
    val activity = launchHome(intent)
    idleUntil { activity.currentScreen() is HomeFragment }
    return activity
}

/** The guardians bubbles' last item, the expand one, tapped: home's guardians list opens. */
fun HomeFragment.openGuardiansList() {
    val bubbles = binding.recyclerView
    idleUntil(15000) { (bubbles.adapter?.itemCount ?: 0) > 1 }
    val expand = bubbles.findViewHolderForAdapterPosition(bubbles.adapter!!.itemCount - 1)!!.itemView
    DataBindingUtil.getBinding<ButtonBinding>(expand)!!.button.tap()
    idleUntil { childFragmentManager.findFragmentByTag("guardians_list") != null }
}
