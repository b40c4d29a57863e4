package paywall

import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseFragment

/**
 * Base of the subscription screens (SubscriptionExpiredAndCancelFragment): a [BaseFragment] that
 * names the arguments the screen is opened with.
 */
abstract class SubscriptionBaseFragment : BaseFragment() {

    companion object {
        /** The plan the screen is about; "PLAN" opens the expired-and-cancel flow. */
        const val PLAN_ARG = "plan"

        /** Where the screen was opened from, for the analytics of the flow. */
        const val SOURCE_ARG = "source"
    }
}
