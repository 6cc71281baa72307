/*
 * Finds the tagged child SupportMapFragment on the main thread and asks it for its map. The ready
 * GoogleMap is passed to the caller's suspend block, which is launched in the fragment's
 * lifecycleScope.
 */
package app.maps.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.invitations.mapping.runCatchingResult
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import core.result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

private const val MAPS_FRAGMENT_TAG = "maps_fragment"

/* Looks up the child map fragment and runs [block] in the fragment's
lifecycle scope once its map is ready. */
suspend fun Fragment.mapAsync(block: suspend (GoogleMap) -> Unit) =
    withContext(Dispatchers.Main) {
        // A failed lookup, a missing fragment, or a fragment of another type all end as Unit, so
        // the caller gets no signal.
        when (val result = mapsFragment(MAPS_FRAGMENT_TAG)) {
            is Result.Success -> result.value?.getMapAsync { map ->
                lifecycleScope.launch {
                    block(map)
                }
            } ?: Unit
            is Result.Failure -> Unit
        }
    }

private suspend inline fun Fragment.mapsFragment(tag: String) =
    runCatchingResult {
        childFragmentManager.findFragmentByTag(tag) as? SupportMapFragment
    }
