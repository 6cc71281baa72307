/*
 * Extension lambda returning an AlreTraDatabase's sync DAO, typed as IdentifiersDao.
 */
package app.alretra.di

import b.a.a.identifiers.IdentifiersDao
import com.obromex.guardians.alretra.database.AlreTraDatabase

val SecondDaoProvider: AlreTraDatabase.() -> IdentifiersDao = {
	getSyncDao()
}
