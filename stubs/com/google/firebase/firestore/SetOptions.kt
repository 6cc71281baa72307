package com.google.firebase.firestore

/** Stand-in for Cloud Firestore (not served here): whether a set merges into the document. */
class SetOptions private constructor(internal val merge: Boolean) {

    companion object {
        private val MERGE = SetOptions(true)

        @JvmStatic
        fun merge(): SetOptions = MERGE
    }
}
