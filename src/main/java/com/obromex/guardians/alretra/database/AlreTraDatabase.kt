package com.obromex.guardians.alretra.database

import androidx.room.RoomDatabase
import app.cache.events.local.LocalEventsDataSource
import b.a.a.identifiers.IdentifiersDao

/**
 * Room generates the concrete subclass and implements both abstract accessors.
 */
abstract class AlreTraDatabase: RoomDatabase() {
    abstract fun getReportsDao(): LocalEventsDataSource
    abstract fun getSyncDao(): IdentifiersDao

    companion object
}
