package app.user.api

import app.user.upload.UserRepository

/**
 * Adds no members; it only names the remote side of UserRepository.
 */
interface RemoteUserSource : UserRepository
