package paywall

/**
 * The family plan cancel screen's state (PayWallViewModel.isLoadingProfile): idle, or loading the user's profile
 * again after the store's subscription page returns; dialogs.CancelFlowStateDialog shows the loading one.
 */
sealed interface CancelFlowState

/** Nothing runs; the cancel screen starts and ends here. */
object IdleCancelFlowState : CancelFlowState

/** The user's profile and subscription are being loaded again. */
object LoadingCancelFlowState : CancelFlowState
