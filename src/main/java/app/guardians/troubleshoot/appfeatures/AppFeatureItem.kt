/*
 * Common base for feature list entries. Status is only a constructor parameter here, so each
 * subclass declares its own status property.
 */
package app.guardians.troubleshoot.appfeatures

import arrow.core.Option

sealed class AppFeatureItem(
    open val title: CharSequence, open val desc: CharSequence,
    status: Option<GuardianStatus>, open val action: Option<AppFeatureAction>,
    open val statusIcon: Option<Int>
)
