/*
 * Builds one no-argument callback that does one of four unrelated jobs, chosen by which
 * constructor created it. Branch 0 shares a plan image, 1 exports a date range, 2 clears a stored
 * ZalreTec measure and its seven text fields, and 3 reloads calorie settings into animated state.
 * Each constructor stores its ten arguments in the same ten untyped captured slots, but maps them
 * differently. invoke reads the slots back and casts them by the branch number, so the slot
 * mapping in each constructor must match the casts in the matching branch. A mismatch fails with
 * ClassCastException at invoke time, not at construction.
 */
package app.progress.actions

import android.content.Context
import android.net.Uri
import androidx.fragment.app.Fragment
import zalretec.ZalreTecUIState
import app.progress.chart.ProgressTrackerViewModel
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.ZalreTec
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import app.compose3.FloatAnimatable
import androidx.compose.runtime.FloatState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import app.compose3.StringFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import app.feed4.ShareResultCallback
import app.bundles.BundleFactory
import app.ui.hiltbase.LoadingDialog
import androidx.compose.ui.text.input.TextFieldValue
import lambdas.resolveSpeedAndLabel
import androidx.compose.ui.graphics.layer.GraphicsLayer as GraphicsLayerState
import app.model.meal.ShareDataParam
import app.notifications4.DateUtils
import app.notifications4.ViewExtensions
import app.notifications4.showDialogFragmentSafely
import app.notifications4.showToast
import app.notifications4.startPayWallFromFragment
import app.permission.ScreenColors as ColorScheme
import androidx.compose.ui.text.TextRange
import app.util2.Helpers
import java.util.Date
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

class ComposeCallback : Function0<Unit> {
    /**
     * Selects the case run by invoke. The constructors set only 0 to 3, and any other value would
     * fall into the calorie-settings case.
     */
    val branch: Int
    /**
     * This and the nine slots below are shared by all four constructors. What each slot holds
     * depends on branch, so read the constructor for that branch before changing a cast in invoke.
     */
    val capturedC: Any?
    val capturedD: Any?
    val capturedE: Any?
    val capturedF: Any?
    val capturedN: Any?
    val capturedT: Any?
    val capturedX: Any?
    val capturedY: Any?
    val capturedB: Any?
    val capturedG: Any?

    constructor(
        uiState: MutableState<*>,
        emptyState: String,
        viewModelRef: Ref.ObjectRef<*>,
        firstText: MutableState<*>,
        secondText: MutableState<*>,
        thirdText: MutableState<*>,
        fourthText: MutableState<*>,
        fifthText: MutableState<*>,
        sixthText: MutableState<*>,
        seventhText: MutableState<*>
    ) {
        // Measure-clearing constructor, branch 2. It is the only one that puts a possibly null
        // MutableState in slot C, which invoke checks for null.
        branch = 2
        capturedC = uiState
        capturedD = emptyState
        capturedE = viewModelRef
        capturedF = firstText
        capturedN = secondText
        capturedT = thirdText
        capturedX = fourthText
        capturedY = fifthText
        capturedB = sixthText
        capturedG = seventhText
    }

    /**
     * Export constructor, branch 1. alpha is typed FloatState here, but invoke casts it to
     * MutableFloatState so it can write it, so callers must pass a mutable one.
     */
    constructor(
        fragment: Fragment,
        context: Context,
        composeParams: ComposeParams,
        userState: MutableState<*>,
        endDate: MutableState<*>,
        startDate: MutableState<*>,
        isExporting: MutableState<*>,
        alpha: FloatState,
        sizeState: MutableState<*>,
        dialogLoading: MutableState<*>
    ) {
        branch = 1
        capturedD = fragment
        capturedB = context
        capturedC = composeParams
        capturedE = userState
        capturedF = endDate
        capturedN = startDate
        capturedT = isExporting
        capturedX = alpha
        capturedY = sizeState
        capturedG = dialogLoading
    }

    /**
     * Share constructor, branch 0. The user lands in slot F and is only read for its premium flag.
     * imageUri goes in T and the coroutine scope in N.
     */
    constructor(
        composeParams: ComposeParams,
        text: String,
        user: User,
        source: String,
        rememberMessageIg: CoroutineScope,
        imageUri: Uri,
        graphicsLayerCard: GraphicsLayerState,
        context: Context,
        shareData: ShareDataParam,
        graphicsBackground: GraphicsLayerState
    ) {
        branch = 0
        capturedC = composeParams
        capturedD = text
        capturedF = user
        capturedE = source
        capturedN = rememberMessageIg
        capturedT = imageUri
        capturedX = graphicsLayerCard
        capturedB = context
        capturedG = shareData
        capturedY = graphicsBackground
    }

    /**
     * Calorie-settings constructor, branch 3. Here the context is in slot B and the color scheme
     * in slot D.
     */
    constructor(
        record: DailyRecord,
        context: Context,
        colorScheme: ColorScheme,
        userState: MutableState<*>,
        speedValue: FloatAnimatable,
        targetCalories: FloatAnimatable,
        forceTargetCaloriesAnimation: MutableState<*>,
        isAdjustmentActivated: MutableState<*>,
        isRestoreLabelVisible: MutableState<*>,
        speedValueAndColor: MutableState<*>
    ) {
        branch = 3
        capturedC = record
        capturedB = context
        capturedD = colorScheme
        capturedE = userState
        capturedF = speedValue
        capturedN = targetCalories
        capturedT = forceTargetCaloriesAnimation
        capturedX = isAdjustmentActivated
        capturedY = isRestoreLabelVisible
        capturedG = speedValueAndColor
    }

    /**
     * Copies every slot into a local first, then casts only the slots the chosen branch uses.
     * Every branch returns Unit.
     */
    override fun invoke() {
        val rawG: Any? = capturedG
        val rawY: Any? = capturedY
        val rawX: Any? = capturedX
        val rawT: Any? = capturedT
        val rawN: Any? = capturedN
        val rawF: Any? = capturedF
        val rawE: Any? = capturedE
        val rawD: Any? = capturedD
        val rawB: Any? = capturedB
        val rawC: Any? = capturedC
        when (branch) {
            0 -> {
                val params = rawC as ComposeParams
                val text = rawD as String
                val source = rawE as String
                val rememberMessageIg = rawN as CoroutineScope
                val graphicsLayerCard = rawX as GraphicsLayerState
                val context = rawB as Context
                val shareData = rawG as ShareDataParam
                val graphicsBackground = rawY as GraphicsLayerState
                val shareViewModel = params.shareViewModel
                // Each view model and logger call is skipped when params lacks that object, so a
                // partly filled ComposeParams still gets as far as launching the image work.
                if (shareViewModel != null) {
                    shareViewModel.trackShareOptions(text, "message", (rawF as User).isPremium)
                }
                val shareViewModel1 = params.shareViewModel
                if (shareViewModel1 != null) {
                    // The premium loading flag is set before the background job starts, so the UI
                    // can show progress while ShareImageLoader runs.
                    shareViewModel1.setPremiumLoading(true)
                }
                val analyticsLogger = params.draletoAnalyticsmanager
                if (analyticsLogger != null) {
                    analyticsLogger.logSharePlanOptions("message", source)
                }
                val mainDispatcher = Dispatchers.Main
                // Runs ShareImageLoader on the IO dispatcher in the given scope with the uri, both
                // graphics layers, context, share data and params. invoke returns right after the
                // launch and does not wait for the job.
                rememberMessageIg.launch(Dispatchers.IO, block = ShareImageLoader(rawT as Uri, graphicsLayerCard, context, shareData, graphicsBackground, params, null))
                return Unit
            }
            1 -> {
                val fragment = rawD as Fragment
                val context = rawB as Context
                val params = rawC as ComposeParams
                val userState = rawE as MutableState<Any?>
                val endDate = rawF as MutableState<Any?>
                val startDate = rawN as MutableState<Any?>
                val isExporting = rawT as MutableState<Any?>
                val alpha = rawX as MutableFloatState
                val sizeState = rawY as MutableState<Any?>
                val dialogLoading = rawG as MutableState<Any?>
                // Only premium users can export. Everyone else is sent to the paywall with source
                // "EXPORT_DAY".
                if ((userState.value as User).isPremium) {
                    // The absolute day count between the two dates caps the range, whichever date
                    // comes first. For example, 40 days apart gives 40 > 32, so a toast is shown
                    // and nothing is exported, while 32 days apart passes.
                    if (Math.abs(DateUtils.daysUntil(DateUtils.toLocalDate(endDate.value as Date), DateUtils.toLocalDate(startDate.value as Date))) > 32) {
                        val string = context.getString(2132084250)
                        showToast(fragment, string)
                        return Unit
                    }
                    // The exporting flag is cleared and alpha is set to 0.8 before the loading
                    // dialog opens and the export request is sent.
                    isExporting.value = false
                    alpha.value = 0.8F
                    val value = sizeState.value as String
                    // Maps the selected size label to a size key. A match with the first string
                    // gives "small". Otherwise "large" is chosen only when the value equals the
                    // third string, and every other value gives "normal".
                    val size = if (value == context.getString(2132087627)) "small"
                        else if (value == context.getString(2132085888) || value != context.getString(2132083022)) "normal" else "large"
                    // The dialog is shown from dialogLoading's current value and must already hold
                    // a LoadingDialog, or the cast fails.
                    showDialogFragmentSafely(fragment, dialogLoading.value as LoadingDialog, "", false)
                    val planViewModel = params.planViewModel
                    if (planViewModel != null) {
                        // The export uses startDate and endDate in that order and the size key
                        // worked out above. Nothing is exported when params has no planViewModel.
                        planViewModel.exportDateRange(startDate.value as Date, endDate.value as Date, size)
                    }
                } else {
                    startPayWallFromFragment(fragment, null, null, "EXPORT_DAY", 7)
                }
                return Unit
            }
            2 -> {
                val emptyState = rawD as String
                val viewModelRef = rawE as Ref.ObjectRef<*>
                val firstText = rawF as MutableState<Any?>
                val secondText = rawN as MutableState<Any?>
                val thirdText = rawT as MutableState<Any?>
                val fourthText = rawX as MutableState<Any?>
                val fifthText = rawY as MutableState<Any?>
                val sixthText = rawB as MutableState<Any?>
                val seventhText = rawG as MutableState<Any?>
                // Each step down to the alert's measure is null-checked. If the state, its value,
                // the alert or the converted measure is missing, invoke returns with no changes.
                val uiState = rawC as MutableState<Any?>?
                if (uiState != null) {
                    val value = uiState.value as ZalreTecUIState?
                    if (value != null) {
                        val zalreTecImmutable = value.showDeleteMeasuresAlert
                        if (zalreTecImmutable != null) {
                            val measure = zalreTecImmutable.toZalreTec()
                            if (measure != null) {
                                // Works on a copy made by deepCopySerializable, not on the object
                                // held by the ui state. The copy keeps the first three component
                                // values and nulls the other seven.
                                val copySource = ViewExtensions.deepCopySerializable(measure) as ZalreTec
                                // keeps the first three fields and clears the next seven
                                val measure1 = copySource.copy(
                                    copySource.component1(), copySource.component2(), copySource.component3(),
                                    null, null, null, null, null, null, null
                                )
                                if (measure1 != null) {
                                    // Every field gets the same placeholder with the cursor at 0.
                                    // For example, an emptyState of "cm" turns each field into "-
                                    // -cm".
                                    firstText.value = (firstText.value as TextFieldValue).copy("- -" + emptyState, TextRange(0, 0))
                                    secondText.value = (secondText.value as TextFieldValue).copy("- -" + emptyState, TextRange(0, 0))
                                    thirdText.value = (thirdText.value as TextFieldValue).copy("- -" + emptyState, TextRange(0, 0))
                                    fourthText.value = (fourthText.value as TextFieldValue).copy("- -" + emptyState, TextRange(0, 0))
                                    fifthText.value = (fifthText.value as TextFieldValue).copy("- -" + emptyState, TextRange(0, 0))
                                    sixthText.value = (sixthText.value as TextFieldValue).copy("- -" + emptyState, TextRange(0, 0))
                                    seventhText.value = (seventhText.value as TextFieldValue).copy("- -" + emptyState, TextRange(0, 0))
                                    (viewModelRef.element as ProgressTrackerViewModel).upsertZalreTec(measure1, true, ShareResultCallback(18))
                                    // After the cleared measure is upserted with the flag true and
                                    // a ShareResultCallback, the view model gets a copyState copy
                                    // of uiState's current value. If that value is null, it gets
                                    // null.
                                    val progressViewModel = viewModelRef.element as ProgressTrackerViewModel
                                    val value1 = uiState.value as ZalreTecUIState?
                                    progressViewModel.setStepsState(
                                        if (value1 != null) ZalreTecUIState.copyState(value1, null, false, null, null, null, null, false, false, null, false, false, false, null, null, false, false, 2093055) else null
                                    )
                                    return Unit
                                }
                            }
                        }
                    }
                }
                return Unit
            }
            else -> {
                val record = rawC as DailyRecord
                val context = rawB as Context
                val colorScheme = rawD as ColorScheme
                val userState = rawE as MutableState<Any?>
                val speedValue = rawF as FloatAnimatable
                val targetCalories = rawN as FloatAnimatable
                val forceTargetCaloriesAnimation = rawT as MutableState<Any?>
                val isAdjustmentActivated = rawX as MutableState<Any?>
                val isRestoreLabelVisible = rawY as MutableState<Any?>
                val speedValueAndColor = rawG as MutableState<Any?>
                // Default calorie preferences are applied to the user before preferences are read
                // below, so the reads that follow see any values it writes.
                StringFormatter.getFormatter(userState.value as User)
                    .setDefaultCaloriesPrefencesValues(userState.value as User, record, context)
                val preferences = (userState.value as User).preferences
                // Throws IllegalStateException when the user has no preferences, before any
                // animated value is changed.
                checkNotNull(preferences)
                // The deficit fraction becomes a positive percentage. For example, -0.2 times 100
                // gives 20, and abs keeps the value positive whatever the sign of the fraction.
                speedValue.value = Math.abs(preferences.caloriesAndMacrosPreference.calorieDeficitPercentage * 100)
                val speedLabel = BundleFactory.formatLabelValue(speedValue.value, "finalSpeedValue ")
                System.out.println(speedLabel)
                // The target comes from getCaloriesGoal2 for the current user, after the defaults
                // above have been applied.
                targetCalories.value = Helpers.getCaloriesGoal2(userState.value as User)
                // Set right after the new target so the target animation runs even when the value
                // is unchanged.
                forceTargetCaloriesAnimation.value = true
                val targetLabel = BundleFactory.formatLabelValue(targetCalories.value, "final target calories ")
                System.out.println(targetLabel)
                val preferences1 = (userState.value as User).preferences
                checkNotNull(preferences1)
                // Copies the automatic adjustment setting into UI state and hides the restore
                // label.
                isAdjustmentActivated.value = preferences1.caloriesAndMacrosPreference.isAutomaticCaloriesAdjustmentEnabled
                isRestoreLabelVisible.value = false
                // Must run after speedValue is updated, because resolveSpeedAndLabel reads the new
                // speed together with the user, color scheme and context.
                speedValueAndColor.value = resolveSpeedAndLabel(speedValue.value, userState.value as User, colorScheme, context)
                return Unit
            }
        }
    }
}
