package productscanner

/**
 * The product scanner form's state as its host reads it: the screen shown, whether an existing entry
 * is being edited, and whether a step is still pending before the flow can close (guess from the
 * host's Finish/Next/Complete handling).
 */
data class ProductScannerFormState(
    val screen: ProductScannerScreen,
    val isEditingExisting: Boolean = false,
    val hasPendingStep: Boolean = false,
)
