/*
 * Uses a ContentProvider as a hook to run the auth credentials migration when the provider is
 * created. onCreate blocks until AuthCredentialsMigration returns and only logs the outcome. The
 * query, insert, update, delete and getType methods serve no data.
 */
package com.bradanix.auth.migration

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.util.Log
import app.auth.migration.AuthCredentialsMigration
import core.result.Result
import core.result.toResult
import kotlinx.coroutines.runBlocking
import org.koin.android.ext.android.inject

class AuthMigration : ContentProvider() {
    private val migrationService by inject<AuthCredentialsMigration>()

    override fun onCreate(): Boolean {
        Log.d("AuthMigration", "onCreate")
        // runBlocking holds the creating thread, so startup does not continue past this provider
        // until the migration returns.
        runBlocking {
            when (val result = migrationService().toResult()) {
                is Result.Success -> {
                    Log.d("AuthMigration", "Auth credentials migration success or not required")
                }
                is Result.Failure -> {
                    Log.d("AuthMigration", "Auth credentials migration failed ${result.error}")
                }
            }
        }
        // Returns true after a failed migration too, so the provider still loads and the failure
        // shows only in the log.
        return true
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
        return null
    }

    override fun getType(uri: Uri): String? {
        return null
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        return 0
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int {
        return 0
    }
}
