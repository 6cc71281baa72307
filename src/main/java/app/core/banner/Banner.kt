package app.core.banner

import android.view.View
import android.view.ViewGroup

/**
 * A header banner as [ActionBannerContainer][com.bradanix.presentation.core.widgets.ActionBannerContainer]
 * holds it: the tag it is shown and hidden by, and the provider that makes its view.
 */
data class Banner(val tag: String, val viewProvider: (ViewGroup) -> View)
