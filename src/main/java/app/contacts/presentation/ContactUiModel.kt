/*
 * Contact as shown in the list; isExpanded is the only mutable field, and ContactMapper starts it
 * false.
 */
package app.contacts.presentation

import app.image.model.ImageSource

data class ContactUiModel(
    val lookupKey: String,
    val phone: PhoneUiModel,
    val displayName: String?,
    val photo: ImageSource,
    val isStarred: Boolean,
    var isExpanded: Boolean
)
