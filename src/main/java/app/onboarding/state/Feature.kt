/*
 * Holds the title and subtitle string resource ids for one feature.
 */
package app.onboarding.state

import androidx.annotation.StringRes

internal data class Feature(@StringRes val titleRes: Int, @StringRes val subtitleRes: Int)
