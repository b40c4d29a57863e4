/*
 * Turns one two-argument function object into many different Compose call sites. Each instance
 * holds up to four captured values and a case index, and invoke switches on that index to cast the
 * captures and pass them on to one screen or component function, with the Composer as the first
 * argument. The captures and the branch are fixed at construction, so the capture types must match
 * what the chosen branch casts, or invoke throws ClassCastException. Most branches only forward
 * the call. One branch builds a Box-style layout node by hand, and one is not composable at all
 * but handles serving-size text input for a FoodViewModel.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui.lambdas2

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.viewModelScope
import animation.UiAction
import app.calendar.pager.ScoreShareScaffold
import app.calorie.CalorieGoalAction
import app.datastore.provider.AppUtils
import app.feed.PopBackstackAction
import app.feed4.NavigationHandler
import app.finish.FinishScreenComposables
import app.food.FoodViewModel
import app.food.recalculateServing
import app.belravo.BelraVoAction
import app.functions.BackStackAction
import app.holder.ProfileData
import app.importdata.ImportDataViewModel
import app.importdata2.ImportDataComposables
import app.importdata2.ImportDataScreenKt2
import app.lambdas.CaloriePlanKt
import app.lambdas.CaptureFunction2
import app.lambdas.DispatchingLambda
import app.lambdas.showGoalWeightField
import app.media.PainterResources
import app.menu.coroutines.UserDataViewModel
import app.model.meal.RecipeMealItem
import app.panels.PanelComposables
import app.panels.state.PanelState
import app.permissions.PermissionComposables
import app.plan.coroutines.PlanViewModel
import app.taldaria.SharePlanViewModel
import app.profile.compose.ProfileScreenUI
import app.profile.fragments.ProfileSettingsViewModel
import app.progress.actions.ShareTemplateScreensKt
import app.progress.dates.DateSelectorComposables
import app.progress.ui.StepsGoalComposables
import app.progress.widgets.SwitchAction
import app.recipe.editor.FragmentCollector
import app.recipe.editor.RecipeComposables
import app.sync3.AnalyticsLogger
import app.ui.actions.DispatchingCallback
import app.ui.callbacks2.BaseCaloriesAction
import app.ui.callbacks2.DateListAction
import app.ui.callbacks2.IndexedAction
import app.ui.callbacks2.StateReadLambda
import app.ui.lambdas.StateUpdateLambda
import app.ui.lambdas.ValueCallback2
import app.ui.meals.NutritionComposables
import app.ui.singletons.NewMessageComposables
import app.user.ViewFinder
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.food.dataclass.FoodUiState
import com.dalrivo.technologies.Draleto.refactor.ui.importData.ImportCSVData
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose.DateRangeComposeKt
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.StepsGoalUIState
import java.io.Serializable
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import onboarding.OnBoardingViewModel
import paywall.PricingScreens
import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.dataclass.PaywallUIState as PaywallUiState
import vision.detector.BottomSheetFactory
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.ui.graphics.painter.Painter
import androidx.fragment.app.Fragment
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.snapshots.SnapshotStateList

/**
 * Implements the function type (Any?, Any?) -> Unit, so an instance can be passed wherever Compose
 * or the UI code expects a two-argument lambda. The meaning of both arguments depends on
 * caseIndex: in composable branches they are the Composer and the changed mask, and in branch 22
 * they are the typed text and a confirmation flag.
 */
class ComposeLambdaDispatcher : (Any?, Any?) -> Unit {

    /**
     * The four captures are stored untyped and are only cast inside invoke. The same field holds a
     * view model in one branch and a callback or string in another, so a field has no meaning
     * apart from caseIndex. caseIndex picks the branch: values 0 to 28 have their own cases, and
     * any other value falls through to the image-loading branch.
     */
    val firstCapture: Any?
    val secondCapture: Any?
    val thirdCapture: Any?
    val fourthCapture: Any?
    val caseIndex: Int

    /**
     * General constructor that takes the captures in field order. The tag argument does not change
     * anything that invoke reads.
     */
    constructor(
        _ignoredTag: Int,
        caseIndex: Int,
        firstCapture: Any?,
        secondCapture: Any?,
        thirdCapture: Any?,
        fourthCapture: Any?
    ) {
        this.caseIndex = caseIndex
        this.firstCapture = firstCapture
        this.secondCapture = secondCapture
        this.thirdCapture = thirdCapture
        this.fourthCapture = fourthCapture
    }

    /**
     * Fixes caseIndex to 3, the import-data screen branch. The parameters come in the order first,
     * third, fourth, second, so callers must follow this signature and not the field order.
     */
    constructor(
        firstCapture: ImportDataViewModel,
        thirdCapture: Function0<*>,
        fourthCapture: Function0<*>,
        secondCapture: Function0<*>,
        _ignoredTag: Int
    ) {
        this.caseIndex = 3
        this.firstCapture = firstCapture
        this.thirdCapture = thirdCapture
        this.fourthCapture = fourthCapture
        this.secondCapture = secondCapture
    }

    /**
     * The typed parameters here reflect the branches that use this shape: firstCapture must be
     * Serializable, and the second and fourth captures are one-argument functions. The caller
     * still supplies caseIndex.
     */
    constructor(
        firstCapture: Serializable,
        thirdCapture: Any?,
        secondCapture: Function1<*, *>,
        fourthCapture: Function1<*, *>,
        _ignoredTag: Int,
        caseIndex: Int
    ) {
        this.caseIndex = caseIndex
        this.firstCapture = firstCapture
        this.thirdCapture = thirdCapture
        this.secondCapture = secondCapture
        this.fourthCapture = fourthCapture
    }

    /**
     * Plain constructor without the tag argument. The captures are taken in field order, followed
     * by the case index.
     */
    constructor(
        firstCapture: Any?,
        secondCapture: Any?,
        thirdCapture: Any?,
        fourthCapture: Any?,
        caseIndex: Int
    ) {
        this.caseIndex = caseIndex
        this.firstCapture = firstCapture
        this.secondCapture = secondCapture
        this.thirdCapture = thirdCapture
        this.fourthCapture = fourthCapture
    }

    /**
     * Takes fourthCapture before thirdCapture and requires the third to be a no-argument function.
     * This matches branches such as 12, where the third capture is the click callback.
     */
    constructor(
        firstCapture: Any?,
        secondCapture: Any?,
        fourthCapture: Any?,
        thirdCapture: Function0<*>,
        _ignoredTag: Int,
        caseIndex: Int
    ) {
        this.caseIndex = caseIndex
        this.firstCapture = firstCapture
        this.secondCapture = secondCapture
        this.fourthCapture = fourthCapture
        this.thirdCapture = thirdCapture
    }

    /**
     * Parameter order is first, fourth, second, third. The second capture must be a one-argument
     * function and the third a no-argument function.
     */
    constructor(
        firstCapture: Any?,
        fourthCapture: Any?,
        secondCapture: Function1<*, *>,
        thirdCapture: Function0<*>,
        _ignoredTag: Int,
        caseIndex: Int
    ) {
        this.caseIndex = caseIndex
        this.firstCapture = firstCapture
        this.fourthCapture = fourthCapture
        this.secondCapture = secondCapture
        this.thirdCapture = thirdCapture
    }

    /**
     * Fixes caseIndex to 14. The first, third and fourth captures are no-argument callbacks and
     * the second is a one-argument callback, all forwarded to the action footer in the order
     * third, fourth, first, second.
     */
    constructor(
        thirdCapture: Function0<*>,
        fourthCapture: Function0<*>,
        firstCapture: Function0<*>,
        secondCapture: Function1<*, *>,
        _ignoredTag: Int
    ) {
        this.caseIndex = 14
        this.thirdCapture = thirdCapture
        this.fourthCapture = fourthCapture
        this.firstCapture = firstCapture
        this.secondCapture = secondCapture
    }

    /**
     * Dispatch happens on every call, and the captures are cast on every call too. A wrong capture
     * type only fails here, not when the instance is built.
     */
    override fun invoke(first: Any?, second: Any?) {
        when (caseIndex) {
            // Forwards the customize-coach state, a value callback and two plain callbacks, with
            // the changed flags passed through updateChangedFlags as the other forwarding branches
            // do.
            0 -> AppUtils.sectionScreen(
                firstCapture as CustomizeCoachUIState,
                secondCapture as (Any?) -> Unit,
                thirdCapture as () -> Unit,
                fourthCapture as () -> Unit,
                first as Composer,
                updateChangedFlags(1)
            )

            // Hands the profile screen its params, user, profile data and settings view model.
            1 -> ProfileScreenUI.update(
                firstCapture as ComposeParams,
                secondCapture as User,
                thirdCapture as ProfileData,
                fourthCapture as ProfileSettingsViewModel,
                first as Composer,
                updateChangedFlags(4105)
            )

            // Emits a layout node directly instead of calling a Box composable. The node's
            // modifier reports its global position into a shared MutableState, and an overlay
            // reads that same state.
            2 -> {
                val composer = first as Composer
                val changed = second as Int
                // Runs the body unless the low two bits of the changed mask equal 2 and the
                // composer allows skipping. In that case the previous output is reused through
                // skipToGroupEnd.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val sizeState = secondCapture as MutableState<*>
                    // On first composition rememberedValue returns Composer.Empty, so the position
                    // callback is built once and stored in the slot table. Later compositions get
                    // the same instance, which keeps the modifier stable. Remembered slots are
                    // read back in call order, so this remember must stay before the one further
                    // down.
                    var onStateUpdate = composer.rememberedValue()
                    if (onStateUpdate === Composer.Empty) {
                        onStateUpdate = StateUpdateLambda(sizeState, 26)
                        composer.updateRememberedValue(onStateUpdate)
                    }
                    // Chains onGloballyPositioned onto the captured modifier. Each layout pass
                    // hands the coordinates to the remembered callback, which updates the size
                    // state.
                    val modifier = (firstCapture as Modifier).onGloballyPositioned((onStateUpdate as (Any?) -> Unit) as (LayoutCoordinates) -> Unit)
                    // Uses the Box measure policy with top-start alignment and minimum constraints
                    // passed to children, so the content and the overlay stack in the same box.
                    val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, true)
                    // Reduces the composer's key hash to an Int, so the node can be matched with
                    // saved state.
                    val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materialize(modifier)
                    val factory = ComposeUiNode.Constructor
                    // Layout node holding the captured content and the overlay bound to the same state
                    composer.startReusableNode()
                    // A new node is created only while the composer is inserting. On recomposition
                    // the existing node is reused with useNode, so the node keeps its identity.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    // Updater.set writes a value to the node only when the node is new or the
                    // value changed. These setters therefore cost little on recomposition, but
                    // each must run in every pass to keep the slot layout stable.
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).set(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
                    Updater<ComposeUiNode>(composer).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    (thirdCapture as (Composer, Int) -> Unit)(composer, 0)
                    // Second remembered slot, holding the read callback bound to the same size
                    // state. Because it is created once, the overlay receives the same function
                    // instance on each recomposition.
                    var onStateRead = composer.rememberedValue()
                    if (onStateRead === Composer.Empty) {
                        onStateRead = StateReadLambda(sizeState, 9)
                        composer.updateRememberedValue(onStateRead)
                    }
                    (fourthCapture as I0.d_2).b(onStateRead as () -> Unit, composer, 6)
                    // Closes the node opened by startReusableNode. The captured content and the
                    // overlay emitted between the two calls become its children.
                    composer.endNode()
                } else {
                    // Skipped compositions must still advance past this group's slots, or the next
                    // group would read the wrong remembered values.
                    composer.skipToGroupEnd()
                }
            }

            // Wraps the import-data screen call in a composable lambda and invokes it with the
            // current composer and 0 as its changed value. The screen receives the view model
            // followed by the third, fourth and second captures.
            3 -> (@Composable { ImportDataComposables.ImportDataScreen(
                firstCapture as ImportDataViewModel,
                thirdCapture as () -> Unit,
                fourthCapture as () -> Unit,
                secondCapture as () -> Unit
            ) } as (Composer, Int) -> Unit)(first as Composer, 0)

            // Shows the import summary for the parsed CSV data, with two callbacks.
            4 -> ImportDataScreenKt2.ImportSummary(
                firstCapture as ImportDataViewModel,
                secondCapture as ImportCSVData,
                thirdCapture as () -> Unit,
                fourthCapture as () -> Unit,
                first as Composer,
                updateChangedFlags(9)
            )

            // Passes the pop-back action, two navigation handlers and the back-stack action to the
            // new-message screen.
            5 -> NewMessageComposables.NewMessageScreen(
                firstCapture as PopBackstackAction,
                secondCapture as NavigationHandler,
                thirdCapture as NavigationHandler,
                fourthCapture as BackStackAction,
                first as Composer,
                updateChangedFlags(1)
            )

            // Passes the companion Modifier, a dispatching callback, a navigation handler and a
            // plain callback, taking the fourth capture before the third.
            6 -> com.bumptech.glide.c_2.o(
                firstCapture as Modifier.Companion,
                secondCapture as DispatchingCallback,
                fourthCapture as NavigationHandler,
                thirdCapture as () -> Unit,
                first as Composer,
                updateChangedFlags(1)
            )

            // Opens the bottom sheet with a value callback and two plain callbacks.
            7 -> BottomSheetFactory.showBottomSheet(
                firstCapture as Modifier.Companion,
                secondCapture as (Any?) -> Unit,
                thirdCapture as () -> Unit,
                fourthCapture as () -> Unit,
                first as Composer,
                updateChangedFlags(1)
            )

            // Renders the meal selection section from the plan and share-plan view models, with an
            // analytics logger and a value callback.
            8 -> ShareTemplateScreensKt.MealSelectionSection(
                firstCapture as PlanViewModel,
                secondCapture as SharePlanViewModel,
                thirdCapture as AnalyticsLogger,
                fourthCapture as ValueCallback2,
                first as Composer,
                updateChangedFlags(585)
            )

            // Draws the trial offer card from the captured list, the paywall state and a string.
            9 -> PricingScreens.renderTrialOfferCard(
                firstCapture as Modifier,
                secondCapture as ArrayList<*>,
                thirdCapture as PaywallUiState,
                fourthCapture as String,
                first as Composer,
                updateChangedFlags(577)
            )

            // Shows the profile header for a recipe meal item, using the captured image Uri and
            // user.
            10 -> NutritionComposables.ProfileHeader(
                firstCapture as Modifier,
                secondCapture as Uri,
                thirdCapture as RecipeMealItem,
                fourthCapture as User,
                first as Composer,
                updateChangedFlags(65)
            )

            // Passes the bare Modifier companion first, so this content screen gets no
            // caller-supplied modifier.
            11 -> RecipeComposables.contentScreen(
                Modifier,
                firstCapture as DispatchingLambda,
                secondCapture as CaptureFunction2,
                thirdCapture as UiAction,
                fourthCapture as IndexedAction,
                first as Composer,
                updateChangedFlags(1)
            )

            // The painter is the fourth capture but the third argument, and the click callback
            // follows it.
            12 -> FragmentCollector.IconInfoCard(
                firstCapture as String,
                secondCapture as String,
                fourthCapture as Painter,
                thirdCapture as () -> Unit,
                first as Composer,
                updateChangedFlags(513)
            )

            // Passes the row label, a click callback and two value callbacks.
            13 -> FragmentCollector.SelectableRow(
                firstCapture as String,
                thirdCapture as () -> Unit,
                secondCapture as (Any?) -> Unit,
                fourthCapture as (Any?) -> Unit,
                first as Composer,
                updateChangedFlags(1)
            )

            // Passes the callbacks in the order third, fourth, first, second, matching the
            // fixed-index constructor.
            14 -> FragmentCollector.ActionFooter(
                thirdCapture as () -> Unit,
                fourthCapture as () -> Unit,
                firstCapture as () -> Unit,
                secondCapture as (Any?) -> Unit,
                first as Composer,
                updateChangedFlags(1)
            )

            // Passes a list, a two-argument callback, a one-argument callback and a plain
            // callback, in that order.
            15 -> com.facebook.appevents.m_2.i(
                firstCapture as List<*>,
                fourthCapture as (Any?, Any?) -> Unit,
                secondCapture as (Any?) -> Unit,
                thirdCapture as () -> Unit,
                first as Composer,
                updateChangedFlags(9)
            )

            // Shows user actions for the given user inside the captured fragment.
            16 -> ViewFinder.showUserActions(
                firstCapture as User,
                secondCapture as Fragment,
                thirdCapture as AnalyticsLogger,
                fourthCapture as SwitchAction,
                first as Composer,
                updateChangedFlags(577)
            )

            // Renders the permission section from the logger, plan and user-data view models and a
            // switch action.
            17 -> PermissionComposables.PermissionSection(
                firstCapture as AnalyticsLogger,
                secondCapture as PlanViewModel,
                thirdCapture as UserDataViewModel,
                fourthCapture as SwitchAction,
                first as Composer,
                updateChangedFlags(585)
            )

            // Drives the date selector from the pager state, the date list, a label and the
            // selection action.
            18 -> DateSelectorComposables.DateSelector(
                firstCapture as PagerState,
                secondCapture as List<*>,
                thirdCapture as String,
                fourthCapture as DateListAction,
                first as Composer,
                updateChangedFlags(65)
            )

            // Builds the current-week section from the onboarding view model, a list and the day's
            // record.
            19 -> BottomSheetFactory.CurrentWeekSection(
                firstCapture as Fragment,
                secondCapture as OnBoardingViewModel,
                thirdCapture as List<*>,
                fourthCapture as DailyRecord,
                first as Composer,
                updateChangedFlags(585)
            )

            // The fourth capture is the second value callback and the third capture is the plain
            // callback.
            20 -> StepsGoalComposables.StepsGoalContent(
                firstCapture as StepsGoalUIState,
                secondCapture as (Any?) -> Unit,
                fourthCapture as (Any?) -> Unit,
                thirdCapture as () -> Unit,
                first as Composer,
                updateChangedFlags(1)
            )

            // Summarises the range between the two captured dates over a snapshot list.
            21 -> DateRangeComposeKt.DateRangeSummary(
                firstCapture as SnapshotStateList<*>,
                secondCapture as Date,
                fourthCapture as Date,
                thirdCapture as () -> Unit,
                first as Composer,
                updateChangedFlags(583)
            )

            // Not composable: the first argument is the typed text and the second says whether the
            // input is confirmed. The captures supply the food state, the view model, the serving
            // text field state and the user.
            22 -> {
                val newValue = first as String
                val isConfirmed = second as Boolean
                val state = firstCapture as FoodUiState
                val viewModel = secondCapture as FoodViewModel
                val servingValue = thirdCapture as MutableState<TextFieldValue>
                val user = fourthCapture as User

                // Without confirmation only the text field follows the input
                if (!isConfirmed) {
                    servingValue.value = TextFieldValue(newValue, TextRange(newValue.length))
                } else {
                    // Trims surrounding whitespace before any checks, so " 2 " is handled as "2".
                    val rawText = newValue.trim().toString()
                    val servingText: String?
                    if (!state.isNumberSelected) {
                        val isFractionValid =
                            rawText.all { character -> character.isDigit() || character == '/' } &&
                                rawText.count { it == '/' } <= 1
                        if (!isFractionValid) {
                            return
                        }
                        // A single digit gets a trailing slash, so "3" becomes "3/" and the field
                        // shows an unfinished fraction. Other valid text such as "1/2" is kept as
                        // it is.
                        val normalized =
                            if (rawText.length == 1 && rawText[0].isDigit() && !rawText.contains("/", false)) {
                                "$rawText/"
                            } else {
                                rawText
                            }
                        // The cursor is placed at the end of the normalized text, so an added
                        // slash does not leave it in the middle.
                        servingValue.value = TextFieldValue(normalized, TextRange(normalized.length))
                        // Parses the normalized fraction, and its string part becomes the serving
                        // text that is sent to the view model and used for recalculation.
                        val parsed = MealItem.fetchSelectedNumberOfServingAsStringAndDouble(
                            numberOfServingAndMode = normalized
                        )
                        servingText = parsed.first
                        // Stores the serving and resets the result dialogs before the type is set
                        // to fraction.
                        viewModel.setServing(numberOfServings = servingText, resetResultDialogsToDefault = true)
                        viewModel.setServingType(servingType = "fraction")
                    } else {
                        // Accepts a comma as the decimal mark, so "1,5" becomes "1.5".
                        val normalized = rawText.replace(',', '.')
                        // Valid text has only digits and at most one dot. An empty string passes
                        // this check because all returns true on empty input.
                        val isNumericValid =
                            normalized.all { character -> character.isDigit() || character == '.' } &&
                                normalized.count { it == '.' } <= 1
                        // Rejected text such as "1.2.3" leaves the field and the view model
                        // unchanged. The serving text falls back to the current state, so
                        // recalculation runs with the previous value.
                        if (!isNumericValid && normalized.isNotEmpty()) {
                            servingText = state.selectedNumberOfServingsText
                        } else {
                            // Valid or empty input updates the field and the view model. For
                            // example, "1.5" becomes the new serving text.
                            servingValue.value = TextFieldValue(normalized, TextRange(normalized.length))
                            viewModel.setServing(numberOfServings = normalized, resetResultDialogsToDefault = true)
                            servingText = normalized
                        }
                        // The serving type is set to number in both the valid and the rejected
                        // case.
                        viewModel.setServingType(servingType = "number")
                    }
                    // Recalculation runs only when a serving text was produced. A null from the
                    // parser or the state skips it.
                    if (servingText != null) {
                        // The recalculation runs on Dispatchers.IO inside viewModelScope, so it is
                        // cancelled together with the view model and does not block the input
                        // handler.
                        viewModel.viewModelScope.launch(
                            Dispatchers.IO,
                            block = { viewModel.recalculateServing(servingText, user) }
                        )
                    }
                }
            }

            // The user is the third capture but the second argument here, ahead of the two value
            // callbacks.
            23 -> ScoreShareScaffold(
                firstCapture as DailyRecord,
                thirdCapture as User,
                secondCapture as (Any?) -> Unit,
                fourthCapture as (Any?) -> Unit,
                first as Composer,
                updateChangedFlags(1)
            )

            // Passes two strings, then a value callback and a plain callback.
            24 -> FinishScreenComposables.FinishScreen(
                firstCapture as String,
                fourthCapture as String,
                secondCapture as (Any?) -> Unit,
                thirdCapture as () -> Unit,
                first as Composer,
                updateChangedFlags(1)
            )

            // The panel state is the fourth capture and comes before the plain callback.
            25 -> PanelComposables.ActionPanel(
                firstCapture as Modifier,
                secondCapture as (Any?) -> Unit,
                fourthCapture as PanelState,
                thirdCapture as () -> Unit,
                first as Composer,
                updateChangedFlags(1)
            )

            // Edits the base calorie value for the user with the given params and action.
            26 -> CaloriePlanKt.BaseCaloriesField(
                firstCapture as TextFieldValue,
                secondCapture as User,
                thirdCapture as ComposeParams,
                fourthCapture as BaseCaloriesAction,
                first as Composer,
                updateChangedFlags(513)
            )

            // Same shape as the base-calories branch, but with a calorie goal action for the
            // deficit field.
            27 -> CaloriePlanKt.CalorieDeficitField(
                firstCapture as TextFieldValue,
                secondCapture as User,
                thirdCapture as ComposeParams,
                fourthCapture as CalorieGoalAction,
                first as Composer,
                updateChangedFlags(513)
            )

            // The goal weight may be null. The params come from the fourth capture and the
            // callback from the third.
            28 -> showGoalWeightField(
                firstCapture as Double?,
                secondCapture as User,
                fourthCapture as ComposeParams,
                thirdCapture as () -> Unit,
                first as Composer,
                updateChangedFlags(3585)
            )

            else -> PainterResources.loadImage(
                firstCapture as String,
                secondCapture as Uri,
                thirdCapture as BelraVoAction,
                fourthCapture as BelraVoAction,
                first as Composer,
                updateChangedFlags(65)
            )
        }
    }
}
