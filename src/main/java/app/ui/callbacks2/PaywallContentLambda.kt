/*
 * Draws the children of a ConstraintLayout in one of two modes, and whichever secondary
 * constructor is called fixes the mode. The primary constructor keeps every argument in loosely
 * typed fields whose meaning differs per mode, and each branch casts them back before use. Both
 * branches follow the same protocol: read helpersHashCode, reset the scope, create references in a
 * fixed order, attach children with constrainAs, then call onChange if the hash moved. The survey
 * branch emits its column and row layout nodes by hand through the composer, and each
 * startReusableNode must meet its endNode for the tree to stay balanced.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui.callbacks2

import android.content.Context
import app.constraints.ConstrainBlock
import app.profile.fragments.ProfileSettingsViewModel
import app.profile.state.ProfileHeaderState
import app.shared.SharedViewModel
import app.survey.SurveyOption
import app.survey.SurveyOptionClickLambda
import app.survey.SurveyOptionItemKt
import app.survey.SurveySubmitLambda
import app.survey.state.SurveyController
import app.ui.buttons.PrimaryButtonKt
import app.ui.textsize.ButtonTextSizes
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.core.bases.SpacerHelpers
import java.io.Serializable
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.materialize
import androidx.compose.foundation.layout.ColumnMeasurePolicy
import androidx.compose.foundation.layout.RowMeasurePolicy
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.Image
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.material3.Text
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.unit.sp
import androidx.compose.ui.layout.ContentScale
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.clickable
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstrainScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.navigationBars

/**
 * Constraint layout content: mode 0 draws the profile photo header,
 * mode 1 draws the list of survey options with its submit button.
 */
class PaywallContentLambda private constructor(
    val mode: Int,
    val state: ConstraintLayoutScope,
    val onChange: Function0<*>,
    val label: Serializable?,
    val uiState: Any?,
    val showIcon: Boolean,
    val context: Any?,
    val params: Any?,
    val viewModel: Any?,
    val extra: Any?
) : Lambda<Unit>(2), Function2<Any?, Any?, Unit> {

    /**
     * Mode 0: label holds photoUrl, uiState the ProfileHeaderState, context the Context, params
     * the ComposeParams, viewModel the ProfileSettingsViewModel and extra the picker launcher.
     */
    constructor(
        state: ConstraintLayoutScope,
        onChange: Function0<*>,
        photoUrl: String?,
        headerState: ProfileHeaderState,
        showIcon: Boolean,
        context: Context,
        params: ComposeParams,
        viewModel: ProfileSettingsViewModel,
        pickerLauncher: androidx.activity.compose.ManagedActivityResultLauncher<*, *>
    ) : this(0, state, onChange, photoUrl, headerState, showIcon, context, params, viewModel, pickerLauncher)

    /**
     * Mode 1: label holds the options ref, uiState the selection ref, context the selected-state
     * MutableState, params the SurveyController, viewModel the SharedViewModel and extra the focus
     * manager. The field names fit mode 0 only.
     */
    constructor(
        state: ConstraintLayoutScope,
        onChange: Function0<*>,
        showIcon: Boolean,
        options: Ref.ObjectRef<*>,
        selection: Ref.ObjectRef<*>,
        selectedState: MutableState<*>,
        controller: SurveyController,
        sharedViewModel: SharedViewModel,
        focusManager: B0.b0_2
    ) : this(1, state, onChange, options, selection, showIcon, selectedState, controller, sharedViewModel, focusManager)

    override fun invoke(composerArg: Any?, changed: Any?) {
        when (mode) {
            0 -> {
                val composer = composerArg as Composer
                // Skip test: changed masked with 0xb must equal 2 and the composer must report
                // skipping. A changed value of 2 gives 2 xor 2 = 0 and may skip, while 3 gives 1
                // and always draws.
                if ((((changed as Number).toInt() and 0xb) xor 2) == 0 && (composer as Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The hash is captured before reset so that, once every constrainAs below has
                    // re-registered its helpers, a differing value shows the constraints changed.
                    val helpersHashCode = state.helpersHashCode
                    state.reset()
                    val composerImpl = composer as Composer
                    // This group is closed by the last endReplaceGroup of the branch, after the
                    // two nested conditional groups. Any new exit or branch inside it must keep
                    // the starts and ends paired.
                    composerImpl.startReplaceGroup(1338270349)
                    val refs = state
                    // Creating the references in the same order on every pass after reset keeps
                    // each child tied to the same reference across recompositions.
                    val imageRef = refs.createRef()
                    val addButtonRef = refs.createRef()
                    val loadingRef = refs.createRef()
                    val localContext = composerImpl.consume(LocalContext) as Context
                    val requestBuilder = coil.request.ImageRequest.Builder(localContext)
                    // label is the photo URL in this mode. A null URL leaves the request data
                    // null, unlike the empty string, which becomes the drawable, and a non-empty
                    // URL is loaded as given.
                    val photoUrl = label as String?
                    // An empty photo URL falls back to the placeholder drawable
                    requestBuilder.data(if (photoUrl != null) (if (photoUrl.length == 0) 2131232093 else photoUrl) else null)
                    requestBuilder.crossfade(true)
                    val request = requestBuilder.build()
                    // The placeholder painter comes from the same drawable resource used for an
                    // empty URL.
                    val placeholder = (@Composable { painterResource(2131232093) } as (Composer, Int) -> Painter)(composerImpl, 0)
                    val contentDescription = composerImpl.consume(LocalContext).resources.getString(2132083867)
                    val contentScale = ContentScale.Crop
                    val modifier = Modifier
                    val imageModifier = with(state) { modifier.constrainAs(imageRef, ProfileHeaderConstraints.image) }
                    val composeParams = params as ComposeParams
                    val activityContext = context as Context
                    // ProfileImageClickLambda gets the raw photoUrl, which may be null or empty,
                    // together with the activity context and params. The 80 dp size and circle
                    // clip come after the click handler in the chain.
                    val clippedImage = ((imageModifier.clickable(onClick = ProfileImageClickLambda(photoUrl, activityContext, composeParams, 0))).size(80f.dp)).clip(CircleShape)
                    val settingsViewModel = viewModel as ProfileSettingsViewModel
                    // The request, description, circular modifier and placeholder are passed on
                    // with ContentScale.Crop and two ImageLoadCallback instances over the same
                    // settings view model, told apart by 0 and 1.
                    t6.o.b(
                        request, contentDescription, clippedImage, placeholder, null,
                        ImageLoadCallback(settingsViewModel, 0), ImageLoadCallback(settingsViewModel, 1),
                        null, contentScale, composerImpl, 4104, 6, 64112
                    )
                    // Conditional children sit in their own replace groups, so toggling
                    // showAddButton or showIcon adds or removes only that group's slots without
                    // disturbing the image above.
                    composerImpl.startReplaceGroup(-1203709479)
                    if ((uiState as ProfileHeaderState).showAddButton) {
                        val alignment = Alignment.BottomEnd
                        val addModifier = with(state) { modifier.constrainAs(addButtonRef, ProfileHeaderConstraints.addButton) }
                        val launcher = extra as androidx.activity.compose.ManagedActivityResultLauncher<*, *>
                        // Tapping the 22.86 dp add button hands the picker launcher to
                        // LaunchPickerLambda along with 0.
                        val addButtonModifier = (addModifier.clickable(onClick = LaunchPickerLambda(launcher, 0))).size(22.86f.dp)
                        (@Composable { Image((@Composable { painterResource(2131230950) } as (Composer, Int) -> Painter)(composerImpl, 0), "add", modifier = addButtonModifier, alignment = alignment) } as (Composer, Int) -> Unit)(composerImpl, 0)
                    }
                    composerImpl.endReplaceGroup()
                    composerImpl.startReplaceGroup(-1203688243)
                    if (showIcon) {
                        // In this mode showIcon places a 30 dp child at loadingRef. Here the size
                        // is applied before constrainAs, unlike the image and add button.
                        rc.c_2.b(0, 0, composerImpl, with(state) { modifier.size(30f.dp).constrainAs(loadingRef, ProfileHeaderConstraints.loading) })
                    }
                    composerImpl.endReplaceGroup()
                    composerImpl.endReplaceGroup()
                    // onChange runs only when re-registering the children changed the helpers
                    // hash, so a pass with identical constraints does not call it.
                    if (state.helpersHashCode != helpersHashCode) {
                        onChange.invoke()
                    }
                }
            }
            else -> {
                val composer = composerArg as Composer
                if ((((changed as Number).toInt() and 0xb) xor 2) == 0 && (composer as Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Same capture-then-reset protocol as mode 0. The comparison at the end of the
                    // branch decides whether onChange runs.
                    val helpersHashCode = state.helpersHashCode
                    state.reset()
                    val composerImpl = composer as Composer
                    composerImpl.startReplaceGroup(-1265875196)
                    val refs = state
                    val contentRef = refs.createRef()
                    val buttonRef = refs.createRef()
                    val modifier = Modifier
                    // The content column fills the layout and scrolls vertically. Its ScrollState
                    // is remembered at this call position, so it survives recomposition as long as
                    // the calls before it stay in the same order.
                    val scrollModifier = (modifier.fillMaxWidth(1.0f).fillMaxHeight(1.0f)).verticalScroll((@Composable { rememberScrollState() } as (Composer, Int) -> ScrollState)(composerImpl, 0))
                    composerImpl.startReplaceGroup(-1287756820)
                    // The constrain block is rebuilt only on first composition, when the slot
                    // holds Composer.Empty, or when buttonRef changes; otherwise constrainAs
                    // receives the same remembered lambda. The content is constrained against
                    // buttonRef here, and the button against contentRef further down.
                    val buttonRefChanged = composerImpl.changed(buttonRef)
                    var contentConstraints = composerImpl.rememberedValue()
                    val empty = Composer.Empty
                    if (buttonRefChanged || contentConstraints == empty) {
                        contentConstraints = ConstrainBlock(buttonRef, 7)
                        composerImpl.updateRememberedValue(contentConstraints)
                    }
                    val contentConstrain = contentConstraints as Function1<*, *>
                    composerImpl.endReplaceGroup()
                    val columnModifier = with(state) { scrollModifier.constrainAs(contentRef, contentConstrain as ConstrainScope.() -> Unit) }
                    val verticalArrangement = Arrangement.Top
                    val horizontalAlignment = Alignment.Start
                    val columnPolicy = ColumnMeasurePolicy(verticalArrangement, horizontalAlignment)
                    // Node setup for the content column: the key hash, locals and materialized
                    // modifier are read before the node starts. The Updater calls then apply
                    // policy, locals, key hash and modifier to the node just created or reused.
                    val columnKeyHash = java.lang.Long.hashCode(composerImpl.compositeKeyHashCode)
                    val columnLocals = composerImpl.currentCompositionLocalMap
                    val columnMaterialized = composerImpl.materialize(columnModifier)
                    val nodeFactory = ComposeUiNode.Constructor
                    composerImpl.startReusableNode()
                    // On first composition a new node is created; on later passes the existing
                    // node is reused, and each Updater set writes only a value that differs from
                    // the stored one.
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    Updater<ComposeUiNode>(composerImpl).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composerImpl).set(columnLocals, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composerImpl).set(columnKeyHash, ComposeUiNode.SetCompositeKeyHash)
                    Updater<ComposeUiNode>(composerImpl).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater<ComposeUiNode>(composerImpl).set(columnMaterialized, ComposeUiNode.SetModifier)
                    val sectionSpacing = 30f
                    (@Composable { Spacer(modifier.height(sectionSpacing.dp)) } as (Composer, Int) -> Unit)(composerImpl, 0)
                    // In this mode showIcon picks between two title strings. Each choice has its
                    // own group key, so switching replaces only that group.
                    val title = if (showIcon) composerImpl.run { startReplaceGroup(788479911); val s = composerImpl.consume(LocalContext).resources.getString(2132087544); endReplaceGroup(); s }
                    else composerImpl.run { startReplaceGroup(788570214); val s = composerImpl.consume(LocalContext).resources.getString(2132087545); endReplaceGroup(); s }
                    val titleFont = FontFamily(Font(2131296271))
                    val titleSize = 20.sp
                    val titleColor = Color(composerImpl.consume(LocalContext).getColor(2131099993))
                    val titlePadding = 80f
                    (@Composable { Text(title, modifier = modifier.padding(start = titlePadding.dp, end = titlePadding.dp), color = titleColor, fontSize = titleSize, fontFamily = titleFont, textAlign = TextAlign.Center) } as (Composer, Int) -> Unit)(composerImpl, 0)
                    // The spacer helper opens the group that the endReplaceGroup after the option
                    // loop closes, so the option rows live inside that group.
                    SpacerHelpers.spacerThenStartGroup(modifier, sectionSpacing, composerImpl, -805828357)
                    val options = label as Ref.ObjectRef<*>
                    // options.element is read on every pass, and an empty list draws no rows and
                    // leaves the submit button disabled. Each row's click lambda receives the
                    // options and selection refs and the selected state. isSelected is read from
                    // the option itself, the same flag the submit button checks.
                    for (option in options.element as Iterable<*>) {
                        val surveyOption = option as SurveyOption
                        val selection = uiState as Ref.ObjectRef<*>
                        val isSelected = surveyOption.isSelected
                        val selectedState = context as MutableState<Any?>
                        SurveyOptionItemKt.SurveyOptionItem(
                            surveyOption, isSelected, SurveyOptionClickLambda(options, selectedState, selection), composerImpl, 70
                        )
                    }
                    composerImpl.endReplaceGroup()
                    (@Composable { Spacer(modifier.height(60f.dp)) } as (Composer, Int) -> Unit)(composerImpl, 0)
                    composerImpl.endNode()
                    composerImpl.startReplaceGroup(-1287685859)
                    val contentRefChanged = composerImpl.changed(contentRef)
                    var buttonConstraints = composerImpl.rememberedValue()
                    if (contentRefChanged || buttonConstraints == empty) {
                        buttonConstraints = ConstrainBlock(contentRef, 8)
                        composerImpl.updateRememberedValue(buttonConstraints)
                    }
                    val buttonConstrain = buttonConstraints as Function1<*, *>
                    composerImpl.endReplaceGroup()
                    // The button column does not scroll and is placed by its own constrain block
                    // against contentRef.
                    val buttonColumnModifier = with(state) { modifier.constrainAs(buttonRef, buttonConstrain as ConstrainScope.() -> Unit) }
                    val buttonColumnPolicy = ColumnMeasurePolicy(Arrangement.Top, horizontalAlignment)
                    val buttonColumnKeyHash = java.lang.Long.hashCode(composerImpl.compositeKeyHashCode)
                    val buttonColumnLocals = composerImpl.currentCompositionLocalMap
                    val buttonColumnMaterialized = composerImpl.materialize(buttonColumnModifier)
                    val buttonNodeFactory = ComposeUiNode.Constructor
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(buttonNodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    Updater<ComposeUiNode>(composerImpl).set(buttonColumnPolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composerImpl).set(buttonColumnLocals, setLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    Updater<ComposeUiNode>(composerImpl).set(buttonColumnKeyHash, setKeyHash)
                    val applyNode = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
                    Updater<ComposeUiNode>(composerImpl).init(applyNode)
                    val setModifier = ComposeUiNode.SetModifier
                    Updater<ComposeUiNode>(composerImpl).set(buttonColumnMaterialized, setModifier)
                    // This row node is nested in the button column and holds a 20 dp spacer, the
                    // weighted button, then the helper that takes the same 20 dp padding and ends
                    // the row node.
                    val rowPolicy = RowMeasurePolicy(Arrangement.Start, Alignment.Top)
                    val rowKeyHash = java.lang.Long.hashCode(composerImpl.compositeKeyHashCode)
                    val rowLocals = composerImpl.currentCompositionLocalMap
                    val rowMaterialized = composerImpl.materialize(modifier)
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(buttonNodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    Updater<ComposeUiNode>(composerImpl).set(rowPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composerImpl).set(rowLocals, setLocals)
                    Updater<ComposeUiNode>(composerImpl).set(rowKeyHash, setKeyHash); Updater<ComposeUiNode>(composerImpl).init(applyNode)
                    Updater<ComposeUiNode>(composerImpl).set(rowMaterialized, setModifier)
                    val horizontalPadding = 20f
                    (@Composable { Spacer(modifier.width(horizontalPadding.dp)) } as (Composer, Int) -> Unit)(composerImpl, 0)
                    if (!(1.0f > 0.0)) {
                        throw IllegalArgumentException("invalid weight; must be greater than zero")
                    }
                    // With fill set to true, the button takes all row width left after the two 20
                    // dp spacers; a 360 dp row leaves it 320 dp.
                    val weight = LayoutWeightElement(1.0f, true)
                    val buttonText = composerImpl.consume(LocalContext).resources.getString(2132085802)
                    // The button is enabled once at least one option is selected
                    val anySelected = (options.element as Iterable<*>).any { (it as SurveyOption).isSelected }
                    val buttonFont = FontFamily(Font(2131296269))
                    val minTextSize = 15.sp
                    val maxTextSize = 16.sp
                    // The button text may size between 15 and 16 sp.
                    val textSizes = ButtonTextSizes(minTextSize, maxTextSize)
                    val focusManager = extra as B0.b0_2
                    val selectedState = context as MutableState<Any?>
                    val controller = params as SurveyController
                    val sharedViewModel = viewModel as SharedViewModel
                    // The submit lambda gets the options ObjectRef itself rather than its current
                    // list, so it sees whatever list the ref holds when it runs.
                    PrimaryButtonKt.PrimaryButton(
                        weight, anySelected, false, buttonText, buttonFont, 0L, textSizes, 0L, false, 0, 0.0f, 0.0f, false,
                        SurveySubmitLambda(controller, sharedViewModel, focusManager, options, selectedState),
                        composerImpl, 0, 0, 8100
                    )
                    SpacerHelpers.spacerThenEndNode(modifier, horizontalPadding, composerImpl, true)
                    (@Composable { Spacer(modifier.height(WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding() + 10.dp)) } as (Composer, Int) -> Unit)(composerImpl, 0)
                    composerImpl.endNode()
                    composerImpl.endReplaceGroup()
                    // As in mode 0, onChange runs only when this pass changed the helpers hash.
                    if (state.helpersHashCode != helpersHashCode) {
                        onChange.invoke()
                    }
                }
            }
        }
    }
}
