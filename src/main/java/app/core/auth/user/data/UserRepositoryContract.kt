package app.core.auth.user.data

import app.user.upload.UserRepository

/**
 * Declares no members of its own; every method comes from the user operations' UserRepository.
 */
interface UserRepositoryContract : UserRepository
