package app.notification.policy.kind

/**
 * Level defaults to 3; each object fixes its own code and level.
 */
sealed class CategoryKind(val code: Int){
    open fun getLevel() : Int = 3

    /**
     * The volunteer request pushes by name: the level-1 kinds that no guardian refresh, sync or
     * restart takes (12 to 18), in the order VolunteerManagerImpl lists them.
     */
    object Volunteers {
        object Request {
            val Added: CategoryKind = CategoryKind12
            val Expired: CategoryKind = CategoryKind13
            val Requested: CategoryKind = CategoryKind14
            val Pending: CategoryKind = CategoryKind15
            val Rejected: CategoryKind = CategoryKind16
            val Invited: CategoryKind = CategoryKind17
            val AwaitingInvite: CategoryKind = CategoryKind18
        }
    }
}
