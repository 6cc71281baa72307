package com.bradanix.auth.presentation.entities

/**
 * Both the message and the cause are passed to the superclass.
 */
class LoginFailedException(message: String? = null, cause: Throwable?) :
    Exception(message, cause)
