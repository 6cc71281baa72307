package com.bradanix.auth.presentation.entities

/**
 * Only the cause is kept, because the superclass message is always null.
 */
class LoginFailedException(message: String? = null, cause: Throwable?) :
    Exception(null, cause)
