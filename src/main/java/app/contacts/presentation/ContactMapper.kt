package app.contacts.presentation

import app.invite.model.Contact
import app.invite.model.Phone
import arrow.core.None
import arrow.core.Option
import galratra.PhoneValidity

/**
 * Maps contacts and their phones between the domain and the Ui representation
 */
object ContactMapper {

    /**
     * Every mapped contact starts collapsed.
     */
    internal val contactToUiModel: (Contact) -> ContactUiModel = { contact ->
        ContactUiModel(
            contact.lookupKey,
            phoneToPhoneUi(contact.phone),
            contact.displayName,
            contact.photo,
            contact.isStarred,
            false
        )
    }

    /**
     * isExpanded is not part of Contact, so a round trip through the domain resets it to
     * collapsed.
     */
    internal val uiModelToContact = { contactUi: ContactUiModel ->
        Contact(
            contactUi.lookupKey,
            phoneUiToPhone(contactUi.phone),
            contactUi.displayName,
            contactUi.photo,
            contactUi.isStarred
        )
    }

    /**
     * The fifth and sixth arguments are fixed, so they never depend on the domain phone.
     */
    internal val phoneToPhoneUi: (Phone) -> PhoneUiModel = { phone ->
        PhoneUiModel(
            phone.id,
            phone.type,
            phone.label,
            phone.number,
            null,
            false,
            phone.phoneNumberValidationError.toUI(),
            None
        )
    }

    /**
     * The fifth Phone argument is always null, so that value never survives a Ui-to-domain
     * mapping.
     */
    internal val phoneUiToPhone: (PhoneUiModel) -> Phone = { phoneUi ->
        Phone(
            phoneUi.id,
            phoneUi.type,
            phoneUi.label,
            phoneUi.number,
            null,
            phoneUi.selected,
            phoneUi.phoneNumberValidationError.toDomain()
        )
    }
}

/** A phone's validation error as the Ui keeps it: None when the number is valid. */
private fun PhoneValidity?.toUI(): Option<PhoneValidity> = Option.fromNullable(this)

/** The Ui's validation error back as the domain keeps it: null when the number is valid. */
private fun Option<PhoneValidity>.toDomain(): PhoneValidity? = getOrNull()
