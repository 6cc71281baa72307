/*
 * Exposes each mapper object as a value of its plain function type, so code that receives them,
 * such as RecordMapper's constructor, depends only on the signature and can be handed a lambda
 * instead. Calls made through these values go through the function interface, so the objects'
 * inline invoke bodies are not inlined there.
 */
package app.device.mapping

import app.guardians.presentation.model.Guardian
import app.guardians.presentation.model.Invitation
import app.phone.model.PhoneState as PhoneState2
import app.location.activity2.UserActivity
import app.power.model.PowerState
import app.volunteers.data.model.VolunteerInfo
import network.status.NetworkInfo

/**
 * Relations are parsed with enum valueOf, which throws on any unlisted or differently cased name.
 */
val activityTypeParser: (String) -> Guardian.Relation = StringToActivityType
val statusParser: (String) -> Guardian.SubRelation = StringToStatus
/**
 * Takes the guardian and its invitation as a pair, because the Invitation needs fields from both.
 */
val cacheEntryFactory: (Pair<GuardianEntity, InvitationPartialEntity>) -> Invitation = CacheEntryFactory
val powerModelToEntity: (PowerState) -> PowerStateEntity = PowerModelToEntity
val powerEntityToModel: (PowerStateEntity) -> PowerState = PowerEntityToModel
val networkEntityToModel: (NetworkInfoEntity) -> NetworkInfo = NetworkEntityToModel
val networkModelToEntity: (NetworkInfo) -> NetworkInfoEntity = NetworkModelToEntity
val phoneModelToEntity: (PhoneState2) -> PhoneStateEntity = PhoneModelToEntity
val phoneEntityToModel: (PhoneStateEntity) -> PhoneState2 = PhoneEntityToModel
val cacheEntryToRecord: (Invitation) -> InvitationPartialEntity = CacheEntryToRecord
val volunteerEntityToModel: (VolunteerInfoEntity) -> VolunteerInfo = VolunteerEntityToModel
val volunteerModelToEntity: (VolunteerInfo) -> VolunteerInfoEntity = VolunteerModelToEntity
val activityModelToEntity: (UserActivity) -> UserActivityEntity = ActivityModelToEntity
val activityEntityToModel: (UserActivityEntity) -> UserActivity = ActivityEntityToModel
