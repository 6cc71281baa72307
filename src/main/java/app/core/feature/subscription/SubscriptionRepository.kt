package app.core.feature.subscription

/**
 * The subscription plans on offer.
 */
interface SubscriptionRepository {

    suspend fun getPlans(): Any
}
