package com.google.firebase.firestore

/** Stand-in for Cloud Firestore (not served here): a document, by path. */
class DocumentReference internal constructor(private val firestore: FirebaseFirestore, val path: String) {

    fun collection(collectionPath: String): CollectionReference = CollectionReference(firestore, "$path/$collectionPath")

    override fun equals(other: Any?): Boolean = other is DocumentReference && other.path == path

    override fun hashCode(): Int = path.hashCode()
}
