package createfood

/**
 * The create-food state for a scanned barcode that matched no food, in the form
 * DatabaseResultHandler builds it: [title] is the scanned barcode and [status] the state's source
 * ("notFound"), as BarcodeResultListener builds the same state.
 */
fun CreateFoodUiState(title: String, status: String): CreateFoodUiState =
    CreateFoodUiState(barcode = title, source = status)
