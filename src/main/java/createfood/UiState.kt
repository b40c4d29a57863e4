package createfood

/**
 * State of the create-food sheet that [CreateFoodScreen] collects from its view model and
 * [ScanOptionsSection] reads: which sections were auto-filled by a scan or edited by hand, which are
 * expanded, the estimate error, and the keys whose change starts a new label or front scan.
 * Guess: a plain immutable holder; the view model decides every value, including [requiredFieldsFilled].
 */
data class UiState(
    /** False until the view model has loaded what the sheet needs; the screen composes nothing before. */
    val isReady: Boolean = false,
    /** Changing it starts a new nutrition-label scan. */
    val labelScanKey: Int = 0,
    /** Changing it starts a new front-of-package scan. */
    val frontScanKey: Int = 0,
    val basicInfoAutoFilled: Boolean = false,
    val basicInfoEdited: Boolean = false,
    val nutrientsAutoFilled: Boolean = false,
    val nutrientsEdited: Boolean = false,
    /** The user chose to type the food in instead of scanning it. */
    val isManualEntry: Boolean = false,
    val isBasicInfoExpanded: Boolean = false,
    val isNutrientsExpanded: Boolean = false,
    val isExtraExpanded: Boolean = false,
    /** The last estimate's error message; null when there is none. */
    val estimateError: String? = null,
    val showEstimateError: Boolean = false,
    /** Whether every field the food needs before it can be estimated or created holds a value. */
    val requiredFieldsFilled: Boolean = false,
) {
    /** True when every required field holds a value ([requiredFieldsFilled]). */
    fun hasRequiredFields(): Boolean = requiredFieldsFilled
}
