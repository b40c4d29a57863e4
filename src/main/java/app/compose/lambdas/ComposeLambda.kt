// Generated restart lambdas call Compose runtime and UI members that are not public.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.compose.lambdas

import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.fragment.app.Fragment
import belderia.BelderiaViewModel
import app.calorie.macros.RecipeDetailScreenKt
import app.social.chat.ImageDetail
import app.chat.ThreadChatDispatcher
import app.feed4.NavigationHandler as ActionCardsHolder
import app.compose.util.ActionCardsKt
import app.database.coroutines.DatabaseViewModel
import app.exercise.search.HealthConnectViewModel
import app.feed.BackstackPusher
import app.feed.PopBackstackAction
import app.follow.ui.DialogDismissAction
import app.follow.ui.DialogOptions
import createfood.CreateFoodUiKt
import app.format.SnackbarType
import app.functions.BackStackAction
import app.insights.ViewModelHolder
import app.lambdas.DispatchingLambda
import app.lambdas.RecipeCardState
import app.list.MessagesScreenKt
import app.location.LocationPermissionStatus
import app.meal.ui.NutrientItemUi
import app.meal.ui.NutritionComposables
import app.menu.MenuViewModelHolder
import app.menu.coroutines.MenuViewModel
import app.navigation.AppNavigatorRegistry
import app.notes.ui.NotesScreenKt
import app.notes.ui.NotesUIState
import app.notification.model.SocialNotification
import app.notifications2.EnableToggle
import app.notifications2.NotificationPermissionState
import app.notifications2.NotificationSettingsViewModel
import app.notifications2.CaloriesState
import app.notifications4.PaywallLauncher
import app.facades.PaywallScreenKt
import paywall.PaywallScreens
import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.dataclass.PaywallUIState as PaywallUiState
import app.paywall3.PayWallViewModel
import app.permission.GatedHapticFeedback
import app.plan.StreakScreens
import app.plan.coroutines.PlanActionCallback
import app.plan.coroutines.PlanViewModel
import app.planner.PlanUIState
import app.taldaria.SharePlanViewModel
import app.post.PostViewModel
import app.premium.PremiumFeature
import profilemodel.Profile
import app.progress.actions.ShareTemplateContent
import app.progress.actions.ShareTemplateScreensKt
import app.progress.chart.ProgressTrackerViewModel
import app.progress.widget.ProfileActionHandler
import app.progress.widget.ProfileItemAction
import app.progress.widget.ProfileItemCallback
import app.progress.widgets.SwitchAction
import app.recipe.RecipeDescriptionViewModel
import app.recipe.editor.RecipeComposables
import app.social.actions.SocialItemAction
import app.social.notifications.SocialNotificationComposables
import app.social.search.SocialSearchScreen
import app.sync3.AnalyticsLogger
import app.ui.callbacks.Callback2
import app.ui.callbacks2.IndexedAction
import animation.ProgressScreensKt
import app.ui.callbacks2.ProgressViewModelHolder
import app.ui.callbacks2.WeightDetails
import app.ui.callbacks3.ExerciseSettingsScreen
import app.ui.lambdas.Function0Holder
import app.ui.lambdas.StateUpdateLambda
import app.ui.selection.SelectionComposablesKt
import app.ui.util.ComposeHelpers
import app.ui.util.ProfileMenuState
import app.ui3.AppComposablesKt
import app.ui4.ActionRunner
import app.coroutines.UiHelpers
import zalretec.ZalreTecScreens
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.MetricPreferences
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose.ProgressChartComposablesKt
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.ZalreTecImmutable
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.WeightImmutable
import nutrition.nutrients.NutrientType
import java.util.Date
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import app.coroutines.bytesToInt

/**
 * Holds the values captured by a composable lambda and runs the body for [caseIndex].
 */
class ComposeLambda(
    val capturedFirst: Any?,
    val capturedSecond: Any?,
    val capturedThird: Any?,
    val capturedFourth: Any?,
    val capturedFifth: Any?,
    val caseIndex: Int
) : Function2<Any?, Any?, Any?> {

    /**
     * Accepts an extra Int between the captured values and the case index. That Int is discarded,
     * and only the five captures and caseIndex reach the primary constructor, so both call shapes
     * produce identical instances.
     */
    constructor(
        capturedFirst: Any?,
        capturedSecond: Any?,
        capturedThird: Any?,
        capturedFourth: Any?,
        capturedFifth: Any?,
        unused: Int,
        caseIndex: Int
    ) : this(capturedFirst, capturedSecond, capturedThird, capturedFourth, capturedFifth, caseIndex)

    /**
     * Typed entry for the post screen that always selects case 15. It packs postViewModel,
     * profile, backstackAction, paywallLauncher and actionHandler into the five slots in that
     * order. dialogOptions and the trailing Int are accepted but not stored, so case 15 reads the
     * ProfileActionHandler from capturedFifth.
     */
    constructor(
        postViewModel: PostViewModel,
        profile: Profile,
        backstackAction: PopBackstackAction,
        paywallLauncher: PaywallLauncher,
        dialogOptions: DialogOptions,
        actionHandler: ProfileActionHandler,
        unused: Int
    ) : this(postViewModel, profile, backstackAction, paywallLauncher, actionHandler, 15)

    /**
     * Dispatches on caseIndex to one of thirty bodies. For most cases p1 must be the current
     * Composer; cases 3 and 17 instead treat p1 and p2 as event arguments. Each branch casts the
     * captured slots to the types its callee expects, so a slot holding the wrong type throws
     * ClassCastException only when that branch runs. Every branch returns Unit.
     */
    override operator fun invoke(p1: Any?, p2: Any?): Any? {
        // Any caseIndex outside 0 to 28, negative values included, falls through to the else
        // branch and renders the notes list. There is no error path for an unknown index.
        when (caseIndex) {
            0 -> {
                // p2 is not read here: the callee's changed flags come from a constant run through
                // updateChangedFlags rather than from the caller. Every Composer case except case
                // 1 follows this pattern. The slots map in order to the transition scope, the
                // animated content scope, the navigator registry, the image detail and the back
                // action.
                val adjustedPrimary = p1 as Composer
                ProfileMenuState.SocialScreen(
                    capturedFirst as SharedTransitionScope,
                    capturedSecond as AnimatedContentScope,
                    capturedThird as AppNavigatorRegistry,
                    capturedFourth as ImageDetail,
                    capturedFifth as PopBackstackAction,
                    adjustedPrimary,
                    updateChangedFlags(577)
                )
                return Unit
            }
            1 -> {
                val adjustedPrimary = p1 as Composer
                // Unlike the other Composer cases, this one honours the caller's changed flags and
                // can skip its whole body.
                val changed = p2 as Int
                // The first argument is false only when the two low bits of changed equal 2. For
                // example, changed = 6 gives 6 and 3 = 2, so the composer may skip, while changed
                // = 0 gives 0 and forces execution. When shouldExecute returns false, the else
                // branch calls skipToGroupEnd so the slot table stays aligned with the previous
                // composition.
                if (adjustedPrimary.shouldExecute(changed and 3 != 2, changed and 1)) {
                    var onPositioned = adjustedPrimary.rememberedValue()
                    // Composer.Empty means nothing is stored in this slot yet, which happens on
                    // first composition. Only then is the callback built and written back, so the
                    // same instance is reused on every recomposition. A later capturedSecond is
                    // therefore ignored while this slot still holds the earlier lambda.
                    if (onPositioned === Composer.Empty) {
                        // The callback is a StateUpdateLambda built from the MutableState in
                        // capturedSecond and the value 15.
                        onPositioned = StateUpdateLambda(capturedSecond as MutableState<*>, 15)
                        adjustedPrimary.updateRememberedValue(onPositioned)
                    }
                    // The remembered object is cast through Function1 to a LayoutCoordinates
                    // callback and attached to the captured Modifier, so the Box's global
                    // positioning is reported to it.
                    val modifier = (capturedFirst as Modifier).onGloballyPositioned((onPositioned as Function1<*, *>) as (LayoutCoordinates) -> Unit)
                    // Inlined Box layout with propagateMinConstraints = true
                    val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, true)
                    // The following steps emit one layout node inline. The key hash, the current
                    // composition locals and a materialized modifier are gathered first, then
                    // written onto the node.
                    val compositeKeyHash = adjustedPrimary.compositeKeyHashCode.hashCode()
                    val localMap = adjustedPrimary.currentCompositionLocalMap
                    // materialize resolves composed modifiers against this composer, so the node
                    // receives a plain modifier chain.
                    val materialized = adjustedPrimary.materialize(modifier)
                    val factory = ComposeUiNode.Constructor
                    // startReusableNode opens the node group, and it must be balanced by the
                    // endNode call below.
                    adjustedPrimary.startReusableNode()
                    // On first composition inserting is true and a new node is created from
                    // ComposeUiNode.Constructor; otherwise the existing node is reused.
                    if (adjustedPrimary.inserting) {
                        adjustedPrimary.createNode(factory)
                    } else {
                        adjustedPrimary.useNode()
                    }
                    // Each Updater call stores one property on the node: the measure policy, the
                    // resolved composition locals and the key hash, then the deactivated-node
                    // assertion set up once through init, and finally the modifier.
                    Updater<ComposeUiNode>(adjustedPrimary).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(adjustedPrimary).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(adjustedPrimary).set(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
                    Updater<ComposeUiNode>(adjustedPrimary).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater<ComposeUiNode>(adjustedPrimary).set(materialized, ComposeUiNode.SetModifier)
                    (capturedThird as ComposableLambda).invoke(adjustedPrimary, 0)
                    (capturedFourth as ThreadChatDispatcher).Content(
                        capturedFifth as () -> Unit,
                        adjustedPrimary,
                        6
                    )
                    // Closes the node opened by startReusableNode. Two pieces of content were
                    // emitted inside it: the ComposableLambda in capturedThird, invoked with
                    // changed 0, and the ThreadChatDispatcher content, which receives the
                    // capturedFifth callback.
                    adjustedPrimary.endNode()
                } else {
                    adjustedPrimary.skipToGroupEnd()
                }
                return Unit
            }
            2 -> {
                val adjustedPrimary = p1 as Composer
                // The first and fourth slots are both BackStackAction. Swapping them at
                // construction would still pass the casts, so their meaning is fixed only by
                // position.
                MessagesScreenKt.MessagesScreen(
                    capturedFirst as BackStackAction,
                    capturedSecond as BackstackPusher,
                    capturedThird as ActionCardsHolder,
                    capturedFourth as BackStackAction,
                    capturedFifth as PopBackstackAction,
                    adjustedPrimary,
                    updateChangedFlags(1)
                )
                return Unit
            }
            3 -> {
                // Toggle handler for one notification setting: p1 is the CaloriesState setting and
                // p2 the new checked value, not a Composer.
                val adjustedPrimary = p1 as CaloriesState
                val isChecked = p2 as Boolean
                val viewModel = capturedFirst as NotificationSettingsViewModel
                val permissionState = capturedSecond as NotificationPermissionState
                val nav = capturedThird as ActionRunner
                val launch = capturedFourth as MutableState<CaloriesState?>
                val holder = capturedFifth as MutableState<Boolean>
                // There are three outcomes. Turning a setting off always writes false immediately.
                // Turning it on writes true only if notification permission is already enabled.
                // Otherwise nothing is saved yet.
                if (!isChecked) {
                    val setting = adjustedPrimary
                    viewModel.setSetting(setting, false)
                } else if (permissionState.isEnabled) {
                    val setting = adjustedPrimary
                    viewModel.setSetting(setting, true)
                } else {
                    // Without permission the setting is parked in the launch state and the holder
                    // flag is set to true, both before nav is invoked, so those states already
                    // hold the request when nav runs. For example, switching on a setting while
                    // permission is off leaves viewModel untouched and sets launch.value to that
                    // setting.
                    launch.value = adjustedPrimary
                    holder.value = true
                    nav.invoke()
                }
                return Unit
            }
            4 -> {
                val adjustedPrimary = p1 as Composer
                // bytesToInt is called here with the composer and changed flags, like the other
                // composable calls. The slots hold a Float, a one-argument callback, two
                // no-argument callbacks and a LocationPermissionStatus.
                UiHelpers.bytesToInt(
                    capturedFirst as Float,
                    capturedSecond as (Any?) -> Unit,
                    capturedThird as () -> Unit,
                    capturedFourth as () -> Unit,
                    capturedFifth as LocationPermissionStatus,
                    adjustedPrimary,
                    updateChangedFlags(1)
                )
                return Unit
            }
            5 -> {
                val adjustedPrimary = p1 as Composer
                // The slots are a modifier, two strings with the SnackbarType between them, and a
                // callback. The two String slots are told apart only by position.
                AppComposablesKt.InfoDialog(
                    capturedFirst as Modifier,
                    capturedSecond as String,
                    capturedThird as SnackbarType,
                    capturedFourth as String,
                    capturedFifth as () -> Unit,
                    adjustedPrimary,
                    updateChangedFlags(1)
                )
                return Unit
            }
            6 -> {
                val adjustedPrimary = p1 as Composer
                val title = capturedThird as String
                // capturedThird is cast on its own before the call, but it is passed as the third
                // String exactly like the others. Slots four and five are a one-argument callback
                // and a no-argument callback.
                ComposeHelpers.ListSection(
                    capturedFirst as String,
                    capturedSecond as String,
                    title,
                    capturedFourth as (Any?) -> Unit,
                    capturedFifth as () -> Unit,
                    adjustedPrimary,
                    updateChangedFlags(7)
                )
                return Unit
            }
            7 -> {
                val adjustedPrimary = p1 as Composer
                val shareViewModel = capturedFirst as SharePlanViewModel
                val menuViewModel = capturedSecond as MenuViewModel
                val fragment = capturedThird as Fragment
                val analyticsLogger = capturedFourth as AnalyticsLogger
                val onBack = capturedFifth as () -> Unit
                // Takes the same dependencies as case 8 minus the PlanViewModel, with the back
                // callback in the last slot. The slot order of shareViewModel and menuViewModel
                // must match the construction of this instance.
                ShareTemplateContent.ShareAsTemplate(
                    shareViewModel,
                    menuViewModel,
                    fragment,
                    analyticsLogger,
                    onBack,
                    adjustedPrimary,
                    updateChangedFlags(29257)
                )
                return Unit
            }
            8 -> {
                val adjustedPrimary = p1 as Composer
                val planViewModel = capturedFirst as PlanViewModel
                val shareViewModel = capturedSecond as SharePlanViewModel
                val menuViewModel = capturedThird as MenuViewModel
                val fragment = capturedFourth as Fragment
                val analyticsLogger = capturedFifth as AnalyticsLogger
                // The slot order here is plan view model, share view model, menu view model,
                // fragment, logger. This differs from case 7, where the share view model comes
                // first.
                ShareTemplateScreensKt.SharePlanScreen(
                    planViewModel,
                    shareViewModel,
                    menuViewModel,
                    fragment,
                    analyticsLogger,
                    adjustedPrimary,
                    updateChangedFlags(37449)
                )
                return Unit
            }
            9 -> {
                val adjustedPrimary = p1 as Composer
                val onClose = capturedFifth as () -> Unit
                // The close callback sits in capturedFifth. The fragment, paywall view model, menu
                // view model and UI state fill the first four slots.
                PaywallScreens.PaywallScreen(
                    capturedFirst as Fragment,
                    capturedSecond as PayWallViewModel,
                    capturedThird as MenuViewModel,
                    capturedFourth as PaywallUiState,
                    onClose,
                    adjustedPrimary,
                    updateChangedFlags(4681)
                )
                return Unit
            }
            10 -> {
                val adjustedPrimary = p1 as Composer
                // All four callbacks arrive as untyped no-argument functions, so only slot
                // position decides which action each one is bound to.
                PaywallScreenKt.PaywallContent(
                    capturedFirst as Modifier,
                    capturedSecond as () -> Unit,
                    capturedThird as () -> Unit,
                    capturedFourth as () -> Unit,
                    capturedFifth as () -> Unit,
                    adjustedPrimary,
                    updateChangedFlags(1)
                )
                return Unit
            }
            11 -> {
                val adjustedPrimary = p1 as Composer
                val onClick = capturedFifth as () -> Unit
                val label = capturedSecond as String
                val text = capturedThird as String
                // capturedFourth is a ComposableLambda passed as slot content, and capturedFifth
                // is the click handler.
                CreateFoodUiKt.CreateFoodField(
                    capturedFirst as Modifier,
                    label,
                    text,
                    capturedFourth as ComposableLambda,
                    onClick,
                    adjustedPrimary,
                    updateChangedFlags(3073)
                )
                return Unit
            }
            12 -> {
                val adjustedPrimary = p1 as Composer
                val firstContent = capturedFirst as ComposableLambda
                val secondContent = capturedSecond as ComposableLambda
                val thirdContent = capturedThird as ComposableLambda
                val overlays = capturedFourth as ComposableLambda
                val snackBar = capturedFifth as ComposableLambda
                // All five slots must hold ComposableLambda instances. Each is passed unchanged as
                // one content section of the menu layout, and the last is the one named snackBar.
                MenuViewModelHolder.MenuLayout(
                    firstContent,
                    secondContent,
                    thirdContent,
                    overlays,
                    snackBar,
                    adjustedPrimary,
                    updateChangedFlags(385)
                )
                return Unit
            }
            13 -> {
                val adjustedPrimary = p1 as Composer
                val notification = capturedFirst as SocialNotification
                val planCallback = capturedSecond as PlanActionCallback
                val itemAction = capturedThird as ProfileItemAction
                val firstAction = capturedFourth as SocialItemAction
                val secondAction = capturedFifth as SocialItemAction
                // Two SocialItemAction values occupy slots four and five. Because their types
                // match, their order at construction decides which handler the item receives for
                // each action.
                SocialNotificationComposables.NotificationItem(
                    notification,
                    planCallback,
                    itemAction,
                    firstAction,
                    secondAction,
                    adjustedPrimary,
                    updateChangedFlags(9)
                )
                return Unit
            }
            14 -> {
                val adjustedPrimary = p1 as Composer
                // The slots are a modifier, a DispatchingLambda, the recipe card state, an
                // IndexedAction and an item callback, passed in that order.
                RecipeComposables.RecipeSection(
                    capturedFirst as Modifier,
                    capturedSecond as DispatchingLambda,
                    capturedThird as RecipeCardState,
                    capturedFourth as IndexedAction,
                    capturedFifth as ProfileItemCallback,
                    adjustedPrimary,
                    updateChangedFlags(1)
                )
                return Unit
            }
            15 -> {
                val adjustedPrimary = p1 as Composer
                val paywallLauncher = capturedFourth as PaywallLauncher
                val actionHandler = capturedFifth as ProfileActionHandler
                // This is the case the typed PostViewModel constructor selects. The handler read
                // from capturedFifth is the ProfileActionHandler, not the DialogOptions that
                // constructor also accepts.
                ActionCardsKt.PostScreen(
                    capturedFirst as PostViewModel,
                    capturedSecond as Profile,
                    capturedThird as PopBackstackAction,
                    paywallLauncher,
                    actionHandler,
                    adjustedPrimary,
                    updateChangedFlags(65)
                )
                return Unit
            }
            16 -> {
                val adjustedPrimary = p1 as Composer
                val planViewModel = capturedFirst as PlanViewModel
                val menuViewModel = capturedSecond as MenuViewModel
                val fragment = capturedThird as Fragment
                val analyticsLogger = capturedFourth as AnalyticsLogger
                val switchAction = capturedFifth as SwitchAction
                // Has the same slot shape as case 8, except the share view model is absent and a
                // SwitchAction fills the last slot.
                ComposeHelpers.TaldaRiaScreen(
                    planViewModel,
                    menuViewModel,
                    fragment,
                    analyticsLogger,
                    switchAction,
                    adjustedPrimary,
                    updateChangedFlags(4681)
                )
                return Unit
            }
            17 -> {
                // Nutrient selection handler: p1 is the tapped NutrientItemUi and p2 says whether
                // it is being selected.
                val adjustedPrimary = p1 as NutrientItemUi
                val value = p2 as Boolean
                val v = capturedFirst as State<PlanUIState>
                val anon = capturedSecond as (PremiumFeature) -> Unit
                val vars = capturedFourth as GatedHapticFeedback
                val mutableNutrients = capturedFifth as MutableState<List<NutrientType>>
                val per = v.value.user
                // A null user is treated like a premium user, so the edit goes through. Only a
                // non-null user whose isPremium is false is sent to the premium prompt instead.
                if (per == null || per.isPremium) {
                    val nutrient = adjustedPrimary.category
                    if (value) {
                        // The newest nutrient goes first and the list is capped by dropping the
                        // last entry. With five chosen, [A, B, C, D, E], selecting F yields [F, A,
                        // B, C, D]. With three chosen, [A, B, C], selecting D yields [D, A, B, C].
                        // A list already above five loses only one element per add, so its size
                        // does not grow.
                        mutableNutrients.value = if (mutableNutrients.value.size >= 5) {
                            (listOf(nutrient) as Collection<NutrientType>) + mutableNutrients.value.dropLast(1)
                        } else {
                            (listOf(nutrient) as Collection<NutrientType>) + mutableNutrients.value
                        }
                        // Haptic feedback fires only when a nutrient is added, not on removal or
                        // on the premium prompt.
                        vars.performHapticFeedback(HapticFeedbackType.LongPress)
                    } else {
                        // List minus removes only the first matching entry, and it leaves the list
                        // unchanged when the nutrient is absent.
                        mutableNutrients.value = mutableNutrients.value - nutrient
                    }
                } else {
                    // Non-premium users get the NUTRITION_SCORE premium callback, and the
                    // selection list is left as it was.
                    anon.invoke(PremiumFeature.NUTRITION_SCORE)
                }
                return Unit
            }
            18 -> {
                val adjustedPrimary = p1 as Composer
                val callback = capturedFourth as Callback2
                val holder = capturedFifth as Function0Holder
                // Three String slots precede the callback and the holder. Like the other
                // same-typed slots, their meaning is fixed only by position.
                NutritionComposables.NutrientHeader(
                    capturedFirst as String,
                    capturedSecond as String,
                    capturedThird as String,
                    callback,
                    holder,
                    adjustedPrimary,
                    updateChangedFlags(32769)
                )
                return Unit
            }
            19 -> {
                val adjustedPrimary = p1 as Composer
                val composeParams = capturedFirst as ComposeParams
                val dailyRecords = capturedSecond as List<*>
                val user = capturedThird as User
                val fragment = capturedFourth as Fragment
                val onDismiss = capturedFifth as () -> Unit
                // The slots hold composeParams, the daily records, the user, the fragment and a
                // dismiss callback, in that order. The cast to List<*> checks only that the value
                // is a List, not its element types.
                StreakScreens.StreakScreen(
                    composeParams,
                    dailyRecords,
                    user,
                    fragment,
                    onDismiss,
                    adjustedPrimary,
                    updateChangedFlags(4169)
                )
                return Unit
            }
            20 -> {
                val adjustedPrimary = p1 as Composer
                // The slots are a Date, a ZalreTecImmutable value and three no-argument callbacks
                // distinguished only by position.
                ZalreTecScreens.ZalreTecScreen(
                    capturedFirst as Date,
                    capturedSecond as ZalreTecImmutable,
                    capturedThird as () -> Unit,
                    capturedFourth as () -> Unit,
                    capturedFifth as () -> Unit,
                    adjustedPrimary,
                    updateChangedFlags(24585)
                )
                return Unit
            }
            21 -> {
                val adjustedPrimary = p1 as Composer
                val menuViewModel = capturedFourth as MenuViewModel
                val viewModelHolder = capturedFifth as ViewModelHolder
                // Passes the modifier, a String and the tracker view model straight from the
                // slots, then the menu view model and ViewModelHolder cast beforehand.
                ProgressChartComposablesKt.ProgressChart(
                    capturedFirst as Modifier,
                    capturedSecond as String,
                    capturedThird as ProgressTrackerViewModel,
                    menuViewModel,
                    viewModelHolder,
                    adjustedPrimary,
                    updateChangedFlags(4609)
                )
                return Unit
            }
            22 -> {
                val adjustedPrimary = p1 as Composer
                val user = capturedFirst as User
                val exerciseViewModel = capturedThird as HealthConnectViewModel
                val analyticsLogger = capturedFourth as AnalyticsLogger
                val minutesPerExercise = capturedFifth as String
                // Here the User comes first and the Fragment second, unlike cases 8, 16 and 19,
                // where the fragment sits later. minutesPerExercise is a String passed as is.
                ExerciseSettingsScreen.ExerciseSettings(
                    user,
                    capturedSecond as Fragment,
                    exerciseViewModel,
                    analyticsLogger,
                    minutesPerExercise,
                    adjustedPrimary,
                    updateChangedFlags(4673)
                )
                return Unit
            }
            23 -> {
                val adjustedPrimary = p1 as Composer
                // The Set<*> cast checks only the collection type, not its elements. It is
                // followed by a String and three callbacks, of which the middle one takes one
                // argument.
                SelectionComposablesKt.SelectionSection(
                    capturedFirst as Set<*>,
                    capturedSecond as String,
                    capturedThird as () -> Unit,
                    capturedFourth as (Any?) -> Unit,
                    capturedFifth as () -> Unit,
                    adjustedPrimary,
                    updateChangedFlags(3081)
                )
                return Unit
            }
            24 -> {
                val adjustedPrimary = p1 as Composer
                val onSearch = capturedThird as (Any?) -> Unit
                val onClearSearch = capturedFourth as () -> Unit
                val onCreateGroup = capturedFifth as () -> Unit
                // The search bar takes a modifier, a no-argument callback, the one-argument search
                // handler, and then the clear and create-group callbacks.
                SocialSearchScreen.SocialSearchBar(
                    capturedFirst as Modifier,
                    capturedSecond as () -> Unit,
                    onSearch,
                    onClearSearch,
                    onCreateGroup,
                    adjustedPrimary,
                    updateChangedFlags(1)
                )
                return Unit
            }
            25 -> {
                val adjustedPrimary = p1 as Composer
                val lifecycleScope = capturedFourth as androidx.lifecycle.compose.d_2
                val onBackPressed = capturedFifth as DialogDismissAction
                // The fourth slot is cast to androidx.lifecycle.compose.d_2. The fifth is cast to
                // DialogDismissAction and passed as the back handler.
                ProgressScreensKt.ProgressHistory(
                    capturedFirst as List<*>,
                    capturedSecond as ProgressViewModelHolder,
                    capturedThird as MetricPreferences,
                    lifecycleScope,
                    onBackPressed,
                    adjustedPrimary,
                    updateChangedFlags(585)
                )
                return Unit
            }
            26 -> {
                val adjustedPrimary = p1 as Composer
                // Two WeightImmutable and two ZalreTecImmutable values occupy paired slots, so the
                // order within each pair is fixed at construction. One callback follows them.
                WeightDetails.WeightSummary(
                    capturedFirst as WeightImmutable,
                    capturedSecond as WeightImmutable,
                    capturedThird as ZalreTecImmutable,
                    capturedFourth as ZalreTecImmutable,
                    capturedFifth as () -> Unit,
                    adjustedPrimary,
                    updateChangedFlags(1)
                )
                return Unit
            }
            27 -> {
                val adjustedPrimary = p1 as Composer
                val user = capturedThird as User
                val databaseViewModel = capturedFourth as DatabaseViewModel
                // The slots hold the fragment, the description view model, the user, the database
                // view model and, last, the BelderiaViewModel.
                RecipeDetailScreenKt.RecipeDetailScreen(
                    capturedFirst as Fragment,
                    capturedSecond as RecipeDescriptionViewModel,
                    user,
                    databaseViewModel,
                    capturedFifth as BelderiaViewModel,
                    adjustedPrimary,
                    updateChangedFlags(36937)
                )
                return Unit
            }
            28 -> {
                val adjustedPrimary = p1 as Composer
                // NotesUIState comes first, followed by a no-argument callback, two one-argument
                // callbacks and another no-argument callback.
                ActionCardsKt.NotesSection(
                    capturedFirst as NotesUIState,
                    capturedSecond as () -> Unit,
                    capturedThird as (Any?) -> Unit,
                    capturedFourth as (Any?) -> Unit,
                    capturedFifth as () -> Unit,
                    adjustedPrimary,
                    updateChangedFlags(1)
                )
                return Unit
            }
            else -> {
                val adjustedPrimary = p1 as Composer
                // Fallback for every caseIndex not matched above. It renders the notes list from a
                // List<*>, a String and three callbacks, the last of which takes one argument.
                NotesScreenKt.NotesList(
                    capturedFirst as List<*>,
                    capturedSecond as String,
                    capturedThird as () -> Unit,
                    capturedFourth as () -> Unit,
                    capturedFifth as (Any?) -> Unit,
                    adjustedPrimary,
                    updateChangedFlags(9)
                )
                return Unit
            }
        }
    }
}
