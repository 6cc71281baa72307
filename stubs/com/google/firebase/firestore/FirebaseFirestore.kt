package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

/**
 * Stand-in for Cloud Firestore, which is not served here: documents kept in memory for the process,
 * by path ("users/u1/events/x"), written through transactions that apply all their writes or none.
 */
class FirebaseFirestore private constructor() {

    private val documents = HashMap<String, Map<String, Any?>>()

    fun collection(collectionPath: String): CollectionReference = CollectionReference(this, collectionPath)

    /** Runs [function]; its writes apply together when it returns, and none apply when it throws. */
    fun <TResult> runTransaction(function: Transaction.Function<TResult>): Task<TResult> =
        synchronized(documents) {
            val transaction = Transaction()
            try {
                val result = function.apply(transaction)
                transaction.writes.forEach { write ->
                    val before = if (write.merge) documents[write.document.path] else null
                    documents[write.document.path] = deepMerge(before ?: emptyMap(), write.data)
                }
                Tasks.forResult(result)
            } catch (e: Exception) {
                Tasks.forException(e)
            }
        }

    /** The stored documents whose path starts with [pathPrefix], by path (for tests and the start). */
    fun documents(pathPrefix: String): Map<String, Map<String, Any?>> =
        synchronized(documents) { documents.filterKeys { it.startsWith(pathPrefix) } }

    private fun deepMerge(base: Map<String, Any?>, update: Map<String, Any?>): Map<String, Any?> =
        LinkedHashMap(base).apply {
            update.forEach { (key, value) ->
                val old = this[key]
                this[key] = if (old is Map<*, *> && value is Map<*, *>) {
                    @Suppress("UNCHECKED_CAST")
                    deepMerge(old as Map<String, Any?>, value as Map<String, Any?>)
                } else value
            }
        }

    companion object {
        private val shared by lazy { FirebaseFirestore() }

        @JvmStatic
        fun getInstance(): FirebaseFirestore = shared
    }
}
