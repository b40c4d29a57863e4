/*
 * Packs one of four click behaviours for the progress screens into a single () -> Unit. Each
 * public constructor stores its arguments in the eleven captured slots in a fixed order and tags
 * them with a mode from 0 to 3, and invoke casts the slots back according to that mode. Mode 0
 * logs a story share tap and starts loading the share image on the IO dispatcher. Mode 1 checks
 * and saves a body-fat entry, mode 2 empties the measurement field that was flagged out of range,
 * and mode 3 checks premium status and protein against the last weight before saving macros. The
 * slot order differs from the parameter order, so any change to a constructor must be matched by
 * the casts in invoke.
 */
package app.progress.actions

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.data.local.models.WeightModel
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.ZalreTec
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.ZalreTecImmutable
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.CheckInUIState
import app.model.meal.MealItem2
import app.model.meal.ShareDataParam
import app.progress.chart.ProgressTrackerViewModel
import app.lambdas.PulseFlagCoroutine
import app.customtabs.ClickAction
import app.notifications4.normalizeDate
import app.util.normalizeNumber
import zalretec.ZalreTecType
import zalretec.ZalreTecUIState
import zalretec.LaunchAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.Serializable
import java.util.Date
import kotlin.jvm.internal.Ref

/**
 * Click action shared by several progress screens; [mode] selects which of the captured values are used.
 */
class DeferredProgressAction private constructor(
    val mode: Int,
    val capturedA: Any?,
    val capturedB: Any?,
    val capturedC: Serializable?,
    val capturedD: Any?,
    val capturedE: Any?,
    val capturedF: Any?,
    val capturedG: Any?,
    val capturedH: Any?,
    val capturedI: Any?,
    val capturedJ: Any?,
    val capturedK: Any?,
) : () -> Unit {

    /**
     * Mode 0 layout: composeParams in A, the coroutine scope in B, source in C, origin in D, user
     * in E, uri in F, shareData in G, mealItem in H, the background layer in I, context in J and
     * the card layer in K.
     */
    constructor(
        composeParams: ComposeParams,
        source: String?,
        user: User,
        origin: String?,
        remmberStoryIg: kotlinx.coroutines.CoroutineScope,
        uri: Uri?,
        graphicsLayerCard: GraphicsLayer,
        context: Context,
        shareData: ShareDataParam?,
        graphicsBackground: GraphicsLayer,
        mealItem: MealItem2?,
    ) : this(
        0,
        composeParams,
        remmberStoryIg,
        source,
        origin,
        user,
        uri,
        shareData,
        mealItem,
        graphicsBackground,
        context,
        graphicsLayerCard,
    )

    constructor(
        zalreTecUIState: MutableState<ZalreTecUIState?>,
        immutableMeasure: ZalreTecImmutable?,
        measurementDate: Date?,
        userState: MutableState<User?>,
        customOnClick: ClickAction?,
        viewModelRef: Ref.ObjectRef<ProgressTrackerViewModel>,
        firstFatTypeSelected: MutableState<Boolean?>,
        secondFatTypeSelected: MutableState<Boolean?>,
        showDialog: MutableState<Boolean>,
        coroutineScope: kotlinx.coroutines.CoroutineScope,
        mainScope: () -> Unit,
    ) : this(
        1,
        zalreTecUIState,
        coroutineScope,
        immutableMeasure,
        measurementDate,
        userState,
        customOnClick,
        showDialog,
        mainScope,
        firstFatTypeSelected,
        secondFatTypeSelected,
        viewModelRef,
    )

    /**
     * Mode 2 layout: view model ref in A, waist in B, emptyState in C, check-in state in D, neck
     * in E, hip in F, calf in G, forearm in H, arm in I, thigh in J and chest in K.
     */
    constructor(
        viewModelRef: Ref.ObjectRef<ProgressTrackerViewModel>,
        checkInUIState: MutableState<CheckInUIState?>,
        emptyState: String,
        neckText: MutableState<TextFieldValue>,
        waistText: MutableState<TextFieldValue>,
        hipText: MutableState<TextFieldValue>,
        chestText: MutableState<TextFieldValue>,
        armText: MutableState<TextFieldValue>,
        thighText: MutableState<TextFieldValue>,
        calfText: MutableState<TextFieldValue>,
        forearmText: MutableState<TextFieldValue>,
    ) : this(
        2,
        viewModelRef,
        waistText,
        emptyState,
        checkInUIState,
        neckText,
        hipText,
        calfText,
        forearmText,
        armText,
        thighText,
        chestText,
    )

    /**
     * Mode 3 layout: onWeightValidated in A, scope in B, intRef in C, mainScope in D, user in E,
     * saveMacros in F, userState in G, the warning dialog flag in H, protein text in I, context in
     * J and the pulse callback in K.
     */
    constructor(
        user: User,
        onWeightValidated: (String) -> Unit,
        intRef: Ref.IntRef,
        mainScope: (String) -> Unit,
        context: Context,
        coroutineScope: kotlinx.coroutines.CoroutineScope,
        saveMacros: () -> Unit,
        pulseFlagCoroutine: (Boolean) -> Unit,
        proteinText: MutableState<TextFieldValue>,
        userState: MutableState<User>,
        showProteinWarningDialog: MutableState<Boolean>,
    ) : this(
        3,
        onWeightValidated,
        coroutineScope,
        intRef,
        mainScope,
        user,
        saveMacros,
        userState,
        showProteinWarningDialog,
        proteinText,
        context,
        pulseFlagCoroutine,
    )

    /**
     * Any mode other than 0, 1 or 2 falls into the last branch, which reads the slots as the mode
     * 3 constructor laid them out.
     */
    override fun invoke() {
        when (mode) {
            0 -> {
                val composeParams = capturedA as ComposeParams
                val source = capturedC as String?
                val origin = capturedD as String?
                val remmberStoryIg = capturedB as kotlinx.coroutines.CoroutineScope
                val graphicsLayerCard = capturedK as GraphicsLayer
                val context = capturedJ as Context
                val shareData = capturedG as ShareDataParam?
                val graphicsBackground = capturedI as GraphicsLayer
                // Records the story share tap with the user's premium flag and sets the loading
                // flag before the image work is launched.
                composeParams.shareViewModel?.trackShareOptions(source, "story", (capturedE as User).isPremium)
                composeParams.shareViewModel?.isPremiumLoading(true)
                composeParams.draletoAnalyticsmanager?.logSharePlanOptionTap("story", origin)
                // The share image is prepared off the main thread. shareData and the meal item
                // must be non-null here, because the !! and the non-null cast throw otherwise.
                remmberStoryIg.launch(
                    Dispatchers.IO,
                    block = LoadShareImageCoroutine(
                        capturedF as Uri?,
                        graphicsLayerCard,
                        context,
                        shareData!!,
                        composeParams,
                        graphicsBackground,
                        capturedH as MealItem2,
                    ),
                )
            }
            1 -> {
                val viewModelRef = capturedK as Ref.ObjectRef<ProgressTrackerViewModel>
                val firstFatTypeSelected = capturedI as State<Boolean?>
                val secondFatTypeSelected = capturedJ as State<Boolean?>
                val showDialog = capturedG as MutableState<Boolean>
                val coroutineScope = capturedB as kotlinx.coroutines.CoroutineScope
                val zalreTecUIStateState = capturedA as State<ZalreTecUIState?>
                // A null UI state or null fat text ends the click with nothing saved or flagged.
                // The parsed fatPercentage is kept for the branch at the end, which runs after the
                // record is built.
                val fatText = zalreTecUIStateState.value?.fatText ?: return
                val fatPercentage = fatText.normalizeNumber().toDoubleOrNull()
                val immutableMeasure = capturedC as ZalreTecImmutable?
                val measurementDate = capturedD as Date?
                val userState = capturedE as State<User?>
                // If an immutable measure is present, it is copied with the new fields. Otherwise
                // a fresh ZalreTec is built. Either way, a missing date or user ID ends the
                // click without saving.
                var zalreTec: ZalreTec? = null
                if (immutableMeasure != null) {
                    if (measurementDate == null) return
                    val userId = userState.value?.userID ?: return
                    val weightId = WeightModel.generateWeightID(measurementDate, userId)
                    val weightValue = fatText.normalizeNumber().toDoubleOrNull()
                    // The fat type index is worked out from the two selection states by
                    // fatPercentageTypeIndex below.
                    val fatPercentageTypeIndex = fatPercentageTypeIndex(firstFatTypeSelected, secondFatTypeSelected)
                    // Keeps the other fields of the immutable measure and overwrites only the id,
                    // the date, the fat percentage and its type index.
                    zalreTec = immutableMeasure.copy(
                        uid = weightId,
                        registrationDateUTC = WeightModel.fetchRegistrationDateInThePast(measurementDate).normalizeDate(),
                        fatPercentage = weightValue,
                        fatPercentageType = fatPercentageTypeIndex,
                    ).toZalreTec()
                }
                // Builds a record with only these four fields set when the copy branch produced
                // none.
                if (zalreTec == null) {
                    if (measurementDate == null) return
                    val userId = userState.value?.userID ?: return
                    val weightId = WeightModel.generateWeightID(measurementDate, userId)
                    val fatPercentageTypeIndex = fatPercentageTypeIndex(firstFatTypeSelected, secondFatTypeSelected)
                    val weightValue = fatText.normalizeNumber().toDoubleOrNull()
                    val date = WeightModel.fetchRegistrationDateInThePast(measurementDate).normalizeDate()
                    zalreTec = ZalreTec(
                        uid = weightId,
                        registrationDateUTC = date,
                        fatPercentage = weightValue,
                        fatPercentageType = fatPercentageTypeIndex,
                    )
                }
                val customOnClick = capturedF as ClickAction?
                val mainScope = capturedH as () -> Unit
                // Text that does not parse as a number still closes the dialog and saves, through
                // saveZalreTec with LaunchAction code 0.
                if (fatPercentage == null) {
                    customOnClick?.onClick()
                    showDialog.value = false
                    viewModelRef.element.saveZalreTec(zalreTec, LaunchAction(coroutineScope, mainScope, 0))
                } else if (fatPercentage < 0.0 || fatPercentage > 100.0) {
                    val progressTrackerViewModel: ProgressTrackerViewModel? = viewModelRef.element
                    if (progressTrackerViewModel != null) {
                        progressTrackerViewModel.setZalreTecState(
                            progressTrackerViewModel.zalreTecState.value?.copy(percentFatError = true)
                        )
                    }
                } else {
                    // Values from 0 to 100 inclusive, for example "25", close the dialog and
                    // upsert the record with LaunchAction code 1, passing false as the second
                    // argument.
                    customOnClick?.onClick()
                    showDialog.value = false
                    viewModelRef.element.upsertZalreTec(zalreTec, false, LaunchAction(coroutineScope, mainScope, 1))
                }
            }
            2 -> {
                val progressTrackerViewModel = (capturedA as Ref.ObjectRef<ProgressTrackerViewModel>).element
                val emptyState = capturedC as String
                val neckText = capturedE as MutableState<TextFieldValue>
                val waistText = capturedB as MutableState<TextFieldValue>
                val hipText = capturedF as MutableState<TextFieldValue>
                val chestText = capturedK as MutableState<TextFieldValue>
                val armText = capturedI as MutableState<TextFieldValue>
                val thighText = capturedJ as MutableState<TextFieldValue>
                val calfText = capturedG as MutableState<TextFieldValue>
                val forearmText = capturedH as MutableState<TextFieldValue>
                // Clears the chest out-of-range flag in the view model state before the captured
                // check-in state is read for the field kind.
                progressTrackerViewModel.setCheckInState(
                    progressTrackerViewModel.checkInUiState.value?.copy(isChestOutOfRange = null)
                )
                // A null state, a null flag or a kind not listed below leaves every field
                // unchanged.
                val zalreTecType = (capturedD as State<CheckInUIState?>).value?.isChestOutOfRange?.kind
                // Clears the text of the field that was reported out of range.
                when (zalreTecType) {
                    // Each branch replaces the text with emptyState and puts the cursor at the
                    // start, keeping the rest of the TextFieldValue.
                    ZalreTecType.NECK ->
                        neckText.value = neckText.value.copy(text = emptyState, selection = TextRange(0, 0))
                    ZalreTecType.WAIST ->
                        waistText.value = waistText.value.copy(text = emptyState, selection = TextRange(0, 0))
                    ZalreTecType.HIP ->
                        hipText.value = hipText.value.copy(text = emptyState, selection = TextRange(0, 0))
                    ZalreTecType.CHEST ->
                        chestText.value = chestText.value.copy(text = emptyState, selection = TextRange(0, 0))
                    ZalreTecType.ARM ->
                        armText.value = armText.value.copy(text = emptyState, selection = TextRange(0, 0))
                    ZalreTecType.THIGH ->
                        thighText.value = thighText.value.copy(text = emptyState, selection = TextRange(0, 0))
                    ZalreTecType.CALF ->
                        calfText.value = calfText.value.copy(text = emptyState, selection = TextRange(0, 0))
                    ZalreTecType.FOREARM ->
                        forearmText.value = forearmText.value.copy(text = emptyState, selection = TextRange(0, 0))
                    else -> {}
                }
            }
            else -> {
                val onWeightValidated = capturedA as (String) -> Unit
                val intRef = capturedC as Ref.IntRef
                val coroutineScope = capturedB as kotlinx.coroutines.CoroutineScope
                val mainScope = capturedD as (String) -> Unit
                val pulseFlagCoroutine = capturedK as (Boolean) -> Unit
                val saveMacros = capturedF as () -> Unit
                val proteinText = capturedI as State<TextFieldValue>
                val userState = capturedG as State<User>
                val showProteinWarningDialog = capturedH as MutableState<Boolean>
                // Non-premium users are passed on with the fixed settings key, and nothing is
                // saved.
                if (!(capturedE as User).isPremium) {
                    onWeightValidated("CALORIES_AND_MACROS_SETTINGS")
                } else {
                    val action = intRef.element
                    // Only action codes 99, 100 and 101 go on to the protein check. Any other
                    // value shows the localized error text through mainScope and starts the pulse
                    // flag coroutine.
                    if (action == 100 || action == 99 || action == 101) {
                        val valueAsDouble = proteinText.value.text.normalizeNumber().toDouble()
                        val lastWeight = userState.value.getLastWeight().value
                        // Protein at or above three times the last weight asks for confirmation.
                        // With a last weight of 70, a value of 210 or more shows the warning and
                        // 150 saves directly. With no last weight, the macros are saved without
                        // the check.
                        if (lastWeight != null && valueAsDouble >= lastWeight.toDouble() * 3) {
                            showProteinWarningDialog.value = true
                        } else {
                            saveMacros()
                        }
                    } else {
                        mainScope((capturedJ as Context).getString(R.string.food_something_went_wrong__please_try_again_))
                        coroutineScope.launch(block = PulseFlagCoroutine(pulseFlagCoroutine, null))
                    }
                }
            }
        }
    }

    /**
     * Returns 1 when the first state is true, else 2 when the second is true, else 0. The first
     * wins if both are true, and null counts as not selected.
     */
    private fun fatPercentageTypeIndex(
        firstFatTypeSelected: State<Boolean?>,
        secondFatTypeSelected: State<Boolean?>,
    ): Int = when {
        firstFatTypeSelected.value == true -> 1
        secondFatTypeSelected.value == true -> 2
        else -> 0
    }
}
