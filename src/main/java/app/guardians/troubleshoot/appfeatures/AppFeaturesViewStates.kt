/*
 * Screen state: a loading flag and the item list, which stays None until items are supplied.
 */
package app.guardians.troubleshoot.appfeatures

import arrow.core.None
import arrow.core.Option
import b.b.a.a.viewmodel.ViewState

data class AppFeaturesViewStates(val isLoading: Boolean = false, val items: Option<List<AppFeatureItem>> = None): ViewState
