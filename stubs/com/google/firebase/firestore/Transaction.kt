package com.google.firebase.firestore

/**
 * Stand-in for Cloud Firestore (not served here): the writes of one transaction, applied by
 * [FirebaseFirestore.runTransaction] in order. Data is a map of field to value.
 */
class Transaction internal constructor() {

    internal class Write(val document: DocumentReference, val data: Map<String, Any?>, val merge: Boolean)

    internal val writes = mutableListOf<Write>()

    fun set(documentRef: DocumentReference, data: Any): Transaction = set(documentRef, data, null)

    fun set(documentRef: DocumentReference, data: Any, options: SetOptions?): Transaction {
        require(data is Map<*, *>) { "the stand-in stores maps of field to value" }
        @Suppress("UNCHECKED_CAST")
        writes += Write(documentRef, LinkedHashMap(data as Map<String, Any?>), options?.merge == true)
        return this
    }

    /** The body of a transaction. */
    fun interface Function<TResult> {
        fun apply(transaction: Transaction): TResult
    }
}
