/*
 * Builds an in-memory Room database and checks the user DAO round trip. A second save with the
 * same id leaves one row holding the later name. Deleting with the earlier copy, old name
 * included, still removes the row, so findUser then returns null.
 */
package com.bradanix.database

import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import app.user.db.UserEntity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {

    @Test
    fun `a user saved through the generated dao reads back and is gone after delete`() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
            .addMigrations(AppDatabase.migration25To26)
            .build()
        val dao = db.getUserDao()
        val user = UserEntity("u1", "Ada", 1, null, 1990)
        dao.saveUser(user)
        dao.saveUser(user.copy(name = "Ada L."))
        assertEquals(listOf(user.copy(name = "Ada L.")), dao.getAllUsers())
        dao.deleteUser(user)
        assertNull(dao.findUser("u1"))
        db.close()
    }
}
