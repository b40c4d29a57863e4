package productscanner

/**
 * An action of the product scanner form that its host forwards to the host view model
 * (ComposeCallbackAdapter branch 24). The host treats Cancel, Finish, Next, Complete and
 * OpenMainMeasure specially; any other action is only forwarded.
 */
interface ProductScannerAction

/** Leaves the scanner flow; the host ends it as CANCELED. */
data object CancelAction : ProductScannerAction

/** Finishes the form; while an existing entry is edited in the editor the host ends the flow without forwarding it. */
data object FinishAction : ProductScannerAction

/** Goes on to the next step; the host ends the flow when no step is pending afterwards. */
data object NextAction : ProductScannerAction

/** Completes the form; the host ends the flow when no step is pending afterwards. */
data object CompleteAction : ProductScannerAction

/** Opens the main measure; the host marks it shown before forwarding the action. */
data object OpenMainMeasureAction : ProductScannerAction
