package app.start

import com.obromex.guardians.BuildConfig
import com.obromex.guardians.home.HomeActivity
import stubs.backend.Backend
import stubs.backend.GrpcServer
import stubs.backend.RestServer
import java.net.URI
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The start: does the host's part under Robolectric. It runs the backend replacement on the address
 * the app is set to, creates the application, launches HomeActivity as the launcher does, lets the
 * splash delay pass and prints what the screen shows (the visible texts, top to bottom). Run it
 * with the command in the README.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = com.obromex.guardians.GuardiansApp::class)
class AppStart {

    @Test
    fun start() {
        val backend = Backend()
        val rest = RestServer(backend, URI(BuildConfig.BASE_URL).port).apply { start() }
        val grpc = GrpcServer(backend, BuildConfig.GRPC_PORT).apply { start() }
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        idleFor(2000)
        val screen = activity.currentScreen()?.javaClass?.simpleName
        println("=== ${activity.javaClass.simpleName}: $screen")
        activity.visibleTexts().forEach { println(it) }
        println("===")
        rest.stop()
        grpc.stop()
    }
}
