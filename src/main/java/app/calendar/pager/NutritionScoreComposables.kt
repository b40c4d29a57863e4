/*
 * Builds the pieces of a nutrition-score screen by driving the Composer directly: a clickable
 * progress header card, a text-entry bottom sheet, a record and user card, a score summary with a
 * gauge, a share sheet and the share scaffold. Each function opens a restart group and combines
 * per-parameter change bits into a flags word. It then emits its UI, or skips to the group end
 * when the flags report no change and the composer allows skipping. Layout nodes are emitted by
 * hand: start a node, create or reuse it, set its measure policy, locals, key hash and modifier,
 * then end it. Remembered values sit in positional slots, so the order of rememberedValue calls
 * inside each function must not change. After the group ends, each function registers a restart
 * lambda for later recomposition.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.calendar.pager

import androidx.hilt.navigation.compose.createHiltViewModelFactory
import androidx.lifecycle.ViewModelProvider
import app.ui.callbacks2.ComposeActionLambda3

import app.paywall2.ComposeBlock

import app.ui.ComposeContentLambda

import createfood.VisibilitySheetRestart

import app.progress.actions.DailyRecordShareLambda

import dimens.SheetDimens

import app.feed3.DispatchLambda

import gauge.ComposeUtils

import app.paywall4.ActivityContextResolver
import helpers.LayoutHelpers

import app.progress.chart.ProgressTrackerViewModel

import scaffoldcontent.ScaffoldContentLambda

import app.meal.ui.ScreenActionLambda

import app.taldaria.ShareRecipeViewModel

import app.ui.lambdas2.ComposeLambdaDispatcher
import sheetactions.DismissSheetLambda

import shortcuts.ComposeShortcuts
import app.ui.singletons.HiltFactoryGroups

import app.format.ToastController

import unnamed.RememberHelpers
import unnamed.TextStyles

import app.notifications4.DateUtils
import app.notifications4.ViewExtensions

import app.ui.scaffold
import app.ui.modalBottomSheet

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.View

import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.activity.compose.LocalActivity
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel

import com.dalrivo.technologies.Draleto.refactor.core.bases.compose.trackVisibility
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose.ProgressHandler

import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Ref

import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Updater
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.materialize
import androidx.compose.foundation.layout.ColumnMeasurePolicy
import androidx.compose.foundation.layout.RowMeasurePolicy
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.draw.clip
import androidx.compose.foundation.Image
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.createCompositionCoroutineScope
import androidx.compose.ui.unit.sp
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.statusBars
import androidx.compose.ui.unit.TextUnit
import app.notifications4.NotificationUtils.toScaledSize
import app.calendar.selection.DragItem
import layout.updateScope

/**
 * Emits a rounded, clickable card row holding a column with one or two text lines, a 75 dp image
 * slot, a weight-1 spacer and a pill with single-line auto-sized text. Neither parameter is
 * compared with composerImpl.changed here, so skipping depends only on the bits the caller passes
 * in changed.
 */
fun ProgressInfoHeader(
    modifier: Modifier,
    onClick: () -> Unit,
    composer: Composer?,
    changed: Int
) {
    val composerImpl = composer as Composer
    composerImpl.startRestartGroup(859756642)
    // 91 masks the force bit (1) and the "changed" and "same" bits of both parameter slots (2, 8,
    // 16, 64). The result equals 18 (2 + 16) only when the caller marks both parameters as the
    // same and not forced. For example, changed = 18 can skip, while changed = 0 or changed = 19
    // always composes.
    if ((changed and 91) != 18 || !composerImpl.skipping) {
        val title = composerImpl.consume(LocalContext).resources.getString(2132086108)
        // The resource holds a title line and an optional second line
        val title1 = cm.m_2.Q0(
            title,
            arrayOf<String>("\n"),
            2,
            2
        )
        // If the result has no element 0, the whole resource string becomes the first line. A
        // missing element 1 gives an empty second line, which the blank check below then hides.
        val str = title1.getOrNull(0) as String?
        val title2 = if (str != null) str else title
        val str1 = title1.getOrNull(1) as String?
        val title3 = if (str1 != null) str1 else ""
        // The modifier order is padding, then clip, then background, then click. The 18 dp side
        // inset therefore lies outside the rounded fill and outside the click area.
        val composeUtils = modifier.padding(horizontal = 18f.dp)
        val f: Float = 24f
        val borderModifier = (composeUtils.clip(RoundedCornerShape(f.dp))).background(Color(composerImpl.consume(LocalContext).getColor(2131101625)), RoundedCornerShape(f.dp))
        composerImpl.startReplaceGroup(57636695)
        // V() returns this slot's stored value, or the Composer.Empty sentinel on first composition;
        // only then is the click wrapper built and stored, so later recompositions reuse it even
        // if onClick changes.
        var onClickModifier = composerImpl.rememberedValue()
        if (onClickModifier == Composer.Empty) {
            onClickModifier = ProgressHandler(27, onClick)
            composerImpl.updateRememberedValue(onClickModifier)
        }
        composerImpl.endReplaceGroup()
        // The wrapper is applied after the clip and background, so only the rounded 24 dp shape
        // responds to clicks.
        val fromRowButtonModifier = ViewExtensions.onClickModifier(borderModifier, onClickModifier as Function0<Unit>)
        // The card is a row: children are laid out from the start edge and centred vertically.
        val rowPaddingPolicy = RowMeasurePolicy(Arrangement.Start, Alignment.CenterVertically)
        // Every node below follows the same steps: read the key hash and the current locals,
        // resolve the modifier with materialize, then start a reusable node. Each
        // startReusableNode must be closed by exactly one endNode, in nesting order.
        val hashCodeInsertGroup = composerImpl.compositeKeyHashCode.hashCode()
        val proxyComposer = composerImpl.currentCompositionLocalMap
        val replaceGroupComposer = composerImpl.materialize(fromRowButtonModifier)
        val nodeConstructor = ComposeUiNode.Constructor
        composerImpl.startReusableNode()
        // inserting is true the first time this position is composed, so a new ComposeUiNode is
        // created. On recomposition, the node already at this slot is reused.
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeConstructor)
        } else {
            composerImpl.useNode()
        }
        val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
        // Updater.set writes the value and runs the setter only while inserting or when the value
        // differs from the last one stored. Unchanged policies, locals and modifiers therefore
        // leave the node untouched on recomposition.
        Updater<ComposeUiNode>(composerImpl).set(rowPaddingPolicy, setMeasurePolicy)
        val setLocalMap = ComposeUiNode.SetResolvedCompositionLocals
        Updater<ComposeUiNode>(composerImpl).set(proxyComposer, setLocalMap)
        val setKeyHash = ComposeUiNode.SetCompositeKeyHash
        Updater<ComposeUiNode>(composerImpl).set(hashCodeInsertGroup, setKeyHash)
        val initKeyHash = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
        // init runs only while inserting, so the deactivation assertion is installed once per new
        // node.
        Updater<ComposeUiNode>(composerImpl).init(initKeyHash)
        val setModifier = ComposeUiNode.SetModifier
        Updater<ComposeUiNode>(composerImpl).set(replaceGroupComposer, setModifier)
        val base = Modifier
        val f4 = 10f
        val f5 = f4
        // f5 is an alias of f4, so the text column gets 26 dp of start padding and 10 dp on both
        // top and bottom.
        val composeUtils1 = base.padding(start = 26f.dp, top = f5.dp, bottom = f4.dp)
        val columnPolicy = ColumnMeasurePolicy(Arrangement.Top, Alignment.Start)
        val hashCodeInsertGroup1 = composerImpl.compositeKeyHashCode.hashCode()
        val proxyComposer1 = composerImpl.currentCompositionLocalMap
        val replaceGroupComposer1 = composerImpl.materialize(composeUtils1)
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeConstructor)
        } else {
            composerImpl.useNode()
        }
        Updater<ComposeUiNode>(composerImpl).set(columnPolicy, setMeasurePolicy)
        Updater<ComposeUiNode>(composerImpl).set(proxyComposer1, setLocalMap)
        Updater<ComposeUiNode>(composerImpl).set(hashCodeInsertGroup1, setKeyHash)
        Updater<ComposeUiNode>(composerImpl).init(initKeyHash)
        Updater<ComposeUiNode>(composerImpl).set(replaceGroupComposer1, setModifier)
        (@Composable { BasicText(title2, style = TextStyles.tertiary20().copy(color = Color(composerImpl.consume(LocalContext).getColor(2131101628)), fontSize = (@Composable { 14.toScaledSize() } as (Composer, Int) -> TextUnit)(composerImpl, 0))) } as (Composer, Int) -> Unit)(composerImpl, 0)
        // The optional second line sits in its own replace group. The slots of the nodes that
        // follow stay aligned whether or not that text is emitted.
        composerImpl.startReplaceGroup(238665710)
        val composeUtils3 = !title3.isBlank()
        if (composeUtils3) {
            (@Composable { BasicText(title3, style = TextStyles.secondary15().copy(color = Color(composerImpl.consume(LocalContext).getColor(2131101628)), fontSize = (@Composable { 14.toScaledSize() } as (Composer, Int) -> TextUnit)(composerImpl, 0))) } as (Composer, Int) -> Unit)(composerImpl, 0)
        }
        composerImpl.endReplaceGroup()
        composerImpl.endNode()
        val f6 = 75f
        // The box is 75 dp wide but 0 dp tall, so it adds width to the row without adding height.
        val composeUtils4 = base.width(f6.dp).height(0f.dp)
        val boxPolicy = maybeCachedBoxMeasurePolicy(Alignment.Center, false)
        val hashCodeInsertGroup2 = composerImpl.compositeKeyHashCode.hashCode()
        val proxyComposer2 = composerImpl.currentCompositionLocalMap
        val replaceGroupComposer2 = composerImpl.materialize(composeUtils4)
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeConstructor)
        } else {
            composerImpl.useNode()
        }
        Updater<ComposeUiNode>(composerImpl).set(boxPolicy, setMeasurePolicy)
        Updater<ComposeUiNode>(composerImpl).set(proxyComposer2, setLocalMap)
        Updater<ComposeUiNode>(composerImpl).set(hashCodeInsertGroup2, setKeyHash)
        Updater<ComposeUiNode>(composerImpl).init(initKeyHash)
        Updater<ComposeUiNode>(composerImpl).set(replaceGroupComposer2, setModifier)
        val painter = (@Composable { painterResource(2131233666) } as (Composer, Int) -> Painter)(composerImpl, 0)
        val contentScale = ContentScale.Fit
        (@Composable { Image(painter, null, modifier = Modifier.requiredSize(f6.dp).offset((-5f).dp, f5.dp), contentScale = contentScale) } as (Composer, Int) -> Unit)(composerImpl, 0)
        composerImpl.endNode()
        val f1 = 1f
        // The guard rejects weights of zero or below. f1 is fixed at 1, so it passes here.
        if (f1 <= 0) {
            throw IllegalArgumentException("invalid weight; must be greater than zero")
        }
        LayoutHelpers.weightedSpacer(f1, true, composerImpl)
        // The background is drawn with RectangleShape, but the clip just before it already rounds
        // the pill at 24 dp.
        val dimenfe = (base.padding(end = 14f.dp).clip(RoundedCornerShape(f.dp))).background(Color(composerImpl.consume(LocalContext).getColor(2131101626)), RectangleShape)
        val dimenfe1 = dimenfe.padding(horizontal = 16f.dp, vertical = f5.dp)
        val boxPolicy1 = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
        val hashCodeInsertGroup3 = composerImpl.compositeKeyHashCode.hashCode()
        val proxyComposer3 = composerImpl.currentCompositionLocalMap
        val replaceGroupComposer3 = composerImpl.materialize(dimenfe1)
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeConstructor)
        } else {
            composerImpl.useNode()
        }
        Updater<ComposeUiNode>(composerImpl).set(boxPolicy1, setMeasurePolicy)
        Updater<ComposeUiNode>(composerImpl).set(proxyComposer3, setLocalMap)
        Updater<ComposeUiNode>(composerImpl).set(hashCodeInsertGroup3, setKeyHash)
        Updater<ComposeUiNode>(composerImpl).init(initKeyHash)
        Updater<ComposeUiNode>(composerImpl).set(replaceGroupComposer3, setModifier)
        val p = composerImpl.consume(LocalContext).resources.getString(2132086107)
        val textStyle = TextStyles.tertiary20().copy(color = Color(composerImpl.consume(LocalContext).getColor(2131101627)), fontSize = (@Composable { 14.toScaledSize() } as (Composer, Int) -> TextUnit)(composerImpl, 0))
        val a = 8.sp
        val a1 = 14.sp
        val a2 = 0.25.sp
        // The auto size tries 8 sp to 14 sp in 0.25 sp steps, which gives (14 − 8) / 0.25 + 1 = 25
        // candidate sizes. With maxLines = 1, the text is fitted to one line.
        TextComposableCall@ (@Composable { BasicText(p, style = textStyle, maxLines = 1, autoSize = TextAutoSize.StepBased(a, a1, a2)) } as (Composer, Int) -> Unit)(composerImpl, 0)
        composerImpl.endNode()
        // The first endNode closes the pill box and the second closes the card row opened at the
        // start. The column and image box were already closed above.
        composerImpl.endNode()
    } else {
        // This branch is taken only when every masked bit reports "same" and the composer allows
        // skipping. The existing node subtree is kept as it is.
        composerImpl.skipToGroupEnd()
    }
    val restartScope = composerImpl.endRestartGroup()
    restartScope?.updateScope(DispatchLambda(modifier, onClick, changed, 12))
}

/**
 * While isVisible is true, shows a modal bottom sheet that owns a text state, a focus requester
 * and a coroutine scope. A LaunchedEffect keyed on isVisible is composed whether or not the sheet
 * is shown.
 */
fun VisibilityBottomSheet(
    isVisible: Boolean,
    onDismiss: () -> Unit,
    text: String,
    onVisible: Function1<Boolean?, Unit?>,
    composer: Composer?,
    changed: Int
) {
    val text2: String
    val composerImpl = composer as Composer
    composerImpl.startRestartGroup(-373373123)
    // 384 sets the text slot to "same" (128) plus bit 256, so text never forces recomposition.
    // onDismiss relies only on the caller's bits. Worked example: caller bits 16, isVisible same
    // (2), onVisible same (1024) give 1426; 1426 and 5851 = 1170, so this call can skip.
    val flags = changed or (if (composerImpl.changed(isVisible)) 4 else 2) or 384 or (if (composerImpl.changedInstance(onVisible)) 2048 else 1024)
    if ((flags and 5851) != 1170 || !composerImpl.skipping) {
        val sheetState = (@Composable { rememberModalBottomSheetState(skipPartiallyExpanded = true) } as (Composer, Int) -> SheetState)(composerImpl, 0)
        // If no keyboard controller is provided, the cast to a non-null type throws.
        val keyboardController = composerImpl.consume(LocalSoftwareKeyboardController) as SoftwareKeyboardController
        composerImpl.startReplaceGroup(-1624252525)
        val rememberedFocusRequester = composerImpl.rememberedValue()
        val empty = Composer.Empty
        val focusRequester = (
            if (rememberedFocusRequester == empty) RememberHelpers.newFocusRequester(composerImpl) else rememberedFocusRequester
            ) as FocusRequester
        composerImpl.endReplaceGroup()
        composerImpl.startReplaceGroup(-1624250762)
        // flags and 14 isolates the isVisible slot. A value of 4 means isVisible changed since the
        // last composition.
        val composeUtils2 = flags and 14
        val obj19 = composeUtils2 == 4
        var state = composerImpl.rememberedValue()
        // The text state is replaced with a fresh empty state each time isVisible changes, so
        // entered text does not survive a hide and show.
        if (obj19 || state == empty) {
            state = mutableStateOf("")
            composerImpl.updateRememberedValue(state)
        }
        val textState = state as MutableState<Any?>
        composerImpl.endReplaceGroup()
        composerImpl.startReplaceGroup(-1624247499)
        val flag2 = composeUtils2 == 4
        // The effect lambda is rebuilt when the sheet state, the text state or the keyboard
        // controller changes, or when isVisible changed. It then captures the current objects.
        val composeUtils3 = composerImpl.changed(sheetState) or flag2 or composerImpl.changed(textState) or composerImpl.changed(keyboardController)
        var lambda = composerImpl.rememberedValue()
        if (composeUtils3 || lambda == empty) {
            lambda = DailyRecordSyncTask(
                isVisible,
                sheetState,
                focusRequester,
                keyboardController,
                textState,
                null
            )
            composerImpl.updateRememberedValue(lambda)
        }
        val obj13 = lambda as Function2<*, *, *>
        composerImpl.endReplaceGroup()
        (@Composable { LaunchedEffect(isVisible, obj13 as suspend CoroutineScope.() -> Unit) } as (Composer, Int) -> Unit)(composerImpl, 0)
        // The effect is emitted before this return, so it stays in composition while the sheet is
        // hidden. The sheet itself and the slots after this point are not composed.
        if (!isVisible) {
            val restartGroup = composerImpl.endRestartGroup()
            // Setting bit 0 makes the masked flags odd, so they can never equal 1170. The
            // restarted call therefore always composes.
            restartGroup?.updateScope { restartComposer: Composer, _: Int -> VisibilityBottomSheet(isVisible, onDismiss, text, onVisible, restartComposer, changed or 1) }
            return
        }
        var mutableState = composerImpl.rememberedValue()
        if (mutableState == empty) {
            mutableState = createCompositionCoroutineScope(EmptyCoroutineContext, composerImpl)
            composerImpl.updateRememberedValue(mutableState)
        }
        val coroutineScope = mutableState as CoroutineScope
        // In inspection mode, the sheet is given a fixed 400 dp height; at run time the base
        // modifier is used unchanged.
        val useFixedWidth = composerImpl.consume(LocalInspectionMode) as Boolean
        val base: Modifier = Modifier
        val composeUtils5 = if (useFixedWidth) {
            base.height(400f.dp)
        } else {
            base
        }
        // The sheet's top is padded by the status-bar inset height, and its colour comes from a
        // context colour resource. The content lambda is stored under a fixed key and captures the
        // scope, sheet state, dismiss callback, focus requester, text state and onVisible.
        modalBottomSheet(
            onDismiss,
            composeUtils5.padding(top = ((@Composable { WindowInsets.statusBars.asPaddingValues() } as (Composer, Int) -> PaddingValues)(composerImpl, 0).calculateTopPadding().value).dp),
            sheetState,
            0f,
            false,
            null,
            Color(composerImpl.consume(LocalContext).getColor(2131099997)),
            0L,
            0f,
            0L,
            null,
            Callback2.visibilitySheetInsets,
            null,
            composableLambda(composerImpl, -1306926949, true, ComposeBlock(coroutineScope, sheetState, onDismiss, focusRequester, textState, onVisible)),
            composerImpl,
            6,
            3078,
            5048
        )
        text2 = ""
    } else {
        // On a skip, the incoming text is kept for the restart lambda.
        composerImpl.skipToGroupEnd()
        text2 = text
    }
    val restartGroup1 = composerImpl.endRestartGroup()
    restartGroup1?.updateScope(ComposeActionLambda3(isVisible, onDismiss, text2, onVisible, changed, 10))
}

/**
 * Compares modifier, record and user, then hands the modifier and a keyed content lambda built
 * from record and user to another composable.
 */
fun RecordUserCard(
    modifier: Modifier,
    record: DailyRecord?,
    user: User?,
    composer: Composer?,
    changed: Int
) {
    val composerImpl = composer as Composer
    composerImpl.startRestartGroup(136713881)
    val aVar2 = changed or (
            if (composerImpl.changed(modifier)) 4 else 2
            ) or (
            (if (composerImpl.changed(record)) 32 else 16)
            ) or (
            (if (composerImpl.changed(user)) 256 else 128)
            )
    // 731 masks the force bit and the change bits of the three slots. The result equals 146 (2 +
    // 16 + 128) only when modifier, record and user all compare as the same.
    if ((aVar2 and 731) != 146 || !composerImpl.skipping) {
        composerImpl.startDefaults()
        // On a forced restart with valid defaults, the defaults group is skipped. This function
        // computes no default values itself.
        if ((changed and 1) != 0 && !composerImpl.defaultsInvalid) {
            composerImpl.skipToGroupEnd()
        }
        composerImpl.endDefaults()
        // Only the modifier's three slot bits (aVar2 and 14) are forwarded, combined with 3072.
        // The content lambda is created under a fixed key, so the same lambda holder is reused
        // across recompositions.
        s0.f_2.a(
            modifier,
            null,
            composableLambda(composerImpl, 1891267055, true, ComposeContentLambda(27, record, user)),
            composerImpl,
            aVar2 and 14 or 3072,
            6
        )
    } else {
        composerImpl.skipToGroupEnd()
    }
    val restartGroup = composerImpl.endRestartGroup()
    restartGroup?.updateScope(ScreenActionLambda(changed, 15, modifier, record, user))
}

/**
 * Shows a centred column with a logo row, an optional premium badge, a title, the record's
 * registration date and a nutrition-score gauge. A remembered Boolean state that starts at true is
 * shared with the gauge.
 */
fun NutritionScoreSummary(
    dailyRecord: DailyRecord,
    user: User,
    composer: Composer?,
    changed: Int
) {
    val composerImpl = composer as Composer
    composerImpl.startRestartGroup(-668718760)
    val flags = (if (composerImpl.changed(dailyRecord)) 4 else 2) or changed or (if (composerImpl.changed(user)) 32 else 16)
    // Skipping needs dailyRecord and user both reported as the same (2 + 16 = 18) and the force
    // bit clear.
    if ((flags and 91) != 18 || !composerImpl.skipping) {
        composerImpl.startReplaceGroup(902367209)
        var showScore = composerImpl.rememberedValue()
        val empty = Composer.Empty
        // The state is created once with no keys, so it keeps its value across recompositions even
        // when dailyRecord or user change.
        if (showScore == empty) {
            showScore = mutableStateOf(true)
            composerImpl.updateRememberedValue(showScore)
        }
        val mutableState = showScore as MutableState<Any?>
        composerImpl.endReplaceGroup()
        val base = Modifier
        val fillMaxWidth = base.fillMaxWidth(1f)
        val columnPaddingPolicy = ColumnMeasurePolicy(Arrangement.Top, Alignment.CenterHorizontally)
        val hashCodeInsertGroup = composerImpl.compositeKeyHashCode.hashCode()
        val proxyComposer = composerImpl.currentCompositionLocalMap
        val replaceGroupComposer = composerImpl.materialize(fillMaxWidth)
        val nodeConstructor = ComposeUiNode.Constructor
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeConstructor)
        } else {
            composerImpl.useNode()
        }
        val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
        Updater<ComposeUiNode>(composerImpl).set(columnPaddingPolicy, setMeasurePolicy)
        val setLocalMap = ComposeUiNode.SetResolvedCompositionLocals
        Updater<ComposeUiNode>(composerImpl).set(proxyComposer, setLocalMap)
        val setKeyHash = ComposeUiNode.SetCompositeKeyHash
        Updater<ComposeUiNode>(composerImpl).set(hashCodeInsertGroup, setKeyHash)
        val initKeyHash = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
        Updater<ComposeUiNode>(composerImpl).init(initKeyHash)
        val setModifier = ComposeUiNode.SetModifier
        Updater<ComposeUiNode>(composerImpl).set(replaceGroupComposer, setModifier)
        val composeUtils1 = base.padding(top = 36f.dp)
        val rowPolicy = RowMeasurePolicy(Arrangement.Start, Alignment.CenterVertically)
        val hashCodeInsertGroup2 = composerImpl.compositeKeyHashCode.hashCode()
        val proxyComposer3 = composerImpl.currentCompositionLocalMap
        val replaceGroupComposer2 = composerImpl.materialize(composeUtils1)
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeConstructor)
        } else {
            composerImpl.useNode()
        }
        Updater<ComposeUiNode>(composerImpl).set(rowPolicy, setMeasurePolicy)
        Updater<ComposeUiNode>(composerImpl).set(proxyComposer3, setLocalMap)
        Updater<ComposeUiNode>(composerImpl).set(hashCodeInsertGroup2, setKeyHash)
        Updater<ComposeUiNode>(composerImpl).init(initKeyHash)
        Updater<ComposeUiNode>(composerImpl).set(replaceGroupComposer2, setModifier)
        val logoModifier = base.width(50.6f.dp)
        val logoPainter = (@Composable { painterResource(2131232997) } as (Composer, Int) -> Painter)(composerImpl, 0)
        val logoColor = Color(composerImpl.consume(LocalContext).getColor(2131099993))
        (@Composable { Image(logoPainter, null, modifier = logoModifier, colorFilter = ColorFilter.tint(logoColor)) } as (Composer, Int) -> Unit)(composerImpl, 0)
        composerImpl.startReplaceGroup(1074667449)
        // The badge and its 7.26 dp spacer sit in a replace group, so premium and non-premium
        // users keep aligned slots for the nodes after them.
        if (user.isPremium) {
            (@Composable { Spacer(base.width(7.26f.dp)) } as (Composer, Int) -> Unit)(composerImpl, 0)
            val dimenfa = (base.background(Color(composerImpl.consume(LocalContext).getColor(2131099702)), RoundedCornerShape(14.2f.dp))).padding(horizontal = 5.04f.dp, vertical = 1.68f.dp)
            (@Composable { BasicText("PREMIUM", modifier = dimenfa, style = TextStyles.tertiary20().copy(color = Color.Black, fontSize = (@Composable { 8.toScaledSize() } as (Composer, Int) -> TextUnit)(composerImpl, 0), letterSpacing = 1.32.sp)) } as (Composer, Int) -> Unit)(composerImpl, 0)
        }
        composerImpl.endReplaceGroup()
        // This closes the logo row; the outer column is still open.
        composerImpl.endNode()
        val composeUtils2 = base.padding(top = 14f.dp)
        val string = composerImpl.consume(LocalContext).resources.getString(2132088906)
        (@Composable { BasicText(string, modifier = composeUtils2, style = TextStyles.tertiary24().copy(color = Color(composerImpl.consume(LocalContext).getColor(2131099993)), fontSize = (@Composable { 20.toScaledSize() } as (Composer, Int) -> TextUnit)(composerImpl, 0))) } as (Composer, Int) -> Unit)(composerImpl, 0)
        val dimenfa2 = base.padding(top = 6f.dp)
        // The date is derived from the record's realRegistrationDate and formatted for the user's
        // language.
        val date = DateUtils.toLocalDate(dailyRecord.realRegistrationDate)
        (@Composable { BasicText(DateUtils.formatDate(user.language, date), modifier = dimenfa2, style = TextStyles.primary14().copy(color = Color(composerImpl.consume(LocalContext).getColor(2131102347)), fontSize = (@Composable { 14.toScaledSize() } as (Composer, Int) -> TextUnit)(composerImpl, 0))) } as (Composer, Int) -> Unit)(composerImpl, 0)
        // The result is cast to Boolean and passed to the gauge; any other type throws a
        // ClassCastException.
        val boolean = LayoutHelpers.spacerThenRead(base, 17, composerImpl, mutableState) as Boolean
        val nutritionScore = dailyRecord.mealProgress.nutritionScore
        val gaugeSize = 115f
        val a = 28.sp
        val a2 = 11.sp
        composerImpl.startReplaceGroup(1239591064)
        var awaitFrame = composerImpl.rememberedValue()
        if (awaitFrame == empty) {
            // The callback is remembered once with no keys and bound to the same state object. The
            // gauge gets the same instance on every recomposition.
            awaitFrame = DragItem(mutableState, 6)
            composerImpl.updateRememberedValue(awaitFrame)
        }
        val toggleShowScore = awaitFrame as Function0<*>
        composerImpl.endReplaceGroup()
        // The gauge reads the score from the record's meal progress.
        ComposeUtils.NutritionScoreGauge(
            null,
            boolean,
            nutritionScore,
            toggleShowScore,
            gaugeSize,
            105f,
            8f,
            a,
            a2,
            8f,
            12f,
            16f,
            0f,
            composerImpl,
            920349696,
            54,
            4097
        )
        // This runs while the outer column node is still open, so anything it emits becomes a
        // child of that column.
        ComposeShortcuts.spacerAndEndNode(base, 16, composerImpl, true)
    } else {
        composerImpl.skipToGroupEnd()
    }
    val restartGroup = composerImpl.endRestartGroup()
    restartGroup?.updateScope(DailyRecordShareLambda(dailyRecord, user, changed, 1))
}

/**
 * Shows a share sheet for a record and user. It is composed only when isVisible is true and both
 * values are non-null, and the ProgressTrackerViewModel is taken from the activity when one is
 * available.
 */
fun NutritionScoreShareSheet(
    isVisible: Boolean,
    dailyRecord: DailyRecord?,
    user: User?,
    onClose: () -> Unit,
    composer: Composer?,
    changed: Int
) {
    val composerImpl = composer as Composer
    composerImpl.startRestartGroup(-113057300)
    val flags = changed or (if (composerImpl.changed(isVisible)) 4 else 2) or (if (composerImpl.changed(dailyRecord)) 32 else 16) or (if (composerImpl.changed(user)) 256 else 128) or (if (composerImpl.changedInstance(onClose)) 2048 else 1024)
    // 5851 covers the force bit and the four slots. Skipping needs isVisible, dailyRecord, user
    // and onClose all reported as the same (2 + 16 + 128 + 1024 = 1170).
    if ((flags and 5851) != 1170 || !composerImpl.skipping) {
        val sheetState = (@Composable { rememberModalBottomSheetState(skipPartiallyExpanded = true) } as (Composer, Int) -> SheetState)(composerImpl, 0)
        var rememberCoroutineScope = composerImpl.rememberedValue()
        val empty = Composer.Empty
        if (rememberCoroutineScope == empty) {
            rememberCoroutineScope = createCompositionCoroutineScope(EmptyCoroutineContext, composerImpl)
            composerImpl.updateRememberedValue(rememberCoroutineScope)
        }
        val rememberCoroutineScope2 = rememberCoroutineScope as CoroutineScope
        // This logs on every composition that is not skipped, including the hidden cases that
        // return early below.
        Log.d("isVisibleBottomsheet", "isVisible -> " + isVisible)
        composerImpl.startReplaceGroup(-786177417)
        val z3 = (flags and 14) == 4
        // The effect lambda is rebuilt when the sheet state changes or isVisible changed. The
        // effect itself restarts only when isVisible changes.
        val composeUtils3 = composerImpl.changed(sheetState) or z3
        var lambda = composerImpl.rememberedValue()
        if (composeUtils3 || lambda == empty) {
            lambda = PlanNotesContinuation(isVisible, sheetState, null)
            composerImpl.updateRememberedValue(lambda)
        }
        val obj16 = lambda as Function2<*, *, *>
        composerImpl.endReplaceGroup()
        (@Composable { LaunchedEffect(isVisible, obj16 as suspend CoroutineScope.() -> Unit) } as (Composer, Int) -> Unit)(composerImpl, 0)
        // When hidden, or when either model value is null, the function ends its group here after
        // the effect, and no view models or sheet are created.
        if (!isVisible || dailyRecord == null || user == null) {
            val restartGroup = composerImpl.endRestartGroup()
            restartGroup?.updateScope(ComposeSheet(
                isVisible,
                dailyRecord,
                user,
                onClose,
                changed,
                0
            ))
            return
        }
        val activity = composerImpl.consume(LocalActivity) as Activity?
        val componentActivity = if (activity != null) {
            ActivityContextResolver.toComponentActivity(activity)
        } else {
            null
        }
        composerImpl.startReplaceableGroup(1890788296)
        val owner = LocalViewModelStoreOwner
        val stable = 0
        // Without a ViewModelStoreOwner in composition this throws, so callers must compose inside
        // an owner.
        val current = (@Composable { owner.current } as (Composer, Int) -> androidx.lifecycle.ViewModelStoreOwner?)(composerImpl, stable)
            ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val provider = (@Composable { createHiltViewModelFactory(current) } as (Composer, Int) -> ViewModelProvider.Factory?)(composerImpl, 0)
        composerImpl.startReplaceableGroup(1729797275)
        // Owners that supply default creation extras pass them on; all others use
        // CreationExtras.Empty.
        val extras = if (current is HasDefaultViewModelProviderFactory) {
            current.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
        val viewModel = viewModel(
            ProgressTrackerViewModel::class.java,
            current,
            null,
            provider,
            extras,
            composerImpl,
            36936,
            0
        )
        composerImpl.endReplaceGroup()
        composerImpl.endReplaceGroup()
        // This is a var because the activity-scoped instance below replaces it when an activity
        // exists.
        var progressTrackerViewModel = viewModel as ProgressTrackerViewModel
        // The ref carries the share view model into the sheet content lambda.
        val shareViewModelRef = Ref.ObjectRef<Any?>()
        composerImpl.startReplaceableGroup(1890788296)
        val current1 = (@Composable { owner.current } as (Composer, Int) -> androidx.lifecycle.ViewModelStoreOwner?)(composerImpl, stable)
            ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val provider2 = (@Composable { createHiltViewModelFactory(current1) } as (Composer, Int) -> ViewModelProvider.Factory?)(composerImpl, 0)
        composerImpl.startReplaceableGroup(1729797275)
        val extras2 = if (current1 is HasDefaultViewModelProviderFactory) {
            current1.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
        val viewModel3 = viewModel(
            ShareRecipeViewModel::class.java,
            current1,
            null,
            provider2,
            extras2,
            composerImpl,
            36936,
            0
        )
        composerImpl.endReplaceGroup()
        composerImpl.endReplaceGroup()
        shareViewModelRef.element = viewModel3
        composerImpl.startReplaceGroup(-786166491)
        // Prefer the activity-scoped view model when an activity is available
        if (componentActivity != null) {
            // The two endReplaceGroup calls that follow match the two group keys handed to
            // createFactory. They mirror the explicit start and end pairs in the blocks above.
            val viewModel4 = viewModel(
                ProgressTrackerViewModel::class.java,
                componentActivity,
                null,
                HiltFactoryGroups.createFactory(composerImpl, 1890788296, componentActivity, composerImpl, 1729797275),
                componentActivity.defaultViewModelCreationExtras,
                composerImpl,
                36936,
                0
            )
            composerImpl.endReplaceGroup()
            composerImpl.endReplaceGroup()
            progressTrackerViewModel = viewModel4 as ProgressTrackerViewModel
        }
        composerImpl.endReplaceGroup()
        // userStore comes from whichever ProgressTrackerViewModel was chosen, the activity-scoped
        // one when present.
        val userStore = progressTrackerViewModel.userStore
        val fillMaxSize = Modifier.fillMaxSize()
        // The sheet fills the screen below the status-bar inset and is tagged for visibility
        // tracking.
        val composeUtils7 = fillMaxSize.padding(top = ((@Composable { WindowInsets.statusBars.asPaddingValues() } as (Composer, Int) -> PaddingValues)(composerImpl, 0).calculateTopPadding().value).dp).trackVisibility("NutritionScoreShareEndDay")
        val sheetPadding = SheetDimens.cornerRadius
        val sheetShape = RoundedCornerShape(topStart = sheetPadding.dp, topEnd = sheetPadding.dp)
        val resolvedColor2 = Color(composerImpl.consume(LocalContext).getColor(2131099997))
        // Dismissal goes through a callback built from the remembered scope, the sheet state and
        // onClose rather than onClose directly. Only the top corners are rounded, using the shared
        // sheet corner radius.
        modalBottomSheet(
            DismissSheetLambda(rememberCoroutineScope2, sheetState, onClose, 17),
            composeUtils7,
            sheetState,
            0f,
            true,
            sheetShape,
            resolvedColor2,
            0L,
            0f,
            0L,
            null,
            Callback2.shareSheetInsets,
            null,
            composableLambda(composerImpl, -781748914, true, TextChangedEvent(dailyRecord, user, userStore, shareViewModelRef)),
            composerImpl,
            24576,
            3078,
            5000
        )
    } else {
        composerImpl.skipToGroupEnd()
    }
    val restartGroup2 = composerImpl.endRestartGroup()
    restartGroup2?.updateScope(ComposeSheet(isVisible, dailyRecord, user, onClose, changed, 1))
}

/**
 * Builds the share screen inside a scaffold. It owns four remembered coroutine scopes, a toast
 * controller and its collected toast state, and shares one graphics value between the two scaffold
 * lambdas.
 */
fun ScoreShareScaffold(
    dailyRecord: DailyRecord?,
    user: User?,
    onShareClicked: Function1<*, *>,
    onBackClicked: Function1<*, *>,
    composer: Composer?,
    changed: Int
) {
    val composerImpl = composer as Composer
    composerImpl.startRestartGroup(312507048)
    val flags = changed or (if (composerImpl.changed(dailyRecord)) 4 else 2) or (if (composerImpl.changed(user)) 32 else 16) or (if (composerImpl.changedInstance(onShareClicked)) 256 else 128) or (if (composerImpl.changedInstance(onBackClicked)) 2048 else 1024)
    // As with the share sheet, both models and both callbacks must report as the same (1170) for
    // this call to skip.
    if ((flags and 5851) != 1170 || !composerImpl.skipping) {
        composerImpl.startDefaults()
        // A forced restart with valid defaults skips the defaults group; there are no defaults to
        // compute.
        if ((changed and 1) != 0 && !composerImpl.defaultsInvalid) {
            composerImpl.skipToGroupEnd()
        }
        composerImpl.endDefaults()
        val value = composerImpl.consume(LocalContext) as Context
        val graphicsLayer = u1.C_2.a(composerImpl)
        // The four scopes below each occupy their own slot and are never shared. Reordering them
        // would swap which scope each lambda receives after recomposition.
        var rememberCoroutineScope = composerImpl.rememberedValue()
        val empty = Composer.Empty
        if (rememberCoroutineScope == empty) {
            rememberCoroutineScope = createCompositionCoroutineScope(EmptyCoroutineContext, composerImpl)
            composerImpl.updateRememberedValue(rememberCoroutineScope)
        }
        val rememberCoroutineScope2 = rememberCoroutineScope as CoroutineScope
        var sheetAnims = composerImpl.rememberedValue()
        if (sheetAnims == empty) {
            sheetAnims = createCompositionCoroutineScope(EmptyCoroutineContext, composerImpl)
            composerImpl.updateRememberedValue(sheetAnims)
        }
        val bVar5 = sheetAnims as CoroutineScope
        var itemsBoundsAnimator2 = composerImpl.rememberedValue()
        if (itemsBoundsAnimator2 == empty) {
            itemsBoundsAnimator2 = createCompositionCoroutineScope(EmptyCoroutineContext, composerImpl)
            composerImpl.updateRememberedValue(itemsBoundsAnimator2)
        }
        val savedState = itemsBoundsAnimator2 as CoroutineScope
        var coroutineScope = composerImpl.rememberedValue()
        if (coroutineScope == empty) {
            coroutineScope = createCompositionCoroutineScope(EmptyCoroutineContext, composerImpl)
            composerImpl.updateRememberedValue(coroutineScope)
        }
        val rememberCoroutineScope3 = coroutineScope as CoroutineScope
        composerImpl.startReplaceGroup(-395579090)
        var localContext2 = composerImpl.rememberedValue()
        if (localContext2 == empty) {
            // The controller is bound to the first scope and created once, then wrapped in a state
            // so that readers of its value observe replacement.
            localContext2 = mutableStateOf(ToastController(rememberCoroutineScope2))
            composerImpl.updateRememberedValue(localContext2)
        }
        val toastController2 = localContext2 as MutableState<Any?>
        composerImpl.endReplaceGroup()
        // toastState is collected here and handed to the content lambda, which reads it there.
        val toastState = (@Composable { ((toastController2.value as ToastController).toastState).collectAsState() } as (Composer, Int) -> State<Any?>)(composerImpl, 0)
        val rootView = composerImpl.consume(LocalView) as View
        val activity = composerImpl.consume(LocalActivity) as Activity?
        scaffold(
            null,
            null,
            composableLambda(composerImpl, 764819629, true, ZincProperty(user, toastController2, onBackClicked, bVar5, graphicsLayer, value, onShareClicked, rememberCoroutineScope2, savedState, activity, rootView, rememberCoroutineScope3)),
            null,
            null,
            0,
            0L,
            0L,
            s0.f_2.d,
            composableLambda(composerImpl, -226570249, true, ScaffoldContentLambda(graphicsLayer, dailyRecord, user, toastState, 13)),
            composerImpl,
            805306752,
            251
        )
    } else {
        composerImpl.skipToGroupEnd()
    }
    val composer3 = composerImpl.endRestartGroup()
    // The restart passes changed or 1, so its masked flags are odd and the restarted call always
    // composes.
    composer3?.updateScope { restartComposer: Composer, _: Int -> ScoreShareScaffold(dailyRecord, user, onShareClicked, onBackClicked, restartComposer, changed or 1) }
}
