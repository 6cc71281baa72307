/*
 * Kinds of feedback a user can pick, plus NO_ITEM.
 */
package app.feedback.model

enum class FeedbackType {
    LOCATION_SHARING,
    NEW_FEATURE,
    REPORT_BUG,
    UNABLE_TO_ADD_GUARDIAN,
    GENERAL,
    DELETE_ACCOUNT,
    WHO_IS_VOLUNTEER,
    OTHER,
    NO_ITEM;
}
