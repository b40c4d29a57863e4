package app.subscription

import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.profile.ui.cancelationFlow.domain.FetchCurrentPlanUseCase.SubscriptionByPlayBilling

/**
 * The outcome of looking up the user's plan in one store: [Found] with the plan, [Empty] when
 * that store has none, or [Error] when it has one that can't be read.
 */
sealed interface LookupResult {
    data class Found(val value: SubscriptionByPlayBilling) : LookupResult
    data object Empty : LookupResult
    data class Error(val failure: Throwable) : LookupResult
}
