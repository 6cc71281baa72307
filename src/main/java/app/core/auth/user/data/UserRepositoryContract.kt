package app.core.auth.user.data

import app.core.auth.user.domain.UserDataSource

/**
 * Declares no members of its own; every method comes from UserDataSource.
 */
interface UserRepositoryContract : UserDataSource
