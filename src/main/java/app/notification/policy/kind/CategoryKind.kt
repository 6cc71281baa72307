package app.notification.policy.kind

/**
 * Level defaults to 3; each object fixes its own code and level.
 */
sealed class CategoryKind(val code: Int){
    open fun getLevel() : Int = 3
}
