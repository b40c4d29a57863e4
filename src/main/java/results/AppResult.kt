package results

/**
 * The states of a store purchase as YourFreeTrialExpiredFragment reads them from the purchase
 * flow's LiveData: it navigates on [SuccessApp] and does nothing on [ErrorApp] and [LoadingApp].
 * Guess: nothing in the tree emits them yet (the paywall's purchase flow emits a Boolean).
 */
sealed interface AppResult

/** The purchase failed with [failure]. */
class ErrorApp(val failure: Throwable?) : AppResult

/** The purchase is in progress. */
object LoadingApp : AppResult

/** The purchase went through; [data] is the store's answer. */
class SuccessApp(val data: Any?) : AppResult
