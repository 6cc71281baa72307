/*
 * Resolves AlreTraDatabase and hands Koin its IdentifiersDao via SecondDaoProvider, which calls
 * getSyncDao.
 */
package app.alretra.di

import b.a.a.identifiers.IdentifiersDao
import com.obromex.guardians.alretra.database.AlreTraDatabase
import org.koin.core.definition.Definition

val LocalDaoDefinition: Definition<IdentifiersDao> = {
	val database: AlreTraDatabase = get()
	SecondDaoProvider(database)
}
