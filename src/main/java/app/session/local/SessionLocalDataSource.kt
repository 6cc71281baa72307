/*
 * Marks the local, storage-backed side of the session repository API.
 */
package app.session.local

import auth.session.api.SessionRepository

interface SessionLocalDataSource : SessionRepository
