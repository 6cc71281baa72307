/*
 * Room database over the remote event and identifier tables; Room generates both DAO getters.
 */
package com.obromex.guardians.alretra.database

import androidx.room.Database
import androidx.room.RoomDatabase
import app.alretra.events.entity.RemoteEventEntity
import app.identity.entity.IdentifierEntity
import app.cache.events.local.LocalEventsDataSource
import b.a.a.identifiers.IdentifiersDao

/**
 * Changing an entity's columns needs a higher version plus a migration, or opening the database
 * fails.
 */
@Database(entities = [RemoteEventEntity::class, IdentifierEntity::class], version = 1)
abstract class AlreTraDatabase: RoomDatabase() {
    abstract fun getReportsDao(): LocalEventsDataSource
    abstract fun getSyncDao(): IdentifiersDao

    companion object
}
