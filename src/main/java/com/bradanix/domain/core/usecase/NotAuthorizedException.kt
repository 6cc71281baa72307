/*
 * Marks a call that was refused because the caller is not authorized.
 */
package com.bradanix.domain.core.usecase

class NotAuthorizedException : Exception()
