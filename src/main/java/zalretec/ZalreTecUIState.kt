package zalretec

import androidx.compose.ui.text.TextRange
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.ZalreTecImmutable

/**
 * Immutable screen state; update it with copy so that all flags change together. Nullable
 * ZalreTecImmutable fields double as dialog triggers, where a non-null value means the matching
 * alert is shown for that measure.
 */
data class ZalreTecUIState(
    val isVisible: Boolean = false,
    val zalreTecImmutable: ZalreTecImmutable? = null,
    val isLoading: Boolean = false,
    val isError: Boolean = false,
    val error: Exception? = null,
    val fatText: String = "",
    val fatPercentageTextPrev: String = "",
    val selection: TextRange? = null,
    val isAutocalculateEnabled: Boolean = false,
    val isFatPercentageSyncWithHealthConnect: Boolean = false,
    val showDialogWaistMeasureRequire: RequireZalreTecForCalculation? = null,
    val requireRecalculateFatPercentage: Boolean = false,
    val showDeleteMeasuresAlert: ZalreTecImmutable? = null,
    val errorZalreTec: Boolean = false,
    val canDeleteZalreTec: Boolean = false,
    val showErrorBodyFatFromAnotherSource: ZalreTecImmutable? = null,
    val showBodyFatDeleteConfirmation: ZalreTecImmutable? = null,
    val hasChangedSomething:Boolean=false,
    val isEditMode:Boolean=false,
    val hasChangeAnyMeasure: Boolean = false,
    val isMeasuresEditMode:Boolean = false,
    /** A measure already saved for the day: the sheet asks whether to load its values. */
    val existingZalreTec: ZalreTecImmutable? = null,
    /** Clears the selected field of the measures sheet. */
    val resetSelectedField: Boolean = false,
    /** While set, only the measures that the body-fat calculation needs can be typed. */
    val requiredForCalculation: RequireZalreTecForCalculation? = null,
    /** The typed body-fat percentage is outside 0-100. */
    val percentFatError: Boolean = false,
    /** The measures sheet's anchor hint: shown (DelayedStateUpdateCoroutine, 500 ms after opening) and done. */
    val isAnchorVisible: Boolean = false,
    val isAnchorCompleted: Boolean = false,
    /** Whether the typed body-fat text differs from its stored value (UpdateFatEnabledCoroutine keeps them opposite). */
    val isFatPercentageUnchanged: Boolean = false,
    val hasFatPercentageChanged: Boolean = false,
    /** The measure has data to offer as a preset (ZalreTecUpdateLambda). */
    val showMeasurePreset: Boolean = false,
    /** The height dialog of the measures screen is open (ProgressStateAction closes it). */
    val showHeightDialog: Boolean = false,
    /** The measure picked for its body-fat value, set when its fat type (2 or 3) gives the value directly. */
    val selectedZalreTec: ZalreTecImmutable? = null,
    /** The info view of the body-fat type is open, for [infoZalreTec]. */
    val showInfoForTypeFat: Boolean = false,
    /** The body-fat percentage as the info view shows it ("-- %" while none is typed). */
    val valueTypeFatPercentage: String = "",
    /** The cursor of the info view's body-fat field. */
    val textRangeFat: TextRange = TextRange(0),
    /** The body-fat picker is open. */
    val showBodyFatPicker: Boolean = false,
    /** The measure whose body-fat type the info view explains. */
    val infoZalreTec: ZalreTecImmutable? = null,
    /** The waist dialog of the measures screen is open. */
    val showWaistDialog: Boolean = false,
    /** The measure the anchor hint points at; cleared once the hint is done (DelayedHealthUpdateCoroutine). A guess from the name. */
    val anchor: MeasurementAnchor? = null,
    /** Guess: the measure's body-fat percentage is already stored, so SaveZalreTecCoroutine does not calculate it again. */
    val isFatPercentageSaved: Boolean = false,
) {
    /** The measures on screen, under the name the save and health-update jobs read them by. */
    val zalreTec: ZalreTecImmutable? get() = zalreTecImmutable

    companion object {
        /**
         * The copy with defaults as the compiled callers make it: [mask] bit n set keeps field n
         * (declaration order, 0 = isVisible ... 20 = isMeasuresEditMode), bit n clear takes the value
         * given for it. The 16 values stand for fields 2 (isLoading) to 17 (hasChangedSomething); a
         * value of another type than its field (a placeholder) gives the field's empty value, and
         * fields without a value (0, 1, 18-20) get theirs too.
         */
        fun copyState(
            state: ZalreTecUIState, isLoading: Any?, isError: Any?, error: Any?, fatText: Any?,
            fatPercentageTextPrev: Any?, selection: Any?, isAutocalculateEnabled: Any?,
            isFatPercentageSyncWithHealthConnect: Any?, showDialogWaistMeasureRequire: Any?,
            requireRecalculateFatPercentage: Any?, showDeleteMeasuresAlert: Any?, errorZalreTec: Any?,
            canDeleteZalreTec: Any?, showErrorBodyFatFromAnotherSource: Any?,
            showBodyFatDeleteConfirmation: Any?, hasChangedSomething: Any?, mask: Int,
        ): ZalreTecUIState {
            fun <T> pick(bit: Int, current: T, given: T): T = if (mask and (1 shl bit) != 0) current else given
            return state.copy(
                isVisible = pick(0, state.isVisible, false),
                zalreTecImmutable = pick(1, state.zalreTecImmutable, null),
                isLoading = pick(2, state.isLoading, isLoading as? Boolean ?: false),
                isError = pick(3, state.isError, isError as? Boolean ?: false),
                error = pick(4, state.error, error as? Exception),
                fatText = pick(5, state.fatText, fatText as? String ?: ""),
                fatPercentageTextPrev = pick(6, state.fatPercentageTextPrev, fatPercentageTextPrev as? String ?: ""),
                selection = pick(7, state.selection, selection as? TextRange),
                isAutocalculateEnabled = pick(8, state.isAutocalculateEnabled, isAutocalculateEnabled as? Boolean ?: false),
                isFatPercentageSyncWithHealthConnect = pick(
                    9, state.isFatPercentageSyncWithHealthConnect, isFatPercentageSyncWithHealthConnect as? Boolean ?: false
                ),
                showDialogWaistMeasureRequire = pick(
                    10, state.showDialogWaistMeasureRequire, showDialogWaistMeasureRequire as? RequireZalreTecForCalculation
                ),
                requireRecalculateFatPercentage = pick(
                    11, state.requireRecalculateFatPercentage, requireRecalculateFatPercentage as? Boolean ?: false
                ),
                showDeleteMeasuresAlert = pick(12, state.showDeleteMeasuresAlert, showDeleteMeasuresAlert as? ZalreTecImmutable),
                errorZalreTec = pick(13, state.errorZalreTec, errorZalreTec as? Boolean ?: false),
                canDeleteZalreTec = pick(14, state.canDeleteZalreTec, canDeleteZalreTec as? Boolean ?: false),
                showErrorBodyFatFromAnotherSource = pick(
                    15, state.showErrorBodyFatFromAnotherSource, showErrorBodyFatFromAnotherSource as? ZalreTecImmutable
                ),
                showBodyFatDeleteConfirmation = pick(
                    16, state.showBodyFatDeleteConfirmation, showBodyFatDeleteConfirmation as? ZalreTecImmutable
                ),
                hasChangedSomething = pick(17, state.hasChangedSomething, hasChangedSomething as? Boolean ?: false),
                isEditMode = pick(18, state.isEditMode, false),
                hasChangeAnyMeasure = pick(19, state.hasChangeAnyMeasure, false),
                isMeasuresEditMode = pick(20, state.isMeasuresEditMode, false),
            )
        }
    }

    /**
     * The sheet's state for one measure as SaveZalreTecCoroutine builds it: the measure, its body-fat
     * text (also the previous text), the cursor, and the fat type flags (1 = calculated from the
     * measures, 2 = Health Connect). Guess, after initZalreTecState: the last two flags are
     * [canDeleteZalreTec] and [isEditMode], both set when a measure was passed in.
     */
    constructor(
        zalreTecImmutable: ZalreTecImmutable,
        fatText: String,
        fatPercentageTextPrev: String,
        selection: TextRange,
        isAutocalculateEnabled: Boolean,
        isFatPercentageSyncWithHealthConnect: Boolean,
        canDeleteZalreTec: Boolean,
        isEditMode: Boolean,
    ) : this(
        isVisible = false,
        zalreTecImmutable = zalreTecImmutable,
        fatText = fatText,
        fatPercentageTextPrev = fatPercentageTextPrev,
        selection = selection,
        isAutocalculateEnabled = isAutocalculateEnabled,
        isFatPercentageSyncWithHealthConnect = isFatPercentageSyncWithHealthConnect,
        canDeleteZalreTec = canDeleteZalreTec,
        isEditMode = isEditMode,
    )

    /** The measure on screen has a body-fat percentage (set and not 0), as SaveZalreTecCoroutine tests it. */
    val hasFatPercentage: Boolean
        get() = zalreTecImmutable?.fatPercentage.let { it != null && it != 0.0 }
}
