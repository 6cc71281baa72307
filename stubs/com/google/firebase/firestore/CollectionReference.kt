package com.google.firebase.firestore

import java.security.SecureRandom

/** Stand-in for Cloud Firestore (not served here): a collection, by path. */
class CollectionReference internal constructor(private val firestore: FirebaseFirestore, val path: String) {

    /** A new document with a generated 20-character id. */
    fun document(): DocumentReference =
        document(String(CharArray(20) { ID_CHARS[random.nextInt(ID_CHARS.length)] }))

    fun document(documentPath: String): DocumentReference = DocumentReference(firestore, "$path/$documentPath")

    private companion object {
        const val ID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
        val random = SecureRandom()
    }
}
