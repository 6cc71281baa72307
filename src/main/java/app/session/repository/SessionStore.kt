/*
 * Names the repository-facing session API that SessionRepositoryImpl provides.
 */
package app.session.repository

import auth.session.api.SessionRepository

interface SessionStore : SessionRepository
