package app.user.db

import app.core.auth.user.domain.UserDataSource

/**
 * Local user store, typed as the domain UserDataSource.
 */
interface UserLocalDataSourceContract : UserDataSource
