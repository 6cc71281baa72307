package app.home.viewmodel

import arrow.core.identity

// Passes a Boolean through unchanged
internal val IdentityBoolean: (Boolean) -> Boolean = ::identity
