/*
 * Drives the language picker under Robolectric. The test opens the language sheet through the
 * clickable part of the getting-started link and picks the list's second entry. It then checks
 * that the restart hook received "hi" and that a second HomeActivity shows the Hindi texts. Koin
 * gets a replacement Initializer, so the restart becomes a recorded call, and the test builds the
 * second activity itself. Each wait goes through idleUntil, which runs the main looper until its
 * condition holds or the timeout passes, so a condition that never holds surfaces at the next
 * assertion.
 */
package app.start

import com.obromex.guardians.GuardiansApp
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bradanix.onboarding.presentation.ChangeLanguageBottomSheet
import com.bradanix.onboarding.presentation.GettingStartedFragment
import com.obromex.guardians.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import app.locale.LocaleStore
import app.startup.Initializer
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = GuardiansApp::class)
class LanguageTest {

    @Test
    fun `picking another language restarts the app in that language`() {
        // The restart ends the process on a device; here it records the language and the test
        // starts the activity again.
        val restarts = mutableListOf<String>()
        // Each call of the replacement Initializer appends to restarts what the LocaleStore
        // returns for its argument. The assertion below reads that list to learn which language
        // the restart was given.
        loadKoinModules(module { factory<Initializer> { Initializer { restarts += get<LocaleStore>().getLanguage(it) } } })
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        idleUntil { activity.currentScreen() is GettingStartedFragment }
        val link = activity.findViewById<TextView>(com.bradanix.onboarding.R.id.action_text_view)!!
        // Until the link's text is a Spanned, getSpans has nothing to search. single() fails when
        // the text holds no ClickableSpan or more than one.
        idleUntil { link.text is Spanned }
        (link.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java).single() }
            .onClick(link)
        // visibleTexts also walks the windows of dialog fragments, which is how the sheet's
        // entries become visible here.
        idleUntil { activity.visibleTexts().contains("हिन्दी") }
        assertTrue(activity.visibleTexts().toString(), activity.visibleTexts().containsAll(listOf("English", "हिन्दी")))

        val sheet = activity.currentScreen()!!.parentFragmentManager.fragments
            .filterIsInstance<ChangeLanguageBottomSheet>().single()
        // findRecycler searches the sheet's view tree depth first and takes the first RecyclerView
        // it meets.
        val list = findRecycler(sheet.requireView())!!
        // The assertion below ties adapter position 1 to "hi", so a change in the list's order
        // breaks this test.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        idleUntil { restarts.isNotEmpty() }
        assertEquals(listOf("hi"), restarts)

        // The restart starts HomeActivity again, as AppRestarter does.
        val restarted = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // The language link is filled in after the screen appears, so the test waits for its text
        // separately before reading the screen.
        idleUntil { restarted.currentScreen() is GettingStartedFragment }
        // The language link shows once the selected language has loaded.
        idleUntil { restarted.visibleTexts().any { it.startsWith("ऐप की भाषा") } }
        val texts = restarted.visibleTexts()
        assertTrue(texts.toString(), texts.contains("शुरू करें"))
        assertTrue(texts.toString(), texts.any { it.startsWith("ऐप की भाषा: हिन्दी") })
    }

    /**
     * Children are searched in index order, and the first RecyclerView found ends the search. A
     * leaf view that is not a RecyclerView, or a group without one, yields null.
     */
    private fun findRecycler(view: android.view.View): RecyclerView? = when (view) {
        is RecyclerView -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findRecycler(view.getChildAt(it)) }
        else -> null
    }
}
