/*
 * Forwards every VolunteersDataSource call unchanged to the injected source through Kotlin class
 * delegation.
 */
package app.volunteers.repository

import app.volunteers.domain.VolunteersDataSource

class DelegatingVolunteersRepository(
    private val remoteDataSource: VolunteersDataSource
) : VolunteersDataSource by remoteDataSource
