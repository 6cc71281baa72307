/*
 * Holds the single User that SaveUserImpl hands to the repository for updating.
 */
package app.user.upload

import app.user.upload.model.User

data class SaveUserParams(val user: User)
