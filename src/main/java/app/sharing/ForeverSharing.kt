package app.sharing

import app.guardians.presentation.model.Guardian.SubRelation

/**
 * Whether a sub-relation is forever sharing (sharing that runs until stopped).
 */
fun isForeverSharing(subRelation: SubRelation?): Boolean = subRelation == SubRelation.FOREVER_SHARING
