package app.profile.menu

/**
 * enum representing different ids of menu items
 * @property EDIT_PROFILE edit profile menu item
 * @property SAVED_PLACES saved places menu item
 * @property MANAGE_GUARDIANS manage guardians menu item
 * @property SHARE_APP share app menu item
 * @property GET_HELP get help menu item
 * @property REVIEW review menu item
 * @property ABOUT about menu item
 * @property TERMS_AND_CONDITIONS term and condition item
 * @property PRIVACY_POLICY privacy policy item
 * @property ACKNOWLEDGEMENTS acknowledgement item
 * @property ADVANCED advanced menu item
 * @property TWITTER twitter menu item
 * @property FACEBOOK facebook menu item
 * @property INSTAGRAM instagram menu item
 * @property YOUTUBE youtube menu item
 */

enum class ProfileMenuId {
    /**
     * Used as the item key in ProfileMenuAdapter's diffing, so each item in one list should carry
     * a distinct id.
     */
    EDIT_PROFILE,
    SAVED_PLACES,
    MANAGE_GUARDIANS,
    SHARE_APP,
    GET_HELP,
    REVIEW,
    ABOUT,
    TERMS_AND_CONDITIONS,
    PRIVACY_POLICY,
    ACKNOWLEDGEMENTS,
    /**
     * log out menu item
     */
    LOG_OUT,
    ADVANCED,
    TWITTER,
    FACEBOOK,
    INSTAGRAM,
    YOUTUBE,
    /**
     * app features menu item
     */
    APP_FEATURES,
    /**
     * volunteer community menu item
     */
    VOLUNTEER_COMMUNITY,
}
