package app.navigation

import android.os.Bundle
import androidx.core.os.bundleOf

/** The map's entries as navigation arguments. */
fun Map<String, Any?>.toBundle(): Bundle = bundleOf(*toList().toTypedArray())
