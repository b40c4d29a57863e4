/*
 * Supplies the content of two composable slots from one class, picked by mode. Each public
 * constructor fixes the mode and packs its arguments into the shared fields, and invoke casts
 * those fields and its four untyped parameters back to what that mode needs. Mode 0 may first show
 * a reset confirmation dialog, then builds callbacks bound to ConfigurePlanViewModel, the sheet
 * state and PlanViewModel and passes them to CaloriesEditScreen. Mode 1 writes a Box node straight
 * into the Composer and composes the photo picker content and a toast host as its children.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.calories.ui

import actions.InvokeAction
import activityactions.ActivityAction
import android.app.Activity
import android.content.Context
import android.view.View
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.dalrivo.technologies.Draleto.refactor.data.dataStore.dataClass.HealthConnectPrefs
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import app.calories.ConfigurePlanViewModel
import app.time.UiHelpers
import app.goal.WeightGoalAction
import kotlinx.coroutines.CoroutineScope
import navigation.ContextAction
import photopicker.PhotoPickerAction
import app.photo.PhotoPickerComponents
import photopicker.PhotoPickerState
import app.plan.coroutines.PlanViewModel
import references.MethodReference
import app.format.ToastController
import toast.ToastHostState
import toastui.ToastComponents
import androidx.compose.material3.SheetState
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.materialize
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.ui.platform.LocalContext
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.nestedScroll

/**
 * Both modes share these fields, so a name matches its content only in some cases. In mode 1
 * navigationCallback holds the status handler, onBack the ToastHostState, onAction the
 * ToastController, uiState the Activity, healthConnectHolder the text, viewOrActivity the View and
 * recordId the label. In mode 0 viewOrActivity holds the SheetState and recordId the
 * PlanViewModel. A value placed in the wrong slot only fails at its cast inside invoke.
 */
class PlanScreenContentLambda private constructor(
    private val mode: Int,
    private val stateHolder: Any?,
    private val navigationCallback: Any?,
    private val isLoading: Boolean,
    private val onBack: Any?,
    private val onAction: Any?,
    private val uiState: Any?,
    private val healthConnectHolder: Any?,
    private val coroutineScope: CoroutineScope,
    private val viewOrActivity: Any?,
    private val recordId: Any?,
    private val context: Context,
) : Function4<Any?, Any?, Any?, Any?, Unit> {

    /**
     * Mode 0 constructor: stateHolder carries the CaloriesEditUiState, uiState the current User
     * and healthConnectHolder the HealthConnectPrefs, while the sheet state and PlanViewModel go
     * into viewOrActivity and recordId.
     */
    constructor(
        stateHolder: State<*>,
        navigationCallback: ConfigurePlanViewModel,
        isLoading: Boolean,
        onBack: Function0<*>,
        onAction: Function0<*>,
        uiState: MutableState<*>,
        healthConnectHolder: State<*>,
        coroutineScope: CoroutineScope,
        sheetState: SheetState,
        planViewModel: PlanViewModel,
        context: Context,
    ) : this(
        0,
        stateHolder,
        navigationCallback,
        isLoading,
        onBack,
        onAction,
        uiState,
        healthConnectHolder,
        coroutineScope,
        sheetState,
        planViewModel,
        context,
    )

    /**
     * Mode 1 constructor that takes the status handler as a MethodReference; it fills the same
     * slots as the next constructor, which takes it as a plain function.
     */
    constructor(
        photoPickerState: PhotoPickerState,
        text: String,
        isLoading: Boolean,
        reference: MethodReference,
        toastHostState: ToastHostState,
        toastController: ToastController,
        context: Context,
        activity: Activity,
        view: View,
        label: String,
        coroutineScope: CoroutineScope,
    ) : this(
        1,
        photoPickerState,
        reference,
        isLoading,
        toastHostState,
        toastController,
        activity,
        text,
        coroutineScope,
        view,
        label,
        context,
    )

    /**
     * Mode 1 under the names PhotoPickerComponents.UiStateScreen passes: the photo sheet's state,
     * text, loading flag, status handler, toast, controller, context, activity, view, title and scope.
     */
    constructor(
        uiState: PhotoPickerState,
        pickImage: String,
        isPicking: Boolean,
        state: (Any?) -> Any?,
        events: ToastHostState,
        toastController: ToastController,
        context: Context,
        activity: Activity?,
        view: View,
        title: String,
        scope: CoroutineScope,
    ) : this(
        1,
        uiState,
        state,
        isPicking,
        events,
        toastController,
        activity,
        pickImage,
        scope,
        view,
        title,
        context,
    )

    /**
     * p1 to p4 are read by position for each mode: mode 0 uses a ScrollState, a
     * NestedScrollConnection, the Composer and an Int of changed flags, and mode 1 uses only p2
     * and p3. Any mode other than 0 takes the photo picker branch.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?) {
        when (mode) {
            0 -> {
                val scrollState = p1 as ScrollState
                val nestedScrollConnection = p2 as NestedScrollConnection
                val composer = p3 as Composer
                val changed = (p4 as Number).toInt()
                val composerImpl = composer as Composer
                // This group wraps only the conditional dialog and is ended after the if on both
                // paths, which keeps the start and end calls on the Composer balanced.
                composerImpl.startReplaceGroup(188301644)
                val state = stateHolder as State<*>
                val viewModel = navigationCallback as ConfigurePlanViewModel
                // While resetAlertDialog stays true, each composition reads the dialog's four
                // texts from the Context's resources by id, and both of its actions are bound to
                // the same view model.
                if ((state.value as CaloriesEditUiState).resetAlertDialog) {
                    val title = composerImpl.consume(LocalContext).resources.getString(2132087273)
                    val message = composerImpl.consume(LocalContext).resources.getString(2132087274)
                    val lastText = composerImpl.consume(LocalContext).resources.getString(2132083256)
                    UiHelpers.showActionButton(
                        title,
                        null,
                        message,
                        composerImpl.consume(LocalContext).resources.getString(2132087272),
                        lastText,
                        ConfigurePlanCallback(viewModel, 0),
                        WeightGoalAction(viewModel, state, 1),
                        null,
                        false,
                        false,
                        0L,
                        0L,
                        0L,
                        0L,
                        0L,
                        null,
                        0f,
                        0f,
                        false,
                        null,
                        composerImpl,
                        0,
                        0,
                        1048450,
                    )
                }
                composerImpl.endReplaceGroup()
                val value = state.value as CaloriesEditUiState
                val userState: State<*> = uiState as MutableState<*>
                val user = userState.value as User?
                val currentUser = userState.value as User?
                val premiumOrNoUser = !(currentUser != null && !currentUser.isPremium)
                // A reference to setEditCaloriesAdvanced bound to this view model. The daily
                // record coroutines call the same setter to hide the editor.
                val editReference = MethodReference(
                    1,
                    viewModel,
                    ConfigurePlanViewModel::class.java,
                    "setEditCaloriesAdvanced",
                    "setEditCaloriesAdvanced(Lcom/dalrivo/technologies/Draleto/refactor/ui/planTab/configurePlan/ui/compose/editCalories/CaloriesEditUiState;)V",
                    0,
                    1,
                )
                val healthPrefs = healthConnectHolder as State<*>
                // The prefs state must hold a HealthConnectPrefs before this screen composes, or
                // these casts fail.
                val exerciseSyncEnabled = (healthPrefs.value as HealthConnectPrefs).isExerciseSyncEnabled
                val lifestyleSyncEnabled = (healthPrefs.value as HealthConnectPrefs).isLifestyleSyncEnabled
                val sheetState = viewOrActivity as SheetState
                val planViewModel = recordId as PlanViewModel
                // The close action gets the scope, the sheet, both view models and the editor
                // state, which are the same inputs the daily record save and sync coroutines take.
                val closeAction = CloseSheetAction(coroutineScope, sheetState, planViewModel, viewModel, state)
                val weightGoalAction = WeightGoalAction(viewModel, state, 2)
                val callback = ConfigurePlanCallback(viewModel, 1)
                val contextAction = ContextAction(context, 8)
                // Wrappers are remembered and only rebuilt when their callback changes.
                composerImpl.startReplaceGroup(188388889)
                val back = onBack as Function0<*>
                val backChanged = composerImpl.changed(back)
                var rememberedBack = composerImpl.rememberedValue()
                val empty = Composer.Empty
                // rememberedValue returns Composer.Empty on the first composition, so the wrapper
                // is built then and rebuilt only when changed reports a new back callback.
                // Otherwise the stored instance is reused and keeps its identity across
                // recompositions.
                if (backChanged || rememberedBack === empty) {
                    rememberedBack = InvokeAction(28, back)
                    composerImpl.updateRememberedValue(rememberedBack)
                }
                val backAction = rememberedBack as Function0<*>
                composerImpl.endReplaceGroup()
                composerImpl.startReplaceGroup(188391933)
                val action = onAction as Function0<*>
                val actionChanged = composerImpl.changed(action)
                var rememberedAction = composerImpl.rememberedValue()
                // The same pattern applies to onAction, under its own group so the two remembered
                // slots stay separate.
                if (actionChanged || rememberedAction === empty) {
                    rememberedAction = InvokeAction(29, action)
                    composerImpl.updateRememberedValue(rememberedAction)
                }
                val actionWrapper = rememberedAction as Function0<*>
                composerImpl.endReplaceGroup()
                // Arguments are positional: the six nulls between closeAction and weightGoalAction
                // and the last argument, derived from the caller's changed flags, follow the
                // screen's own parameter order, so adding a parameter means shifting every later
                // argument.
                CaloriesEditComponents.CaloriesEditScreen(
                    isLoading,
                    value,
                    scrollState,
                    nestedScrollConnection,
                    exerciseSyncEnabled,
                    lifestyleSyncEnabled,
                    editReference,
                    closeAction,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    weightGoalAction,
                    callback,
                    user,
                    premiumOrNoUser,
                    contextAction,
                    backAction,
                    actionWrapper,
                    composerImpl,
                    changed shl 9 and 0x1c00 or 0x8000,
                )
            }
            else -> {
                // In the photo picker branch, p1 and p4 are ignored; p2 is the scroll connection
                // applied to the picker content, and p3 is the Composer the Box is written into.
                val nestedScrollConnection = p2 as NestedScrollConnection
                val composer = p3 as Composer
                val modifier = Modifier
                // The Box spans the full width and 90% of the available height, and its children
                // align top-start unless they set their own alignment.
                val boxModifier = modifier.fillMaxWidth(1.0f).fillMaxHeight(0.9f)
                val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                val composerImpl = composer as Composer
                // Box layout node emitted inline.
                val compositeKeyHash = composerImpl.compositeKeyHashCode.hashCode()
                val localMap = composerImpl.currentCompositionLocalMap
                val materializedModifier = composer.materialize(boxModifier)
                val nodeFactory = ComposeUiNode.Constructor
                // A node is created while the composer is inserting, which is the first
                // composition at this position, and reused otherwise. startReusableNode must be
                // matched by the endNode after the children below.
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeFactory)
                } else {
                    composerImpl.useNode()
                }
                // The measure policy, composition locals, key hash and modifier are written
                // through Updater, which applies a value on insert or when it differs from the
                // stored one.
                Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                Updater<ComposeUiNode>(composer).set(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
                Updater<ComposeUiNode>(composer).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                Updater<ComposeUiNode>(composer).set(materializedModifier, ComposeUiNode.SetModifier)
                val boxScope: BoxScope = BoxScopeInstance
                val contentModifier = modifier.nestedScroll(nestedScrollConnection)
                val controller = onAction as ToastController
                // The four PhotoPickerAction instances share the controller and context and differ
                // only in their integer argument, 0 to 3. Of the two ActivityAction instances, one
                // takes the label and the other the coroutine scope.
                val firstPhotoAction = PhotoPickerAction(controller, context, 0)
                val secondPhotoAction = PhotoPickerAction(controller, context, 1)
                val label = recordId as String
                val activity = uiState as Activity
                val ownerView = viewOrActivity as View
                val activityAction = ActivityAction(activity, controller, context, ownerView, label, 5)
                val thirdPhotoAction = PhotoPickerAction(controller, context, 2)
                val scopedActivityAction = ActivityAction(activity, controller, context, coroutineScope, ownerView, 6)
                val fourthPhotoAction = PhotoPickerAction(controller, context, 3)
                // The text and the status handler come from the healthConnectHolder and
                // navigationCallback slots, where the mode 1 constructors put them.
                val text = healthConnectHolder as String
                val reference = navigationCallback as (Any?) -> Any?
                PhotoPickerComponents.PhotoPickerContent(
                    contentModifier,
                    stateHolder as PhotoPickerState,
                    text,
                    isLoading,
                    reference,
                    firstPhotoAction,
                    secondPhotoAction,
                    activityAction,
                    thirdPhotoAction,
                    scopedActivityAction,
                    fourthPhotoAction,
                    composer,
                    0,
                )
                // The toast is aligned bottom-centre within the Box and, being composed after the
                // picker content, is drawn above it.
                val toastModifier = with(boxScope) { modifier.align(Alignment.BottomCenter) }
                ToastComponents.ToastHost(onBack as ToastHostState, toastModifier, 70, composer, 384, 0)
                // Closes the Box node opened above, so the picker and toast become its children.
                composerImpl.endNode()
            }
        }
    }
}
