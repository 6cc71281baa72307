package app.home.viewmodel

import z.b.identity

// Passes a Boolean through unchanged
internal val IdentityBoolean: (Boolean) -> Boolean = ::identity
