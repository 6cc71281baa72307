package com.bradanix.home.presentation.views

import android.graphics.Bitmap
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.binding.cards.GuardianCardBinding
import app.binding.cards.UserCardBinding
import com.obromex.guardians.GuardiansApp
import app.start.idleUntil
import host.playservices.LocationHost
import host.playservices.MapsHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.backend.Fix
import java.util.Locale

/** Home's map from the app's start: Ann and her guardian Bob, about 110 m apart. */
@RunWith(RobolectricTestRunner::class)
@Config(application = GuardiansApp::class)
class HomeMapTest : SignedInHome() {

    @Test
    fun `two users close together show as one cluster with the collage, and a tap zooms in to both`() {
        client.call("POST", "/v0/invitation", ann, mapOf("phoneNumber" to client.phone("7700900002"), "startForeverSharing" to false))
        client.call("PATCH", "/v0/invitation/$annId/accept?startForeverSharing=false", bob)
        backend.setSharingAll(backend.user(bobId), true)
        backend.sendLocation(backend.user(bobId), Fix(51.501, -0.12, 8.0, 0))
        openHome()
        LocationHost.deliver(RuntimeEnvironment.getApplication(), LocationHost.fix(51.5, -0.12))
        val map = { MapsHost.lastMap!! }
        val collage = { (map().markers.singleOrNull()?.icon as? MapsHost.Icon)?.source as? Bitmap }
        // The pictures' circle (56 dp) in its 4 dp stroke (a single user's is 48 dp), the arrow
        // below it; the marker shows.
        idleUntil(8000) { collage()?.width == 60 }
        assertEquals(60, collage()?.width)
        assertTrue(collage()!!.height > 60)
        assertEquals(1f, map().markers.single().alpha)

        map().clickMarker(map().markers.single())
        idleUntil(8000) { map().markers.size == 2 && map().camera.zoom == 17f }
        assertEquals(setOf("51.5000", "51.5010"), map().markers.map { "%.4f".format(Locale.ROOT, it.position.latitude) }.toSet())
    }

    @Test
    fun `a cluster tapped at street zoom lists its members, and a guardian's row moves the map to the guardian`() {
        client.call("POST", "/v0/invitation", ann, mapOf("phoneNumber" to client.phone("7700900002"), "startForeverSharing" to false))
        client.call("PATCH", "/v0/invitation/$annId/accept?startForeverSharing=false", bob)
        backend.setSharingAll(backend.user(bobId), true)
        backend.sendLocation(backend.user(bobId), Fix(51.50001, -0.12, 8.0, 0))
        val activity = openHome()
        LocationHost.deliver(RuntimeEnvironment.getApplication(), LocationHost.fix(51.5, -0.12))
        val map = { MapsHost.lastMap!! }
        val cluster = { map().markers.singleOrNull()?.takeIf { ((it.icon as? MapsHost.Icon)?.source as? Bitmap)?.width == 60 } }
        idleUntil(8000) { cluster() != null }
        map().clickMarker(cluster()!!)
        // About a metre apart, the two stay one cluster at street zoom, where a tap lists them.
        idleUntil(8000) { map().camera.zoom == 17f && cluster() != null }
        map().clickMarker(cluster()!!)
        val sheet = { activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.filterIsInstance<ClusterItemsBottomSheet>().singleOrNull() }
        val rows = { sheet()?.view?.findViewById<RecyclerView>(com.bradanix.home.R.id.items_recycler_view) }
        idleUntil(8000) { rows()?.childCount == 2 }
        val cards = (0 until 2).map { DataBindingUtil.getBinding<ViewDataBinding>(rows()!!.getChildAt(it))!!.also { card -> card.executePendingBindings() } }
        assertEquals("Ann", cards.filterIsInstance<UserCardBinding>().single().nameView.text.toString())
        val guardian = cards.filterIsInstance<GuardianCardBinding>().single()
        assertTrue(guardian.subtitleView.text.startsWith("Updated"))

        guardian.root.performClick()
        idleUntil { sheet() == null && map().camera.target.latitude == 51.50001 }
        assertNull(sheet())
        assertEquals(51.50001, map().camera.target.latitude, 0.0)
    }
}
