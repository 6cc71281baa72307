package app.contacts.di

/*
 * Koin type qualifiers, used to bind specific implementations of the contacts and invitations
 * data sources.
 */
internal class ContactKey

/**
 * These classes have no members; only their type is used, as a qualifier through named<T>().
 */
internal class ContactImageKey

internal class ContactRepositoryKey

internal class ContactSourceKey

internal class ContactStateKey

internal class ContactSyncKey

/** The contacts and the invitations data sources the *FeatureDefinition builders ask for. */
internal class ContactsQualifier

internal class InvitationsQualifier
