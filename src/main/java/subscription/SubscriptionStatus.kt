package subscription

import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.dataclass.SubscriptionManager

/**
 * The user's subscription as the paywall screen reads it: its [subscriptionManager] (state and
 * billing expiration), null while unknown.
 */
data class SubscriptionStatus(val subscriptionManager: SubscriptionManager? = null)
