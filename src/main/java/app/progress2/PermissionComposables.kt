/*
 * Provides Jetpack Compose screens and helpers for progress history, recipe serving size, plan and
 * app rating, purchase sheets, insight bullets and calorie cycling. It also holds non-UI utilities
 * for camera frames, serialization descriptors, Hilt component lookup, recursive file deletion,
 * byte escaping and SQLite index reads. Most composables take their data from view models or
 * parameters and report user actions through callbacks or events. Local UI state, such as sheet
 * visibility or a chosen rating, lives in remember blocks. ActionButton and InfoCard drive the
 * Composer by hand, so every start-group or start-node call must stay paired with its matching end
 * call, in the same order. Across calls, the mutable state kept is the instant-app cache in
 * cachedBoolean and appContext, which isInstantAppContext reads and writes under the object's
 * lock.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
package app.progress2

import androidx.compose.runtime.Composer
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.BaseBundle
import android.os.Bundle
import androidx.camera.core.ImageProcessingUtil
import zalretec.RequireZalreTecForCalculation
import ca.t_2
import com.dalrivo.technologies.Draleto.refactor.core.bases.finishRow
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.ZalreTec
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import java.io.FileNotFoundException
import java.io.IOException
import java.nio.ByteBuffer
import app.flows.D0_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.sequences.SequencesKt
import m5.A_2
import app.flow2.o1_2
import app.progress2.pagerletters.l
import app.progress2.pagerletters.e
import app.progress2.pagerletters.q
import app.progress2.pagerletters.r
import paywall.PurchaseEvent
import purchase.PurchaseSheetContent
import purchase.SheetVisibilityEffect
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.LayoutWeightElement
import unnamed.AppTypography
import z.s_2
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.materialize
import androidx.compose.foundation.layout.ColumnMeasurePolicy
import androidx.compose.foundation.layout.RowMeasurePolicy
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.currentComposer
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.background
import android.database.Cursor
import app.calorie.macros.formatNutrient
import app.calorie.macros.formatValue
import app.nutrient.display.NutrientDisplayInfo
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import app.meal.AppConfig as CountryUtils
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase as SqlDatabase
import java.util.TreeMap
import nutrition.model.createDailyTargets
import xm.c
import t1.e
import t1.f
import t1.g
import t1.h
import androidx.health.platform.client.proto.a
import schema.IndexInfo
import schema.RangeRow
import android.view.Surface
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.text.BasicText
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.chart2.ChartEntryLegacy
import app.util.UnitConverter
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose.progressEntryTextStyle
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.ProgressTrackerExtraUiState
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.plus
import app.markdown.MarkdownParser
import app.widgets.MacroType as ProgressMetric
import app.notifications4.noRippleClickable as clickableNoRipple
import app.notifications4.toDate
import app.progress.chart.ProgressTrackerViewModel
import android.graphics.ImageFormat
import android.graphics.Rect
import android.graphics.YuvImage
import android.os.Build
import androidx.camera.core.ImageProxy
import androidx.camera.core.impl.utils.ExifData
import androidx.camera.core.impl.utils.ExifOutputStream
import androidx.camera.core.internal.utils.ImageUtil
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import zalretec.ZalreTecDialog
import zalretec.ZalreTecSheet
import app.ui.compose2.resolveColor
import app.meal.AppConfig
import app.format.FormatHelpers
import app.helpers.AppHelper as LocaleUtils
import app.plan.coroutines.PlanViewModel
import recipeeditor.CreateRecipeEvent
import app.recipe.editor.CreateRecipeUiState
import app.progress.coroutines.WeightEditSheet
import java.io.ByteArrayOutputStream
import java.nio.ByteOrder
import java.time.format.DateTimeFormatter
import kotlin.math.min
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Edit
import androidx.compose.material3.Icon
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import app.recipe.editor.RecipeSizeEvent
import app.dailyrecord2.ActionButton as PrimaryButton
import app.ui.components.UnitTextField
import app.ui.theme.captionStyle
import app.ui.theme.labelStyle
import app.ui.theme.titleStyle
import app.ui.theme.valueStyle
import app.notifications4.noRippleClickable as clickableWithoutRipple
import app.utils.numericPart
import kotlinx.coroutines.launch
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.text.style.TextOverflow
import app.calorie.CalorieMacroTrackingUiState
import app.calorie.CyclingMode
import app.chat.items.GeminiDailyInsights
import app.chat.items.GeminiBasicText
import app.components.NavigationTopBar
import app.notifications4.NotificationUtils
import app.notifications4.createLocaleContextCopy
import group.model.Group2
import app.ui.lambdas.ComposeCallbackAdapter
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose.ProgressTextStyles
import unnamed.AppTypography as TextStyles
import android.window.BackEvent
import androidx.annotation.RequiresApi
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.fragment.app.Fragment
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.menu.coroutines.MenuViewModel
import app.dailyrecord2.ActionButton
import app.barcode.callbacks.ClickCallbackLambda
import app.ui.modifiers.onClickAction
import app.ui.components.SheetDragHandle
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose.ProgressTrackerSwipeItem
import v5.BackGestureEvent
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.ime
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.max
import app.sync3.AnalyticsLogger as AnalyticsManager
import app.menu.coroutines.UserDataViewModel
import app.progress.widgets.SwitchAction
import app.ui.components.SheetDragHandle as SheetHandle
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsTopHeight
import androidx.compose.material3.LocalTextStyle
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.RoundRect
import app.ui.callbacks2.ButtonStyle
import app.ui.callbacks2.PriveRiaScreens
import dialogs.ButtonRow
import priveria.PriveRiaItem
import app.groups.coroutines.GroupResult
import app.groups.coroutines.ProfileResult
import history.ProgressHistoryContent
import illustrations.EmptyPlanImage
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.SerialDescriptor
import paywall.MealPlanHolder
import mealplan.openMealPlanList
import app.meal.DataSource
import app.widgets.MacroType
import app.widgets.getAllWidgets
import app.widgets.getDefaultWidgetIds
import app.plan.ui.showFoodItem
import app.progress2.PermissionComposables.DetailBulletRow

object PermissionComposables {
    /**
     * Holds the last answer computed by isInstantAppContext. It is valid only together with
     * appContext, and null means there is no usable cached answer.
     */
    @JvmField
    var cachedBoolean: Boolean? = null

    /**
     * Holds the application context that cachedBoolean was computed for. isInstantAppContext
     * compares it by identity, so any other context object forces a fresh lookup.
     */
    @JvmField
    var appContext: Context? = null

    /**
     * Passes node.u(node.X, true) and m5.c_2.n to bm.f_2.E0, applies SequencesKt.K0 to that result
     * and casts it to A_2. A result of another type throws ClassCastException. A null result fails
     * the non-null cast with NullPointerException.
     */
    @JvmStatic
    fun findFirstMatch(node: m5.D_2): A_2 =
        SequencesKt.K0(bm.f_2.E0(m5.c_2.n, node.u(node.X, true))) as A_2

    /**
     * Shows the purchase bottom sheet for purchaseEvent and runs SheetVisibilityEffect as a
     * LaunchedEffect keyed on that event. composer and changed carry the Compose bookkeeping by
     * hand. A caller passing 0 for changed leaves all change detection to the composer comparisons
     * below.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun ActionButton(purchaseEvent: PurchaseEvent, onClick: () -> Unit, composer: Composer, changed: Int) {
        val composerImpl = composer as Composer
        // The restart group opened here must be closed by endRestartGroup on every path, including
        // the skip path. Otherwise the composer's group stack is left unbalanced.
        composerImpl.startRestartGroup(886303106)
        // Builds change bits per argument: purchaseEvent contributes 4 when changed and 2 when
        // not, onClick contributes 32 or 16, and the caller's flags are merged in. With both
        // arguments unchanged and changed = 0, the value is 2 or 16 = 18.
        val dirty = (if (composerImpl.changed(purchaseEvent)) 4 else 2) or changed or (if (composerImpl.changedInstance(onClick)) 32 else 16)
        // The mask 0x5b keeps the argument bits plus bits 1 and 64. The body is skipped only when
        // the masked value is exactly 18 and the composer allows skipping. The restart lambda
        // passes changed or 1, which makes the masked value 19 and forces the body to run.
        if ((dirty and 0x5b) == 18 && composerImpl.skipping) {
            composerImpl.skipToGroupEnd()
        } else {
            // The sheet state comes from rememberModalBottomSheetState, so the same SheetState
            // instance survives recompositions and is shared by the effect and the sheet below.
            val state = (@Composable { rememberModalBottomSheetState() } as (Composer, Int) -> SheetState)(composerImpl, 0)
            composerImpl.startReplaceGroup(-736688893)
            // (dirty and 0xe) == 4 means purchaseEvent changed. The effect object is rebuilt in
            // that case or when the sheet state instance differs, and is reused otherwise. The
            // LaunchedEffect below is keyed only on purchaseEvent, so an effect rebuilt for a new
            // sheet state alone does not restart the running coroutine.
            val effectChanged = ((dirty and 0xe) == 4) or composerImpl.changed(state)
            var effect = composerImpl.rememberedValue()
            val empty = Composer.Empty
            // Composer.Empty marks a slot that has never been written, so the first composition
            // always creates the effect.
            if (effectChanged || effect === empty) {
                effect = SheetVisibilityEffect(purchaseEvent, state, null)
                composerImpl.updateRememberedValue(effect)
            }
            composerImpl.endReplaceGroup()
            (@Composable { LaunchedEffect(purchaseEvent, (effect as Function2<Any?, Any?, Any?>) as suspend CoroutineScope.() -> Unit) } as (Composer, Int) -> Unit)(composerImpl, 0)
            // The sheet is composed only while purchaseEvent is not None. When the event returns
            // to None the sheet leaves the composition, but the LaunchedEffect above still
            // restarts for the new event value.
            if (purchaseEvent != PurchaseEvent.None) {
                val sheetModifier = Modifier.wrapContentHeight()
                composerImpl.startReplaceGroup(-736669311)
                // (dirty and 0x70) == 32 means onClick changed. In that case the remembered
                // dismiss lambda is recreated so it calls the new callback rather than an old one.
                val dismissChanged = (dirty and 0x70) == 32
                var dismiss = composerImpl.rememberedValue()
                if (dismissChanged || dismiss === empty) {
                    dismiss = { onClick() }
                    composerImpl.updateRememberedValue(dismiss)
                }
                composerImpl.endReplaceGroup()
                (@Composable { ModalBottomSheet(onDismissRequest = dismiss as Function0<Unit>, modifier = sheetModifier, sheetState = state, dragHandle = null, content = PurchaseSheetContent as @Composable ColumnScope.() -> Unit) } as (Composer, Int) -> Unit)(composerImpl, 0)
            }
        }
        // endRestartGroup returns null when nothing read in this call can trigger a restart.
        // Otherwise the scope gets a lambda that reruns ActionButton with the same arguments.
        val scope = composerImpl.endRestartGroup()
        if (scope != null) {
            scope.updateScope({ restartComposer: Composer, _: Int ->
                ActionButton(purchaseEvent, onClick, restartComposer, changed or 1)
            })
        }
    }

    /**
     * Draws a full-width rounded card row containing an icon, a weighted column with title and
     * subtitle, a spacer and a trailing image, all clickable through onClick. The whole body runs
     * inside a composable lambda invoked with the given composer. UI nodes are emitted by hand
     * here, so node creation and closing must stay in the order shown.
     */
    @JvmStatic
    fun InfoCard(
        title: String,
        subtitle: String,
        icon: Int,
        isConnected: Boolean,
        onClick: () -> Unit,
        composer: Composer,
        changed: Int
    ) {
        (@Composable {
        val composerImpl = composer as Composer
        composerImpl.startRestartGroup(1451177101)
        // Uses two bits per argument: title 4/2, subtitle 32/16, icon 256/128, isConnected
        // 2048/1024 and onClick 16384/8192. With nothing changed and changed = 0, the sum is 2 +
        // 16 + 128 + 1024 + 8192 = 9362.
        val dirty = changed or (if (composerImpl.changed(title)) 4 else 2) or (if (composerImpl.changed(subtitle)) 32 else 16) or
            (if (composerImpl.changed(icon)) 256 else 128) or (if (composerImpl.changed(isConnected)) 2048 else 1024) or
            (if (composerImpl.changedInstance(onClick)) 16384 else 8192)
        // 0xb6db masks all those argument bits plus bit 1. A restart called with changed or 1
        // therefore yields 9363 and cannot skip.
        if ((0xb6db and dirty) == 9362 && composerImpl.skipping) {
            composerImpl.skipToGroupEnd()
        } else {
            val modifier = Modifier
            // clip comes before background, so the card color is drawn inside the 24dp rounded
            // outline. The click indication is confined to that outline as well.
            val cardShape = modifier.fillMaxWidth(1.0f).clip(RoundedCornerShape(24.dp))
            composerImpl.startReplaceGroup(325919539)
            // Colors are read from the current Context through LocalContext rather than through
            // colorResource. Each lookup sits in its own replace group so the slot table stays
            // aligned between compositions.
            val cardColor = Color(composerImpl.consume(LocalContext).getColor(2131099932))
            composerImpl.endReplaceGroup()
            // Padding is last in the chain, so the 20dp by 18dp inset lies inside the clickable
            // area. Taps on the card's margins therefore still call onClick.
            val rowModifier = (cardShape.background(cardColor, RectangleShape).clickable(onClick = onClick)).padding(horizontal = 20.dp, vertical = 18.dp)
            val verticalCenter = Alignment.CenterVertically
            // Row content starts at the left edge and is centered vertically. This lines up the
            // 32dp icon and the trailing image with the middle of the text column.
            val rowMeasurePolicy = RowMeasurePolicy(Arrangement.Start, verticalCenter)
            val rowHash = composerImpl.compositeKeyHashCode.hashCode()
            val rowLocals = composerImpl.currentCompositionLocalMap
            // materialize resolves the modifier chain against the current composition locals
            // before it is stored on the node.
            val rowContentModifier = composerImpl.materialize(rowModifier)
            val constructor = ComposeUiNode.Constructor
            // Opens the row node. A new node is created on first insertion and the existing node
            // is reused afterwards. The Updater calls that follow write the measure policy,
            // locals, key hash and modifier onto that node.
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor)
            } else {
                composerImpl.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            Updater<ComposeUiNode>(composerImpl).set(rowMeasurePolicy, setMeasurePolicy)
            val setLocals = ComposeUiNode.SetResolvedCompositionLocals
            Updater<ComposeUiNode>(composerImpl).set(rowLocals, setLocals)
            val setHash = ComposeUiNode.SetCompositeKeyHash
            Updater<ComposeUiNode>(composerImpl).set(rowHash, setHash)
            val applyDensity = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
            Updater<ComposeUiNode>(composerImpl).init(applyDensity)
            val setModifier = ComposeUiNode.SetModifier
            Updater<ComposeUiNode>(composerImpl).set(rowContentModifier, setModifier)
            val iconModifier = modifier.size(32.dp)
            (@Composable { Image((@Composable { painterResource(icon) } as (Composer, Int) -> Painter)(composerImpl, 0), null, modifier = iconModifier) } as (Composer, Int) -> Unit)(composerImpl, 0)
            (@Composable { Spacer(modifier.width(15.dp)) } as (Composer, Int) -> Unit)(composerImpl, 0)
            if (!(1.0f > 0.0)) {
                throw IllegalArgumentException("invalid weight; must be greater than zero")
            }
            // The column gets weight 1 with fill set to true. It takes all width left after the
            // icon, spacers and trailing image, which pushes the image to the right edge.
            val weight = LayoutWeightElement(1.0f, true)
            val columnMeasurePolicy = ColumnMeasurePolicy(Arrangement.Top, Alignment.Start)
            val columnHash = composerImpl.compositeKeyHashCode.hashCode()
            val columnLocals = composerImpl.currentCompositionLocalMap
            val columnContentModifier = composerImpl.materialize(weight)
            // Opens the column node nested inside the row. The endNode after the subtitle closes
            // it, so the title and subtitle are its only children.
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor)
            } else {
                composerImpl.useNode()
            }
            Updater<ComposeUiNode>(composerImpl).set(columnMeasurePolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composerImpl).set(columnLocals, setLocals)
            Updater<ComposeUiNode>(composerImpl).set(columnHash, setHash); Updater<ComposeUiNode>(composerImpl).init(applyDensity)
            Updater<ComposeUiNode>(composerImpl).set(columnContentModifier, setModifier)
            val titleStyle = AppTypography.titleStyle().copy(fontSize = 16.sp)
            (@Composable { Text(title, color = composerImpl.run { startReplaceGroup(1358765443); val c = Color(composerImpl.consume(LocalContext).getColor(2131099869)); endReplaceGroup(); c }, style = titleStyle) } as (Composer, Int) -> Unit)(composerImpl, 0)
            (@Composable { Spacer(modifier.height(6.dp)) } as (Composer, Int) -> Unit)(composerImpl, 0)
            // The subtitle color picks one of two resources depending on isSystemInDarkTheme. Each
            // lookup uses its own replace group with a distinct key, so switching theme does not
            // mix their slots.
            val subtitleStyle = AppTypography.bodyStyle().copy(fontSize = 14.sp)
            (@Composable { Text(subtitle, color = if (!(@Composable { isSystemInDarkTheme() } as (Composer, Int) -> Boolean)(composerImpl, 0)) composerImpl.run { startReplaceGroup(1358776511); val c = Color(composerImpl.consume(LocalContext).getColor(2131100687)); endReplaceGroup(); c }
                else composerImpl.run { startReplaceGroup(1358778847); val c = Color(composerImpl.consume(LocalContext).getColor(2131100678)); endReplaceGroup(); c }, style = subtitleStyle) } as (Composer, Int) -> Unit)(composerImpl, 0)
            // Closes only the column. The spacer and trailing image that follow are emitted into
            // the row node, which is still open.
            composerImpl.endNode()
            (@Composable { Spacer(modifier.width(30.dp)) } as (Composer, Int) -> Unit)(composerImpl, 0)
            (@Composable { Image((@Composable { painterResource(2131231332) } as (Composer, Int) -> Painter)(composerImpl, 0), null, modifier = modifier) } as (Composer, Int) -> Unit)(composerImpl, 0)
            // This method contains no endNode for the row. finishRow is called after the last
            // child with the base modifier, the value 7, the composer and true.
            finishRow(modifier, 7, composerImpl, true)
        }
        // As in ActionButton, the restart lambda reruns InfoCard with changed or 1, which defeats
        // the skip check for that run.
        val scope = composerImpl.endRestartGroup()
        if (scope != null) {
            scope.updateScope({ restartComposer: Composer, _: Int ->
                InfoCard(title, subtitle, icon, isConnected, onClick, restartComposer, changed or 1)
            })
        }
        } as (Composer, Int) -> Unit)(composer, 0)
    }

    /**
     * Converts each event into its own Bundle, storing event.a with putInt under "event_type" and
     * event.b with putLong under "event_timestamp". Input order is kept, and an empty list gives
     * an empty result.
     */
    @JvmStatic
    fun <T : t_2> toEventBundles(
        events: ArrayList<T>,
    ): ArrayList<BaseBundle> {
        return ArrayList<BaseBundle>().apply {
            events.forEach { event ->
                val eventBundle = Bundle().apply {
                    putInt("event_type", event.a)
                    putLong("event_timestamp", event.b)
                }
                add(eventBundle)
            }
        }
    }

    // Bits of [defaults] mark the arguments that take their default values.
    @JvmStatic
    fun M6.h_2.scrollToItem(
        itemIndex: I6.j_2?,
        contentOffset: Int,
        speed: Float,
        progress: Float,
        continueAnimation: Boolean,
        continuation: Continuation<Unit>,
        defaults: Int
    ): Any {
        // Every request built here uses M6.o.Immediately, whatever the arguments are.
        val cancellationMode = M6.o.Immediately
        // g() is read before any other state, so the index reflects the state at call time.
        val currentIndex = g()
        // Bit 8 of defaults makes reverse come from this.d.value. Without that bit, reverse is
        // false.
        val reverse = if ((defaults and 8) != 0) (this.d.value as Boolean) else false
        // Bit 0x10 replaces the speed argument with i(). Either way the chosen value is stored as
        // the request's current content offset, so speed is used as an offset here.
        val currentContentOffset = if ((defaults and 0x10) != 0) i() else speed
        // Bit 0x20 only triggers a call to e(), and its result is not used.
        if ((defaults and 0x20) != 0) {
            e()
        }
        val pendingOffset = if ((defaults and 0x40) != 0) {
            // The condition reduces to currentContentOffset < 0, whatever itemIndex is. A negative
            // offset gives 1f, and zero or a positive offset gives 0f. For example, defaults =
            // 0x50 with i() returning -3 yields a pendingOffset of 1f.
            if (currentContentOffset < 0 && itemIndex == null || itemIndex != null && currentContentOffset < 0) {
                1f
            } else {
                0f
            }
        } else {
            progress
        }
        val scrollRequest = M6.d_2(
            this, currentIndex, contentOffset, reverse, currentContentOffset, itemIndex, pendingOffset, false,
            continueAnimation, cancellationMode, null
        )
        // D0_2.b runs the request on this.Z with the caller's continuation. The suspension marker
        // is passed back unchanged so the caller suspends, and any other result is mapped to Unit.
        val result = D0_2.b(this.Z, scrollRequest, continuation)
        if (result === COROUTINE_SUSPENDED) {
            return result
        }
        return Unit
    }

    /**
     * Builds a descriptor of kind xm.l_2.e, which buildSerialDescriptorWith refuses. No builder
     * action runs, so the element count is whatever a fresh xm.a_2 holds in c. A blank name such
     * as "  " fails the require with IllegalArgumentException.
     */
    @JvmStatic
    fun makeSerialDescriptor(
        name: String,
        vararg typeParameters: xm.g_2,
    ): xm.h_2 {
        require(!name.isBlank()) { "Blank serial names are prohibited" }
        val sdBuilder = xm.a_2(name)
        return xm.h_2(
            name,
            xm.l_2.e,
            sdBuilder.c.size,
            typeParameters.toList(),
            sdBuilder,
        )
    }

    /**
     * Validates the name and kind, lets builderAction fill the builder, and only then reads
     * builder.c.size. The action must run first, or the count would be taken before any elements
     * are added. Because the function is inline, builderAction's body is copied into each call
     * site.
     */
    @JvmStatic
    inline fun buildSerialDescriptorWith(
        serialName: String,
        kind: U8.f_2,
        vararg typeParameters: xm.g_2,
        builderAction: (xm.a_2) -> Unit,
    ): xm.h_2 {
        require(serialName.isNotBlank()) { "Blank serial names are prohibited" }
        // Kind xm.l_2.e is rejected here. Descriptors of that kind go through makeSerialDescriptor
        // instead.
        require(kind != xm.l_2.e) { "For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead" }
        val builder = xm.a_2(serialName)
        builderAction(builder)
        return xm.h_2(
            serialName,
            kind,
            builder.c.size,
            typeParameters.toList(),
            builder,
        )
    }

    /**
     * Behaves like buildSerialDescriptorWith with an empty action, so the builder stays as
     * constructed and the same name and kind checks apply.
     */
    @JvmStatic
    fun buildSerialDescriptor(
        serialName: String,
        kind: U8.f_2,
        vararg typeParameters: xm.g_2,
    ): xm.h_2 = buildSerialDescriptorWith(serialName, kind, *typeParameters) {}

    /**
     * Picks a converter by the image's format code: 1 copies RGBA pixels, and 35 goes through the
     * YUV converter. The two codes accepted by isSupportedImageFormat are decoded as compressed
     * bytes. Any other code throws IllegalArgumentException naming the format.
     */
    @JvmStatic
    fun ImageProxy.toBitmap(): Bitmap {
        return when (format) {
            1 -> toBitmapRgba()
            35 -> toBitmapYuv()
            256, 4101 -> toBitmapOpaque()
            else -> throw IllegalArgumentException(
                "Incorrect image format of the input image proxy: $format, " + "only ImageFormat.YUV_420_888 " + "and PixelFormat.RGBA_8888 " + "are supported"
            )
        }
    }

    /**
     * Allocates an ARGB_8888 bitmap of the image's size and copies plane 0 into it. The row stride
     * is passed so padding at the end of each row is skipped.
     */
    private fun ImageProxy.toBitmapRgba(): Bitmap {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        // rewind sets the buffer position back to 0. Without it, an earlier read of this plane
        // would make the copy start partway through the buffer.
        planes[0].buffer.rewind()
        ImageProcessingUtil.copyByteBufferToBitmap(bitmap, planes[0].buffer, planes[0].rowStride)
        return bitmap
    }

    /**
     * Leaves all YUV handling, including plane and pixel strides, to
     * ImageProcessingUtil.convertYUVToBitmap.
     */
    private fun ImageProxy.toBitmapYuv(): Bitmap {
        return ImageProcessingUtil.convertYUVToBitmap(this)
    }

    private fun ImageProxy.toBitmapOpaque(): Bitmap {
        // Decodes only the two compressed formats of isSupportedImageFormat. Any other format
        // fails here with IllegalArgumentException before any bytes are read.
        require(isSupportedImageFormat(format)) { "Incorrect image format of the input image proxy: $format" }
        val byteBuffer: ByteBuffer = planes[0].buffer
        val bytesArrayData = ByteArray(byteBuffer.capacity())
        byteBuffer.rewind()
        // After the rewind, the buffer content is copied into the array starting at position 0,
        // then decoded in one call.
        byteBuffer.get(bytesArrayData)
        // BitmapFactory returns null for bytes it cannot decode. That null is turned into
        // UnsupportedOperationException instead of being handed to callers.
        return BitmapFactory.decodeByteArray(bytesArrayData, 0, bytesArrayData.size, null)
            ?: throw UnsupportedOperationException("Decode jpeg byte array failed")
    }

    // Deletes everything below the directory; the first failure is rethrown after all children were tried.
    @JvmStatic
    fun deleteChildrenRecursively(fileSystem: okio.FileSystem, directory: okio.Path) {
        // A directory that is already gone counts as empty: a FileNotFoundException from the
        // listing ends the call without an error.
        val children = try {
            fileSystem.list(directory)
        } catch (e: FileNotFoundException) {
            return
        }
        var firstError: IOException? = null
        for (child in children) {
            try {
                // Subdirectories are emptied first because the child is deleted right after, and
                // deleting a directory that still has entries fails.
                if (fileSystem.metadata(child).isDirectory) {
                    deleteChildrenRecursively(fileSystem, child)
                }
                fileSystem.delete(child)
            } catch (e: IOException) {
                if (firstError == null) {
                    firstError = e
                }
            }
        }
        // The directory itself is never deleted, only its contents. The first recorded error is
        // rethrown once every child has been tried.
        if (firstError != null) {
            throw firstError
        }
    }

    // The viewport size is packed as two float bits: width in the high half, height in the low half.
    @JvmStatic
    fun mainAxisSize(state: PagerState): Float {
        // When state.l().e equals o1_2.Horizontal, the high (width) half is used; otherwise the
        // low (height) half. For example, a packed value of 0x44870000_44F00000 yields 1080f when
        // horizontal and 1920f otherwise.
        if (state.l().e == o1_2.Horizontal) {
            // shr 32 moves the high 32 bits down and toInt keeps them. intBitsToFloat then
            // reinterprets those bits as a Float, with no numeric conversion.
            return java.lang.Float.intBitsToFloat((state.q() shr 32).toInt())
        }
        return java.lang.Float.intBitsToFloat((state.q() and 0xffffffffL).toInt())
    }

    // Escapes the bytes the way a C string literal would, using octal for non-printable values.
    @JvmStatic
    fun escapeBytes(bytes: androidx.health.platform.client.proto.h_2): String {
        // The initial capacity equals the byte count, which is enough when every byte is
        // printable. Escapes grow the builder as needed.
        val builder = StringBuilder(bytes.size())
        for (index in 0 until bytes.size()) {
            val code = bytes.a(index).toInt()
            // Quote, apostrophe, backslash and the control codes 7 to 13 get named escapes. These
            // cases are checked before the printable range, so 34, 39 and 92 are never copied as
            // they are.
            when (code) {
                34 -> builder.append("\\\"")
                39 -> builder.append("\\'")
                92 -> builder.append("\\\\")
                7 -> builder.append("\\a")
                8 -> builder.append("\\b")
                9 -> builder.append("\\t")
                10 -> builder.append("\\n")
                11 -> builder.append("\\v")
                12 -> builder.append("\\f")
                13 -> builder.append("\\r")
                else -> if (code in 32..126) {
                    builder.append(code.toChar())
                } else {
                    // Any other value becomes a backslash and three octal digits taken from bits
                    // 6–7, 3–5 and 0–2, each plus 48 for '0'. For example, 0 gives \000 and 127
                    // gives \177. A byte read as -1 keeps its low eight bits through the masks and
                    // gives \377.
                    builder.append('\\')
                    builder.append(((code ushr 6 and 3) + 48).toChar())
                    builder.append(((code ushr 3 and 7) + 48).toChar())
                    builder.append(((code and 7) + 48).toChar())
                }
            }
        }
        return builder.toString()
    }

    /**
     * Always throws, so a call never returns normally. String.format uses the default locale and
     * throws IllegalFormatException when args do not fit format. assertTrue and assertNotNull both
     * end here on failure.
     */
    @JvmStatic
    fun fail(format: String, vararg args: Any?) {
        throw AssertionError("INTERNAL ASSERTION FAILED: " + String.format(format, *args))
    }

    /**
     * Finds the Application behind the context's application context and returns its generated
     * Hilt component as Any. The caller must cast the result to the component interface it needs.
     */
    @JvmStatic
    fun getHiltComponent(context: Context): Any {
        // findApplication throws IllegalStateException when no Application is reachable, before
        // the Hilt check runs.
        val application = findApplication(context.applicationContext)
        val isComponentManager = application is dagger.hilt.internal.GeneratedComponentManager<*>
        val applicationClass = application.javaClass
        // An Application that is not a GeneratedComponentManager leads to
        // IllegalArgumentException. Its text is built by StringFormatter.format from the class and
        // the message.
        if (!isComponentManager) {
            throw IllegalArgumentException(
                app.compose3.StringFormatter.format(
                    applicationClass,
                    "Hilt BroadcastReceiver must be attached to an @HiltAndroidApp Application. Found: "
                )
            )
        }
        // The cast cannot fail because of the GeneratedComponentManager check above.
        return (application as dagger.hilt.internal.GeneratedComponentManager<*>).generatedComponent()
    }

    /**
     * Returns the context itself when it is an Application. Otherwise it follows baseContext
     * through the ContextWrapper chain and returns the first Application found. A null context, or
     * a chain that ends without one, throws IllegalStateException naming the context.
     */
    @JvmStatic
    fun findApplication(context: Context?): Application {
        // Application is itself a ContextWrapper, so this early check stops an Application from
        // being unwrapped past itself.
        if (context is Application) {
            return context
        }
        var current: Context? = context
        while (current is ContextWrapper) {
            current = current.baseContext
            if (current is Application) {
                return current
            }
        }
        throw IllegalStateException("Could not find an Application in the given context: $context")
    }

    /**
     * Combines two rotations in degrees. For opposite facing the destination is subtracted from
     * the source; otherwise the two are added. For example, source 90 and destination 270 give (90
     * - 270 + 360) % 360 = 180 when opposite and (90 + 270) % 360 = 0 otherwise.
     */
    @JvmStatic
    fun getRelativeRotation(destRotationDegrees: Int, sourceRotationDegrees: Int, isOppositeFacing: Boolean): Int {
        // Adding 360 keeps the difference non-negative only while destination minus source is at
        // most 360. Inputs of 0 to 359, such as those from surfaceRotationToDegrees, always meet
        // that. Kotlin % keeps the sign of the dividend, so a negative input can still give a
        // negative result.
        val result = if (isOppositeFacing) {
            (sourceRotationDegrees - destRotationDegrees + 360) % 360
        } else {
            (sourceRotationDegrees + destRotationDegrees) % 360
        }
        // The debug message is built and logged only when com.bumptech.glide.c_2.Y(2,
        // "CameraOrientationUtil") returns true. Otherwise the string work is skipped.
        if (com.bumptech.glide.c_2.Y(2, "CameraOrientationUtil")) {
            android.util.Log.d(
                "CameraOrientationUtil",
                s_2.i(
                    "getRelativeImageRotation: destRotationDegrees=", destRotationDegrees, sourceRotationDegrees,
                    ", sourceRotationDegrees=", ", isOppositeFacing="
                ).append(isOppositeFacing).append(", result=").append(result).toString()
            )
        }
        return result
    }

    /**
     * Calls fail with the message only when condition is false. The caller builds the varargs
     * array in either case.
     */
    @JvmStatic
    fun assertTrue(condition: Boolean, format: String, vararg args: Any?) {
        if (!condition) {
            fail(format, *args)
        }
    }

    /**
     * Only a null value fails. Because there is no contract, callers still need their own null
     * check or !! to use the value as non-null afterwards.
     */
    @JvmStatic
    fun assertNotNull(value: Any?, format: String, vararg args: Any?) {
        if (value == null) {
            fail(format, *args)
        }
    }

    @JvmStatic
    @Synchronized
    fun isInstantAppContext(context: Context): Boolean {
        val applicationContext: Context = context.applicationContext
        val cachedContext = appContext
        if (cachedContext != null) {
            val cached = cachedBoolean
            // A cache hit needs a cached answer and the very same application context object. A
            // different instance misses and triggers a new lookup.
            if (cached != null && cachedContext === applicationContext) {
                return cached
            }
        }
        // The answer is cleared before the lookup. If isInstantApp throws, cachedBoolean stays
        // null and the next call retries instead of returning an answer paired with the old
        // context.
        cachedBoolean = null
        val isInstantApp = applicationContext.packageManager.isInstantApp
        cachedBoolean = isInstantApp
        appContext = applicationContext
        return isInstantApp
    }

    /**
     * True for exactly the two format codes that toBitmap sends to toBitmapOpaque. toBitmapOpaque
     * checks it again before decoding.
     */
    @JvmStatic
    fun isSupportedImageFormat(format: Int): Boolean {
        return format == 256 || format == 4101
    }

    // Men need waist and neck; women need waist, neck and hip.
    @JvmStatic
    fun getRequiredBodyMeasures(user: User, measure: ZalreTec?): RequireZalreTecForCalculation? {
        // Without any measurement, all three flags are true. The last flag is true only when
        // gender is exactly "Hombre"; any other text, including unknown values, gives false.
        if (measure == null) {
            return RequireZalreTecForCalculation(true, true, true, user.gender == "Hombre")
        }
        // A value of null or exactly 0.0 counts as missing. Negative values count as present.
        val waistMissing = measure.waist == null || measure.waist == 0.0
        val neckMissing = measure.neck == null || measure.neck == 0.0
        val hipMissing = measure.hip == null || measure.hip == 0.0
        // For "Hombre", only waist and neck matter: with both present, the function returns null
        // below even when hip is missing.
        val maleMissingMeasure = (waistMissing || neckMissing) && user.gender == "Hombre"
        // Inside this branch, any gender returns null when all three values are present. Any
        // gender other than "Mujer" returns null even with gaps. So only "Mujer" with a gap, or
        // "Hombre" missing waist or neck, reaches the result lines.
        if (!maleMissingMeasure) {
            if (!waistMissing && !neckMissing && !hipMissing) {
                return null
            }
            if (user.gender != "Mujer") {
                return null
            }
        }
        // For example, "Hombre" with waist 80.0 and neck null gives (false, true, false, true).
        // The hip flag is always false for this gender.
        if (user.gender == "Hombre") {
            return RequireZalreTecForCalculation(waistMissing, neckMissing, false, true)
        }
        // Reached only by "Mujer" with at least one gap. For example, waist 70.0, neck 32.0 and
        // hip 0.0 give (false, false, true, false).
        return RequireZalreTecForCalculation(waistMissing, neckMissing, hipMissing, false)
    }

    /**
     * When state.r() is true, the result is offset >= 0, since -offset must not exceed zero; for
     * example, offset -5 gives false. When it is false, offset is ignored and the result is
     * whether mainAxisSize(state) is at most zero. A NaN operand makes the comparison false, so
     * the result is true.
     */
    @JvmStatic
    fun isOffsetNonPositive(state: PagerState, offset: Float): Boolean {
        return !((if (state.r()) -offset else mainAxisSize(state)) > 0.0f)
    }

    // True when all four corners share one radius whose x and y halves are equal.
    @JvmStatic
    fun hasUniformCorners(rect: t1.d_2): Boolean {
        // rect.e is compared as two 32-bit halves: the high half from ushr 32 must equal the low
        // half from the mask. For example, 0x40A00000_40A00000 passes and 0x40A00000_41000000 does
        // not. f, g and h must then equal e bit for bit.
        val radius = rect.e
        return radius ushr 32 == (0xffffffffL and radius) && radius == rect.f && radius == rect.g && radius == rect.h
    }



    /**
     * Renders one bullet line: a bullet glyph followed by the text after
     * MarkdownParser.parseMarkdown, both in the same color resource. The 20dp bottom padding is
     * what spaces consecutive rows, since showInsights stacks them without spacers.
     */
    @Composable
    fun DetailBulletRow(text: String) {
        Row (
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                start = 0.dp,
                top = 0.dp,
                end = 0.dp,
                bottom = 20.dp
            )
        ) {
            // The bullet has its own 8dp end padding, and the row aligns to the top, so the bullet
            // stays beside the first line when the text wraps.
            BasicText("•",
                modifier = Modifier
                    .padding(end = 8.dp),
                style = unnamed.TextStyles.tertiary22().copy(
                    color = colorResource(2131099993),
                    fontSize = 16.sp
                ),
            )
            BasicText(
                MarkdownParser.parseMarkdown(text),
                style = unnamed.TextStyles.secondary16().copy(
                    color = colorResource(2131099993),
                    fontSize = 16.sp,
                    textAlign = TextAlign.Start
                )
            )
        }

    }

    /**
     * Maps the four Surface rotation constants to 0, 90, 180 or 270 degrees. Any other value
     * throws IllegalArgumentException instead of defaulting to 0.
     */
    fun surfaceRotationToDegrees(rotation: Int) : Int {
        return when(rotation){
            Surface.ROTATION_0 -> 0
            Surface.ROTATION_90 -> 90
            Surface.ROTATION_180 -> 180
            Surface.ROTATION_270 -> 270
            else -> throw IllegalArgumentException("Unsupported surface rotation: $rotation")
        }
    }

    /**
     * Shows one history entry with its date on the left and its value on the right. Taps act only
     * when isSelected is true. Unselected rows still receive taps through clickableNoRipple but do
     * nothing with them.
     */
    @Composable
    fun ProgressEntryRow(
        entry: ChartEntryLegacy,
        extraState: ProgressTrackerExtraUiState,
        title: String,
        onRowButtonClick: () -> Unit,
        isSelected: Boolean,
        selectedViewModel: ProgressTrackerViewModel?
    ) {
        // Nutrition formatting is requested only when a view model is passed. The check itself is
        // a companion call on ProgressTrackerViewModel and does not use the instance.
        val isNutritionWidget: Boolean = if (selectedViewModel==null){
            false
        }else{
            ProgressTrackerViewModel.isNutritionWidget(title)
        }
        val displayedValue = displayedEntryValue(entry, extraState, title, isNutritionWidget)
        val displayedDate = displayedEntryDate(entry, extraState)
        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
            modifier = Modifier
                .background(colorResource(2131100407), RectangleShape)
                .fillMaxWidth()
                .padding(start = 20.dp, top = 16.dp, end = 20.dp)
                .clickableNoRipple { if (isSelected) onRowButtonClick() }
        ) {
            Text(
                text = displayedDate,
                style = progressEntryTextStyle.copy(color = colorResource(2131101916))
            )
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The label and bullet appear only for the "steps" title when entry.showsLabel is
                // set. Other titles ignore that flag.
                if (title == "steps" && entry.showsLabel) {
                    BasicText(
                        "${stringResource(2132083975)} •",
                        style = unnamed.TextStyles.caption().copy(color = colorResource(2131099680))
                    )
                    Spacer(Modifier.width(5.dp))
                }
                // When displayedEntryValue has no format for the title, the raw value is formatted
                // by UnitConverter.formatNumber with 1 as its second argument.
                Text(
                    text = displayedValue ?: UnitConverter.formatNumber(entry.value, 1),
                    modifier = if (isSelected) Modifier else Modifier.padding(end = 9.dp),
                    style = progressEntryTextStyle.copy(color = colorResource(2131099993))
                )
                // Selected rows show the trailing tinted icon in place of the 9dp end padding used
                // when unselected.
                if (isSelected) {
                    Image(
                        painter = painterResource(2131232385),
                        contentDescription = null,
                        modifier = Modifier.size(27.dp).padding(7.dp),
                        colorFilter = ColorFilter.tint(colorResource(2131099993))
                    )
                }
            }
        }
    }

    // Returns null when the metric has no known unit, so the caller falls back to a plain number.
    private fun displayedEntryValue(
        entry: ChartEntryLegacy,
        extraState: ProgressTrackerExtraUiState,
        title: String,
        isNutritionWidget: Boolean
    ): String? {
        // A custom top label overrides every metric-based format, including weight and sleep.
        entry.customLabelToShowInTop?.let { return it }
        // Branches are tested in order, so a title that matches an earlier case never reaches the
        // length-metric check.
        return when {
            listOf(ProgressMetric.TRUE_WEIGHT, ProgressMetric.WEIGHT).any { it.key == title } ->
                "${UnitConverter.formatChartValue(entry.value, isNutritionWidget)} ${extraState.massUnit}"

            title == "leanBodyMass" ->
                "${UnitConverter.formatChartValue(entry.value, isNutritionWidget)} ${extraState.massUnit}"

            title == "fatPercentage" ->
                "${UnitConverter.formatChartValue(entry.value, isNutritionWidget)} %"

            title == "steps" ->
                UnitConverter.formatChartValue(entry.value, isNutritionWidget)

            title == "sleep" -> {
                // The value is multiplied by 60 before secondsToHoursAndMinutes, so it is treated
                // as minutes; for example, 450 becomes 27000. A zero minute part prints hours
                // only.
                val (hours, minutes) = UnitConverter.secondsToHoursAndMinutes(entry.value * 60)
                if (minutes == 0) "$hours h" else "$hours h $minutes min"
            }

            // Length metrics use lenghtUnit from the extra state, while weight and lean body mass
            // use massUnit.
            ProgressMetric.lengthMetrics().any { it.key == title } ->
                "${UnitConverter.formatChartValue(entry.value, isNutritionWidget)} ${extraState.lenghtUnit}"

            else -> null
        }
    }

    /**
     * Formats a date as the day followed by a short month name, such as "5 Mar". Language must be
     * exactly "EN" for the English column. Any other value, including "en", takes the other
     * column, which differs only for January, April and August.
     */
    private fun displayedEntryDate(
        entry: ChartEntryLegacy,
        extraState: ProgressTrackerExtraUiState
    ): String {
        val language = extraState.userLanguage
        val date: Date = entry.date.toDate()
        // The formatter is used only when no suffix matches. Its pattern "LLL d" puts the month
        // before the day, the reverse of the suffix form.
        val dateFormatter = SimpleDateFormat(
            "LLL d",
            if (language == "EN") Locale.ENGLISH else Locale.ROOT
        )

        // Calendar.getInstance uses the default time zone, so the day and month follow the
        // device's zone.
        val calendar = Calendar.getInstance().apply { time = date }
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        println("monthDay $month")

        val monthSuffix = when (month) {
            Calendar.JANUARY -> if (language == "EN") " Jan" else " Ene"
            Calendar.FEBRUARY -> " Feb"
            Calendar.MARCH -> " Mar"
            Calendar.APRIL -> if (language == "EN") " Apr " else " Abr"
            Calendar.MAY -> " May"
            Calendar.JUNE -> " Jun"
            Calendar.JULY -> " Jul"
            Calendar.AUGUST -> if (language == "EN") " Aug" else " Ago"
            Calendar.SEPTEMBER -> " Sep"
            Calendar.OCTOBER -> " Oct"
            Calendar.NOVEMBER -> " Nov"
            Calendar.DECEMBER -> " Dec"
            else -> null
        }
        // The day is printed without padding, so the fifth gives "5 Mar", not "05 Mar".
        return if (monthSuffix != null) "$day$monthSuffix" else dateFormatter.format(date)
    }




    /**
     * Lets the user edit the recipe's cooked serving size, shown in grams or ounces
     * depending on the user's units, next to the raw and cooked sizes of one serving.
     */
    @OptIn(ExperimentalLayoutApi::class)
    @JvmStatic
    @Composable
    fun RecipeSizeSection(
        user: User,
        state: CreateRecipeUiState,
        onEvent: (RecipeSizeEvent) -> Unit
    ) {
        val density = LocalDensity.current
        val focusManager = LocalFocusManager.current
        // isImeVisible is read during composition, so the section recomposes whenever the keyboard
        // shows or hides.
        val imeVisible = WindowInsets.isImeVisible
        val scope = rememberCoroutineScope()
        val keyboardController = LocalSoftwareKeyboardController.current

        // When the keyboard hides, for example through system back, focus is cleared so the field
        // does not stay focused without a keyboard.
        LaunchedEffect(imeVisible) {
            if (!imeVisible) {
                focusManager.clearFocus()
            }
        }

        // The unit label is chosen once from user.isImperialMassVolume(). The amount conversions
        // below read the metricPreferences flag instead.
        val finalServing = remember {
            mutableStateOf(if (user.isImperialMassVolume()) "oz" else "g")
        }

        val isLocalAIRecipe = remember {
            mutableStateOf(false)
        }

        // Nothing is drawn while the state has no recipe. The two states remembered above keep
        // their values until a recipe arrives.
        val recipe = state.recipe ?: return

        // Remembered without keys, so this text is computed once from the recipe and user at first
        // composition. It does not follow later changes to either.
        val foodAmount = remember {
            val metricPrefs = user.preferences?.metricPreferences
            val isImperial = metricPrefs?.isImperialMassVolume == true
            val result = recipe.totalSizeForOneServingPerRecipe(1).let {
                if (isImperial) {
                    // 0.035274 converts grams to ounces; for example, 100 g becomes 3.5274 oz
                    // before formatChartValue.
                    it * 0.035274
                } else {
                    it
                }
            }
            mutableStateOf("${UnitConverter.formatChartValue(result, false)} ${finalServing.value}")
        }

        val finalAmount = remember {
            val metricPrefs = user.preferences?.metricPreferences
            val isImperial = metricPrefs?.isImperialMassVolume == true
            val totalSize = recipe.totalSizeForOneServingPerRecipeCooked(1)
            val rawAmount =
                if (isImperial) {
                    totalSize * 0.035274
                } else {
                    totalSize
                }
            mutableStateOf("${UnitConverter.formatChartValue(rawAmount, false)} ${finalServing.value}")
        }

        // The field starts at the selected boiled size, or at the cooked size for one serving when
        // no boiled size is set.
        val selectedAmount = remember {
            val metricPrefs = user.preferences?.metricPreferences
            val isImperial = metricPrefs?.isImperialMassVolume == true
            val weightInGrams = recipe.getSelectedBoiledSizeInGrams()
                ?: recipe.totalSizeForOneServingPerRecipeCooked(1)

            val result = if (isImperial) {
                weightInGrams * 0.035274
            } else {
                weightInGrams
            }
            val text = "${UnitConverter.formatChartValue(result, false)} ${finalServing.value}"
            // Cursor goes right before the space that precedes the unit.
            val cursor = text.length - finalServing.value.length - 1
            // For example, "250 g" has length 5 and unit "g" has length 1, so the cursor sits at
            // 3, right after the digits.
            mutableStateOf(TextFieldValue(text, TextRange(cursor, cursor)))
        }

        // imePadding lifts the column above the keyboard. A tap anywhere that no other element
        // handles clears focus.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 18.dp, vertical = 24.dp)
                .imePadding()
                .clickableWithoutRipple { focusManager.clearFocus() }
        ) {
            Box(modifier = Modifier.fillMaxWidth()) {
                BasicText(
                    text = stringResource(2132083974),
                    modifier = Modifier.align(Alignment.Center),
                    style = titleStyle.copy(color = colorResource(2131099993))
                )
                Image(
                    painter = painterResource(2131232336),
                    contentDescription = "",
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .clickableWithoutRipple { onEvent(RecipeSizeEvent.Dismiss) },
                    colorFilter = ColorFilter.tint(colorResource(2131099869))
                )
            }

            Spacer(modifier = Modifier.height(24.dp))

            // Row heights start at 0.dp and are filled in by onGloballyPositioned after layout.
            // The dividers therefore appear only after the first layout pass and then follow any
            // change in text height.
            val firstRowHeight = remember { mutableStateOf(0.dp) }
            val secondRowHeight = remember { mutableStateOf(0.dp) }
            val focusRequester = remember { FocusRequester() }

            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(
                    modifier = Modifier
                        .weight(0.7f)
                        .onGloballyPositioned {
                            firstRowHeight.value = with(density) { it.size.height.toDp() }
                        }
                ) {
                    BasicText(
                        text = stringResource(2132083970),
                        style = labelStyle.copy(color = colorResource(2131099993))
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    BasicText(
                        text = stringResource(2132083971),
                        style = captionStyle.copy(color = colorResource(2131100256))
                    )
                }
                // The 0.5dp divider takes the measured height of the label column, so it spans
                // both text lines.
                Box(
                    modifier = Modifier
                        .width(0.5.dp)
                        .height(firstRowHeight.value)
                        .background(colorResource(2131100259))
                )
                // Auto-sizing steps from 15sp down to 11sp in 0.25sp steps so the raw amount fits
                // its 0.35 weight slot.
                BasicText(
                    text = foodAmount.value,
                    modifier = Modifier.weight(0.35f),
                    style = valueStyle.copy(
                        color = colorResource(2131099993),
                        fontSize = 15.sp,
                        textAlign = TextAlign.Center
                    ),
                    autoSize = TextAutoSize.StepBased(11.sp, 15.sp, 0.25.sp)
                )
            }

            Spacer(modifier = Modifier.height(26.dp))

            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(
                    modifier = Modifier
                        .weight(0.7f)
                        .onGloballyPositioned {
                            secondRowHeight.value = with(density) { it.size.height.toDp() }
                        }
                ) {
                    BasicText(
                        text = stringResource(2132083972),
                        style = labelStyle.copy(color = colorResource(2131099869))
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    BasicText(
                        text = stringResource(2132083973),
                        style = captionStyle.copy(color = colorResource(2131100256))
                    )
                }
                Box(
                    modifier = Modifier
                        .width(0.5.dp)
                        .height(secondRowHeight.value)
                        .background(colorResource(2131100259))
                )
                Row(modifier = Modifier.weight(0.35f)) {
                    Spacer(modifier = Modifier.width(16.dp))
                    Row(
                        modifier = Modifier
                            .clip(RoundedCornerShape(50))
                            .background(colorResource(2131100258))
                            .padding(horizontal = 16.dp, vertical = 8.dp),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The edit icon fades and shrinks away while isLocalAIRecipe is true. That
                        // flag is written only by the last callback passed to UnitTextField.
                        AnimatedVisibility(
                            visible = !isLocalAIRecipe.value,
                            enter = fadeIn(tween(500)) + expandHorizontally(),
                            exit = fadeOut(tween(500)) + shrinkHorizontally()
                        ) {
                            Icon(
                                imageVector = Icons.Outlined.Edit,
                                contentDescription = null,
                                modifier = Modifier.size(16.dp)
                            )
                        }
                        Box(
                            modifier = Modifier.wrapContentWidth(),
                            contentAlignment = Alignment.Center
                        ) {
                            // Invisible copy of the field's text so the box takes the text's width.
                            BasicText(
                                text = selectedAmount.value.text,
                                style = labelStyle.copy(
                                    color = Color.Transparent,
                                    fontSize = 15.sp,
                                    textAlign = TextAlign.Center
                                )
                            )
                            // The field edits selectedAmount in place, with finalServing as its
                            // unit text. It uses a numeric keyboard, and the Done action clears
                            // focus.
                            UnitTextField(
                                selectedAmount.value,
                                { selectedAmount.value = it },
                                finalServing.value,
                                Modifier
                                    .fillMaxWidth()
                                    .focusRequester(focusRequester),
                                false,
                                8,
                                false,
                                false,
                                false,
                                null,
                                labelStyle.copy(
                                    color = colorResource(2131099869),
                                    fontSize = 15.sp,
                                    textAlign = TextAlign.Center
                                ),
                                KeyboardOptions(
                                    keyboardType = KeyboardType.Number,
                                    imeAction = ImeAction.Done
                                ),
                                KeyboardActions(onDone = { focusManager.clearFocus() }),
                                SolidColor(colorResource(2131100010)),
                                null,
                                1,
                                true,
                                null,
                                { isLocalAIRecipe.value = it }
                            )
                        }
                    }
                }
            }

            Spacer(modifier = Modifier.height(48.dp))

            val newSize = numericPart(selectedAmount.value.text)
            val isButtonEnabled = if (newSize != numericPart(finalAmount.value)) {
                (newSize.toDoubleOrNull() ?: 0.0) > 0.0
            } else {
                false
            }

            PrimaryButton(
                isEnabled = isButtonEnabled,
                text = stringResource(2132087352),
                onClick = {
                    scope.launch {
                        // The keyboard hides first. Then the value is parsed and, for imperial
                        // users, divided by 0.035274 to get grams; for example, 3.5 oz gives about
                        // 99.22 g. An unparsable value sends 0.0.
                        keyboardController?.hide()
                        val amount = numericPart(selectedAmount.value.text).toDoubleOrNull() ?: 0.0
                        val grams = if (user.isImperialMassVolume()) amount / 0.035274 else amount
                        onEvent(RecipeSizeEvent.SaveCookedSize(grams))
                    }
                }
            )
        }
    }



    /**
     * Wraps ProgressTrackerSwipeItem in an AnimatedVisibility driven by expanded, which starts
     * true and is handed to the swipe item. Nothing else in this function writes expanded. When it
     * turns false, the section fades out and shrinks vertically.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun ProgressTrackerSection(
        modifier: Modifier,
        entry: ChartEntryLegacy,
        title: String,
        showHeader: Boolean,
        showEmpty: Boolean,
        viewModel: ProgressTrackerViewModel,
        extraUiState: ProgressTrackerExtraUiState,
        onInfoClick: (String) -> Unit
    ) {
        val coroutineScope = rememberCoroutineScope()
        // Only a start-to-end swipe is confirmed. An end-to-start swipe is refused, and the item
        // settles back.
        val dismissState = rememberSwipeToDismissBoxState(
            confirmValueChange = { it == SwipeToDismissBoxValue.StartToEnd }
        )
        val expanded = remember { mutableStateOf(true) }

        // Al descartar la sección se oculta con un fundido y encogiéndose
        AnimatedVisibility(
            visible = expanded.value,
            exit = fadeOut() + shrinkVertically()
        ) {
            ProgressTrackerSwipeItem(
                dismissState = dismissState,
                showEmpty = showEmpty,
                viewModel = viewModel,
                title = title,
                entry = entry,
                coroutineScope = coroutineScope,
                expanded = expanded,
                extraUiState = extraUiState,
                showHeader = showHeader,
                onInfoClick = onInfoClick
            )
        }

    }

    /**
     * Copies a platform BackEvent into a BackGestureEvent in the order progress, x, y, edge, frame
     * time. frameTimeMillis is read only on API 36 or later; older releases pass 0L.
     */
    @RequiresApi(34)
    private fun BackEvent.toBackEventCompat(): BackGestureEvent {
        val touchX    = touchX
        val touchY    = touchY
        val progress  = progress
        val edgeInt   = swipeEdge
        val frameTime = if (Build.VERSION.SDK_INT >= 36)
            frameTimeMillis else 0L

        return BackGestureEvent(
            progress,
            touchX,
            touchY,
            edgeInt,
            frameTime,
        )
    }

    /**
     * Rating sheet for a plan, with ten score cells and a confirm button that stays disabled until
     * a score is picked. Confirming calls onGenerate, then savePlanRating with the user and title,
     * then onRatingSelected with the chosen score, in that order.
     */
    @Composable
    fun PlanContent(
        user: User,
        title: String?,
        viewModel: PlanViewModel,
        onGenerate: () -> Unit,
        onRatingSelected: (Int) -> Unit,
    ) {
        val scope = rememberCoroutineScope()
        // -1 indica que todavía no se eligió ninguna valoración
        val selectedRating = remember { mutableIntStateOf(-1) }
        // Scores 1 to 10 are kept in a snapshot list. RatingSelector rounds the cells at indices 0
        // and 9, which are the ends of this ten-item list.
        val ratings = remember { (1..10).map { it }.toMutableStateList() }
        Column(
            modifier = Modifier
                .background(colorResource(2131101583), RoundedCornerShape(16.dp)),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            SheetDragHandle()
            Spacer(modifier = Modifier.height(39.dp))
            Text(
                text = stringResource(2132085936),
                modifier = Modifier.padding(horizontal = 30.dp),
                color = colorResource(2131099993),
                fontSize = 20.sp,
                fontFamily = FontFamily(Font(2131296271)),
                textAlign = TextAlign.Center,
                lineHeight = 24.sp,
            )
            Spacer(modifier = Modifier.height(40.dp))
            // The selection lambda is remembered, so RatingSelector receives the same instance on
            // every recomposition.
            RatingSelector(
                current = selectedRating.intValue,
                ratings = ratings,
                onRatingSelected = remember { { rating: Int -> selectedRating.intValue = rating } },
            )
            Spacer(modifier = Modifier.height(40.dp))
            ActionButton(
                modifier = Modifier
                    .height(50.dp)
                    .padding(horizontal = 20.dp),
                isEnabled = selectedRating.intValue != -1,
                text = stringResource(2132088001),
                fontFamily = FontFamily(Font(2131296271)),
                onClick = {
                    onGenerate()
                    viewModel.savePlanRating(user, title)
                    onRatingSelected(selectedRating.intValue)
                },
            )
            // navigationBarsPadding adds the navigation bar inset on top of the 10dp height,
            // keeping the sheet's bottom edge clear of the bar.
            Spacer(modifier = Modifier.navigationBarsPadding().height(10.dp))
        }
    }

    /**
     * Binds PlanContent to the user flow of menuSharedViewModel, which is collected only while the
     * lifecycle is at least started. Both callbacks are forwarded to the nullable
     * ClickCallbackLambda along with the application context. A null lambda makes that action do
     * nothing.
     */
    @Composable
    fun PlanScreen(
        planViewModel: PlanViewModel,
        owner: Fragment?,
        menuSharedViewModel: MenuViewModel,
        title: String?,
        onGenerate: ClickCallbackLambda?,
        onRatingSelected: ClickCallbackLambda?,
    ) {
        // 1) Obtengo el objeto User
        val user by menuSharedViewModel.user.collectAsStateWithLifecycle()
        val context = LocalContext.current
        // The lazy wrapper is recreated on each recomposition. The application context is resolved
        // only when a callback fires.
        val appContextLazy = lazy { context.applicationContext }

        PlanContent(
            user = user,
            title = title,
            viewModel = planViewModel,
            onGenerate = { onGenerate?.invoke(appContextLazy.value) },
            onRatingSelected = { rating -> onRatingSelected?.invoke(appContextLazy.value, rating) }
        )
    }

    /** Selector que muestra las puntuaciones de [ratings] y resalta la actual */
    @Composable
    fun RatingSelector(
        current: Int,
        ratings: SnapshotStateList<Int>,
        onRatingSelected: (Int) -> Unit,
    ) {
        // Each score takes an equal share of the row's width. The highlight is matched by score
        // value, not by index, so a current value of -1 highlights nothing.
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(
                modifier = Modifier
                    .padding(horizontal = 20.dp)
                    .border(0.5.dp, colorResource(2131101584), RoundedCornerShape(4.dp)),
                horizontalArrangement = Arrangement.Center
            ) {
                ratings.forEachIndexed { index, score ->
                    var itemModifier = Modifier
                        .weight(1f)
                        .background(colorResource(2131101583), RectangleShape)
                    // The selected cell gets a second background with rounded start corners, drawn
                    // over the plain one.
                    if (score == current) {
                        itemModifier = itemModifier.then(
                            Modifier.background(
                                colorResource(2131101591),
                                RoundedCornerShape(topStart = 4.dp, bottomStart = 4.dp)
                            )
                        )
                    }
                    // Bordes redondeados sólo en los extremos de la fila
                    if (index == 0) {
                        itemModifier = itemModifier.then(
                            Modifier.border(
                                0.5.dp,
                                colorResource(2131101584),
                                RoundedCornerShape(topStart = 4.dp, bottomStart = 4.dp)
                            )
                        )
                    }
                    // Index 9 is the last of the ten scores that PlanContent supplies. With a list
                    // of another length, the last cell would not get the rounded end border.
                    if (index == 9) {
                        itemModifier = itemModifier.then(
                            Modifier.border(
                                0.5.dp,
                                colorResource(2131101584),
                                RoundedCornerShape(topEnd = 4.dp, bottomEnd = 4.dp)
                            )
                        )
                    }
                    // Inner cells get a thinner 0.25dp square border. Together, neighbouring
                    // borders draw the separators between cells.
                    if (index != 0 && index != 9) {
                        itemModifier = itemModifier.then(
                            Modifier.border(0.25.dp, colorResource(2131101584), RectangleShape)
                        )
                    }
                    Box(
                        modifier = itemModifier,
                        contentAlignment = Alignment.Center
                    ) {
                        // Only the number text is clickable, through onClickAction, not the whole
                        // cell. The handler is remembered per score.
                        Text(
                            text = score.toString(),
                            modifier = Modifier
                                .padding(top = 10.dp, bottom = 10.dp)
                                .onClickAction(remember(score) { { onRatingSelected(score) } }),
                            color = colorResource(2131099993),
                            fontSize = 16.sp,
                            fontFamily = FontFamily(Font(2131296269)),
                            lineHeight = 22.sp,
                        )
                    }
                }
            }
            Spacer(modifier = Modifier.height(10.dp))
            Row(
                modifier = Modifier.padding(horizontal = 20.dp)
            ) {
                Text(
                    text = stringResource(2132085933),
                    color = colorResource(2131101590),
                    fontFamily = FontFamily(Font(2131296269)),
                )
                // The weighted spacer pushes the two captions to opposite ends of the row.
                Spacer(modifier = Modifier.weight(1f))
                Text(
                    text = stringResource(2132085937),
                    color = colorResource(2131101590),
                    fontFamily = FontFamily(Font(2131296269)),
                )
            }
        }
    }



    /**
     * Full-screen chart for the view model's selected widget: a title bar, the chart and history
     * content, plus three confirmation dialogs composed after the main box. With a null vmPt, only
     * the title bar with an empty title is drawn, plus history content when progressVm is set.
     */
    @Composable
    fun ChartScreen(
        vmPt: ProgressTrackerViewModel?,
        progressVm: PlanViewModel?,
        onBack: () -> Unit
    ) {
        val uiState = vmPt?.fullScreenState?.collectAsState()
        val extraState = vmPt?.extraUiState?.collectAsState()
        getDefaultWidgetIds()
        // The effect runs once for each pair of view model instances. A new instance of either one
        // restarts the load.
        LaunchedEffect(progressVm, vmPt) {
            vmPt?.loadFullScreenChart(progressVm)
        }
        Box(modifier = Modifier.fillMaxSize()) {
            Column(modifier = Modifier.fillMaxSize()) {
                Spacer(Modifier.windowInsetsTopHeight(WindowInsets.statusBars))
                Spacer(Modifier.height(11.dp))
                PriveRiaScreens(
                    buttonStyle = ButtonStyle.EMPTY,
                    onBack = { onBack() },
                    title = uiState?.value?.title?.let { stringResource(it) } ?: "",
                    fontRes = 2131296271,
                    fontSize = 18.sp
                )

                uiState?.let { state ->
                    val selectedWidgetId = state.value.selectedWidgetId
                    // Weight widgets, and every catalog widget except lean body mass, show the plan progress
                    val showUserPlanProgress = listOf(
                        MacroType.TRUE_WEIGHT,
                        MacroType.WEIGHT
                    ).any { it.id == selectedWidgetId } || getAllWidgets()
                        .any { it.id == selectedWidgetId && it.id != "leanBodyMass" }
                    // partDay is also true for "steps". A selected id of "leanBodyMass" gives
                    // false for both flags, unless TRUE_WEIGHT or WEIGHT uses that id.
                    val partDay = showUserPlanProgress || selectedWidgetId == "steps"
                    // When the extra state is missing, a default ProgressTrackerExtraUiState is
                    // passed and userLanguage is null.
                    showFoodItemChart(
                        modifier = Modifier.weight(1f),
                        vm = vmPt,
                        progressVm = progressVm,
                        list = state.value.historyData,
                        extraState = extraState?.value ?: ProgressTrackerExtraUiState(),
                        id = state.value.selectedWidgetId,
                        partDay = partDay,
                        showUserPlanProgress = showUserPlanProgress,
                        userLanguage = extraState?.value?.userLanguage
                    )
                }
            }
        }

        uiState?.value?.showHistoryBodyFatFromAnotherSource?.let {
            // Only types 2 and 3 map to an outside source. Any other value, including unknown
            // ones, falls back to the DRALETO label in the message.
            val (htc, string) = when (it.fatPercentageType) {
                2 -> true to DataSource.HEALTH_CONNECT
                3 -> true to DataSource.HEALTH_KIT
                else -> false to DataSource.DRALETO
            }
            // Confirming calls confirmBodyFatCorrection, and dismissing calls
            // showErrorBodyFatFromAnotherSource. The message inserts the label of the mapped
            // DataSource.
            ButtonRow(
                titleText = stringResource(R.string.correct_body_composition_data),
                subtitleText = stringResource(R.string.this_data_is_originally_from_s_are_you_sure_you_want_to_move_to_draleto, string.label),
                labelPrincipal = stringResource(R.string.f_continue),
                labelSecondary = null,
                actionPrincipal = { vmPt?.confirmBodyFatCorrection() },
                onDismiss = { vmPt?.showErrorBodyFatFromAnotherSource() }
            )
        }

        // The named argument vm selects the imported ProgressHistoryContent. The top-level
        // function of the same name in this file has no vm parameter.
        progressVm?.let {
            ProgressHistoryContent(vm = it)
        }

        // Every action of this dialog calls dismissWeightDeleteError. The dialog only informs and
        // offers no other path.
        uiState?.value?.showWeightDeleteErrorMinOne?.let {
            ButtonRow(
                titleText = stringResource(R.string.cant_delete_weight),
                subtitleText = stringResource(R.string.you_must_have_at_least_one_weight_registered),
                labelPrincipal = stringResource(R.string.f_continue),
                actionPrincipal = { vmPt?.dismissWeightDeleteError() },
                actionSecondary = { vmPt?.dismissWeightDeleteError() },
                onDismiss = { vmPt?.dismissWeightDeleteError() }
            )
        }

        uiState?.value?.showHistoryWeightFromAnotherSource?.let {
            // The match is an exact, case-sensitive string comparison. Any other source, or a
            // different spelling, is labelled DRALETO.
            val (htc, string) = when (it.source) {
                "healthConnect" -> true to DataSource.HEALTH_CONNECT
                "healthKit" -> true to DataSource.HEALTH_KIT
                else -> false to DataSource.DRALETO
            }
            // Follows the same flow as the body fat dialog, but confirming goes through
            // confirmWeightCorrection and dismissing through showErrorWeightFromAnotherSource.
            ButtonRow(
                titleText = stringResource(R.string.correct_body_composition_data),
                subtitleText = stringResource(R.string.this_data_is_originally_from_s_are_you_sure_you_want_to_move_to_draleto, string.label),
                labelPrincipal = stringResource(R.string.f_continue),
                labelSecondary = null,
                actionPrincipal = { vmPt?.confirmWeightCorrection() },
                onDismiss = { vmPt?.showErrorWeightFromAnotherSource() }
            )
        }

    }

    /**
     * Copies the rectangle's edges and gives each corner its own radius, in the order top-left,
     * top-right, bottom-right, bottom-left.
     */
    fun roundRect(
        rect: androidx.compose.ui.geometry.Rect,
        topLeft: CornerRadius,
        topRight: CornerRadius,
        bottomRight: CornerRadius,
        bottomLeft: CornerRadius
    ): RoundRect =
        RoundRect(rect.left, rect.top, rect.right, rect.bottom, topLeft, topRight, bottomRight, bottomLeft)

    /**
     * All four corners get one radius built from uniformRadius's x and y, so elliptical corners
     * keep both of their radii.
     */
    fun roundRectUniform(left: Float, top: Float, right: Float, bottom: Float, uniformRadius: CornerRadius): RoundRect {
        val radius = CornerRadius(uniformRadius.x, uniformRadius.y)
        return RoundRect(left, top, right, bottom, radius, radius, radius, radius)
    }

    /**
     * Same as roundRectUniform, but the edges come from rect and the radius argument comes first.
     */
    fun roundRectWithRadius(uniformRadius: CornerRadius, rect: androidx.compose.ui.geometry.Rect): RoundRect {
        val radius = CornerRadius(uniformRadius.x, uniformRadius.y)
        return RoundRect(rect.left, rect.top, rect.right, rect.bottom, radius, radius, radius, radius)
    }

    /**
     * Dispatches on the item's type: GroupResult goes to showFoodItem with its group, and
     * ProfileResult to ClickableCard with its profile. An item of neither type draws nothing.
     */
    @Composable
    fun HistoryItem(
        item: PriveRiaItem,
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
    ) {
        when (item) {
            is GroupResult -> showFoodItem(modifier, item.group, onClick)
            is ProfileResult -> ClickableCard(modifier, item.profile, onClick)
        }
    }

    /**
     * Gives an existing non-primitive descriptor a new serial name through the library's
     * SerialDescriptor(name, original). For example, wrapping "Point" as "Wrapper" passes. A blank
     * name, a primitive kind, or reusing the name "Point" fails a require with
     * IllegalArgumentException.
     */
    @OptIn(ExperimentalSerializationApi::class)
    fun wrapSerialDescriptor(serialName: String, original: SerialDescriptor): SerialDescriptor {
        require(!serialName.isBlank()) {
            "Blank serial names are prohibited"
        }
        val descriptor = original

        require(descriptor.kind !is PrimitiveKind) {
            "For primitive descriptors please use 'PrimitiveSerialDescriptor' instead"
        }

        require(serialName != descriptor.serialName) {
            "The name of the wrapped descriptor ($serialName) cannot be the same as the name of the original descriptor (${descriptor.serialName})"
        }

        return SerialDescriptor(serialName, descriptor)
    }

    /* ----------------------   EMPTY MEALPLAN COMPOSABLE   ---------------------- */
    @Composable
    fun EmptyState(holder: MealPlanHolder = MealPlanHolder(16)) {
        // Shown when no meal plan is loaded. Its button opens the meal plan list with this context
        // and holder, and the holder defaults to MealPlanHolder(16) when none is passed.
        val c = LocalContext.current
        Column(
            modifier = Modifier.background(colorResource(2131099995), RectangleShape)
        ) {
            EmptyPlanImage()
            Spacer(Modifier.height(30.dp))
            BasicText(
                text = stringResource(R.string.no_plan_loaded),
                modifier = Modifier.padding(horizontal = 40.dp),
                style = LocalTextStyle.current.copy(
                    color = colorResource(2131099869),
                    fontSize = 22.sp,
                    fontFamily = FontFamily(Font(2131296271)),
                    textAlign = TextAlign.Center
                )
            )
            Spacer(Modifier.height(16.dp))
            BasicText(
                text = stringResource(R.string.you_don_t_have_a_plan_assigned_in_this_profile_please_select_a_plan_to_continue),
                modifier = Modifier.fillMaxWidth().padding(horizontal = 40.dp),
                style = LocalTextStyle.current.copy(
                    color = colorResource(2131099869),
                    fontSize = 16.sp,
                    fontFamily = FontFamily(Font(2131296270)),
                    textAlign = TextAlign.Center
                )
            )
            Spacer(Modifier.height(30.dp))
            ActionButton(
                modifier = Modifier.padding(horizontal = 50.dp),
                text = stringResource(R.string.draleto_view_view_plan),
                onClick = { openMealPlanList(c, holder) }
            )
            Spacer(Modifier.height(15.dp))
            // The bottom spacer matches the navigation bar's height, so the button is not covered
            // by the bar.
            Spacer(Modifier.windowInsetsBottomHeight(WindowInsets.navigationBars))
        }
    }

    /**
     * A Gemini insight as a bullet row: its reply text, as GeminiDailyInsights prints its items
     * (an insight without a reply shows an empty bullet).
     */
    @Composable
    fun DetailBulletRow(text: GeminiBasicText) = DetailBulletRow(text.reply?.content.orEmpty())
}

/**
 * Builds the name, progress and target strings for one nutrient row from the day's record.
 * nutrientId must match one of the ids below exactly, including case, such as "Vitamin a" with a
 * lowercase letter; anything else returns null. For example, "Iron" gives the iron string, values
 * ending in " mg", and the ic_protein icon.
 */
fun createNutrientRow(nutrientId: String,
                              user: User,
                              dailyRecord: DailyRecord,
                              context: Context): NutrientDisplayInfo? {
    val nutrientsProgress = dailyRecord.mealProgress.nutrientsProgress
    // Daily targets are computed on every call, even for ids that read their target from
    // mealProgress or that return null.
    val targets = createDailyTargets(user, dailyRecord)
    return when (nutrientId) {
        "Sugar" -> {
            val nutrient = context.getString(R.string.sugar)
            // Sugar progress comes from mealProgress.progressSugar, not from nutrientsProgress
            // like the other nutrients.
            val progressValue = "${dailyRecord.mealProgress.progressSugar.formatNutrient(14, false)} g"
            val targetValue =
                "${dailyRecord.mealProgress.targetSugars?.formatValue(false)} g"
            // Each branch builds a NutrientDisplayInfo whose measure repeats the unit appended to
            // its progress and target strings.
            NutrientDisplayInfo(
                nutrientId = "Sugar",
                icon = R.drawable.ic_nutrition,
                nutrient = nutrient,
                progress = progressValue,
                target = targetValue,
                measure = "g"
            )
        }

        "Added sugar" -> {
            val nutrient = context.getString(R.string.added_sugar)
            val progressValue = "${nutrientsProgress?.addedSugars?.formatNutrient(14, false)} g"
            val targetValue =
                "${dailyRecord.mealProgress.targetAddedSugars?.formatValue(false)} g"
            NutrientDisplayInfo(
                nutrientId = "Added sugar",
                icon = R.drawable.ic_nutrition,
                nutrient = nutrient,
                progress = progressValue,
                target = targetValue,
                measure = "g"
            )
        }

        "Fiber" -> {
            val nutrient = context.getString(R.string.fiber)
            val progressValue = "${nutrientsProgress?.fiber?.formatNutrient(14, false)} g"
            val targetValue = "${dailyRecord.mealProgress.targetFiber?.formatValue(false)} g"
            NutrientDisplayInfo(
                nutrientId = "Fiber",
                icon = R.drawable.ic_fiber,
                nutrient = nutrient,
                progress = progressValue,
                target = targetValue,
                measure = "g"
            )
        }

        "Sodium", "Salt" -> {
            // Countries in getEuropeanCountryCodes show salt in grams with targetSalt; others show
            // sodium in milligrams with targetSodium. The returned nutrientId keeps whichever of
            // "Sodium" or "Salt" was passed in.
            val nutrient = if (user.country in CountryUtils.getEuropeanCountryCodes())
                context.getString(R.string.salt) else context.getString(
                R.string.sodium
            )
            val measure =
                if (user.country in CountryUtils.getEuropeanCountryCodes()) "g" else "mg"
            // The progress text comes ready-made from fetchProgressSalt for the user's country,
            // and no unit is appended here.
            val emoji = dailyRecord.mealProgress.fetchProgressSalt(user.country)
            val targetFormatted =
                if (user.country in CountryUtils.getEuropeanCountryCodes()) dailyRecord.mealProgress.targetSalt?.formatValue(false) else dailyRecord.mealProgress.targetSodium?.formatValue(false)
            val target = "$targetFormatted $measure"
            NutrientDisplayInfo(
                nutrientId = nutrientId,
                icon = R.drawable.ic_salt,
                nutrient = nutrient,
                progress = emoji,
                target = target,
                measure = measure
            )
        }

        "Saturated fat" -> {
            val nutrient = context.getString(R.string.saturated_fats)
            val progressValue = "${nutrientsProgress?.satFat?.formatNutrient(14, false)} g"
            val targetValue =
                "${dailyRecord.mealProgress.targetSaturatedFats?.formatValue(false)} g"
            NutrientDisplayInfo(
                nutrientId = "Saturated fat",
                icon = R.drawable.ic_fat,
                nutrient = nutrient,
                progress = progressValue,
                target = targetValue,
                measure = "g"
            )
        }

        "Trans fat" -> {
            val nutrient = context.getString(R.string.trans_fats)
            val progressValue = "${nutrientsProgress?.transFat?.formatNutrient(14, false)} g"
            val targetValue = "${dailyRecord.mealProgress.targetTransFat?.formatValue(false)} g"
            NutrientDisplayInfo(
                nutrientId = "Trans fat",
                icon = R.drawable.ic_fat,
                nutrient = nutrient,
                progress = progressValue,
                target = targetValue,
                measure = "g"
            )
        }

        "Vitamin a" -> {
            val nutrient = context.getString(R.string.vit_a)
            // From here on, a missing nutrient value counts as 0.0 before formatting, and the
            // target comes from createDailyTargets instead of mealProgress.
            val progressValue = "${(nutrientsProgress?.vitaminA ?: 0.0).formatNutrient(14, false)} mg"
            val targetValue = "${targets.targetVitaminA.formatValue(false)} mg"
            NutrientDisplayInfo(
                nutrientId = "Vitamin a",
                icon = R.drawable.ic_flame,
                nutrient = nutrient,
                progress = progressValue,
                target = targetValue,
                measure = "mg"
            )
        }

        "Vitamin c" -> {
            val nutrient = context.getString(R.string.vit_c)
            val progressValue = "${(nutrientsProgress?.vitaminC ?: 0.0).formatNutrient(14, false)} mg"
            val targetValue = "${targets.targetVitaminC.formatValue(false)} mg"
            NutrientDisplayInfo(
                nutrientId = "Vitamin c",
                icon = R.drawable.ic_flame,
                nutrient = nutrient,
                progress = progressValue,
                target = targetValue,
                measure = "mg"
            )
        }

        "Vitamin d" -> {
            val nutrient = context.getString(R.string.vit_d)
            val progressValue = "${(nutrientsProgress?.vitaminD ?: 0.0).formatNutrient(14, false)} mg"
            val targetValue = "${targets.targetVitaminD.formatValue(false)} mg"
            NutrientDisplayInfo(
                nutrientId = "Vitamin d",
                icon = R.drawable.ic_flame,
                nutrient = nutrient,
                progress = progressValue,
                target = targetValue,
                measure = "mg"
            )
        }

        "Vitamin e" -> {
            val nutrient = context.getString(R.string.vit_e)
            val progressValue = "${(nutrientsProgress?.vitaminE ?: 0.0).formatNutrient(14, false)} mg"
            val targetValue = "${targets.targetVitaminE.formatValue(false)} mg"
            NutrientDisplayInfo(
                nutrientId = "Vitamin e",
                icon = R.drawable.ic_flame,
                nutrient = nutrient,
                progress = progressValue,
                target = targetValue,
                measure = "mg"
            )
        }

        "Vitamin k" -> {
            val nutrient = context.getString(R.string.vit_k)
            val progressValue = "${(nutrientsProgress?.vitaminK ?: 0.0).formatNutrient(14, false)} mg"
            val targetValue = "${targets.targetVitaminK.formatValue(false)} mg"
            NutrientDisplayInfo(
                nutrientId = "Vitamin k",
                icon = R.drawable.ic_flame,
                nutrient = nutrient,
                progress = progressValue,
                target = targetValue,
                measure = "mg"
            )
        }

        "Vitamin b1" -> {
            val nutrient = context.getString(R.string.vit_b1)
            val progressValue = "${(nutrientsProgress?.vitaminB1 ?: 0.0).formatNutrient(14, false)} mg"
            val targetValue = "${targets.targetVitaminB1.formatValue(false)} mg"
            NutrientDisplayInfo(
                nutrientId = "Vitamin b1",
                icon = R.drawable.ic_flame,
                nutrient = nutrient,
                progress = progressValue,
                target = targetValue,
                measure = "mg"
            )
        }

        "Vitamin b2" -> {
            val nutrient = context.getString(R.string.vit_b2)
            val progressValue = "${(nutrientsProgress?.vitaminB2 ?: 0.0).formatNutrient(14, false)} mg"
            val targetValue = "${targets.targetVitaminB2.formatValue(false)} mg"
            NutrientDisplayInfo(
                nutrientId = "Vitamin b2",
                icon = R.drawable.ic_flame,
                nutrient = nutrient,
                progress = progressValue,
                target = targetValue,
                measure = "mg"
            )
        }

        "Vitamin b3" -> {
            val nutrient = context.getString(R.string.vit_b3)
            val progressValue = "${(nutrientsProgress?.vitaminB3 ?: 0.0).formatNutrient(14, false)} mg"
            val targetValue = "${targets.targetVitaminB3.formatValue(false)} mg"
            NutrientDisplayInfo(
                nutrientId = "Vitamin b3",
                icon = R.drawable.ic_flame,
                nutrient = nutrient,
                progress = progressValue,
                target = targetValue,
                measure = "mg"
            )
        }

        "Vitamin b5" -> {
            val nutrient = context.getString(R.string.vit_b5)
            val progressValue = "${(nutrientsProgress?.vitaminB5 ?: 0.0).formatNutrient(14, false)} mg"
            val targetValue = "${targets.targetVitaminB5.formatValue(false)} mg"
            NutrientDisplayInfo(
                nutrientId = "Vitamin b5",
                icon = R.drawable.ic_flame,
                nutrient = nutrient,
                progress = progressValue,
                target = targetValue,
                measure = "mg"
            )
        }

        "Vitamin b6" -> {
            val nutrient = context.getString(R.string.vit_b6)
            val progressValue = "${(nutrientsProgress?.vitaminB6 ?: 0.0).formatNutrient(14, false)} mg"
            val targetValue = "${targets.targetVitaminB6.formatValue(false)} mg"
            NutrientDisplayInfo(
                nutrientId = "Vitamin b6",
                icon = R.drawable.ic_flame,
                nutrient = nutrient,
                progress = progressValue,
                target = targetValue,
                measure = "mg"
            )
        }

        "Vitamin b12" -> {
            val nutrient = context.getString(R.string.vit_b12)
            val progressValue = "${(nutrientsProgress?.vitaminB12 ?: 0.0).formatNutrient(14, false)} mg"
            val targetValue = "${targets.targetVitaminB12.formatValue(false)} mg"
            NutrientDisplayInfo(
                nutrientId = "Vitamin b12",
                icon = R.drawable.ic_flame,
                nutrient = nutrient,
                progress = progressValue,
                target = targetValue,
                measure = "mg"
            )
        }

        "Folate" -> {
            val nutrient = context.getString(R.string.folate)
            val progressValue = "${(nutrientsProgress?.folate ?: 0.0).formatNutrient(14, false)} mg"
            val targetValue = "${targets.targetFolate.formatValue(false)} mg"
            NutrientDisplayInfo(
                nutrientId = "Folate",
                icon = R.drawable.ic_flame,
                nutrient = nutrient,
                progress = progressValue,
                target = targetValue,
                measure = "mg"
            )
        }

        "Calcium" -> {
            // From calcium onward the rows use the ic_protein icon, while the vitamin rows above
            // use ic_flame.
            val nutrient = context.getString(R.string.calcium)
            val progressValue = "${(nutrientsProgress?.calcium ?: 0.0).formatNutrient(14, false)} mg"
            val targetValue = "${targets.targetCalcium.formatValue(false)} mg"
            NutrientDisplayInfo(
                nutrientId = "Calcium",
                icon = R.drawable.ic_protein,
                nutrient = nutrient,
                progress = progressValue,
                target = targetValue,
                measure = "mg"
            )
        }

        "Iron" -> {
            val nutrient = context.getString(R.string.iron)
            val progressValue = "${(nutrientsProgress?.iron ?: 0.0).formatNutrient(14, false)} mg"
            val targetValue = "${targets.targetIron.formatValue(false)} mg"
            NutrientDisplayInfo(
                nutrientId = "Iron",
                icon = R.drawable.ic_protein,
                nutrient = nutrient,
                progress = progressValue,
                target = targetValue,
                measure = "mg"
            )
        }

        "Magnesium" -> {
            val nutrient = context.getString(R.string.magnesium)
            val progressValue = "${(nutrientsProgress?.magnesium ?: 0.0).formatNutrient(14, false)} mg"
            val targetValue = "${targets.targetMagnesium.formatValue(false)} mg"
            NutrientDisplayInfo(
                nutrientId = "Magnesium",
                icon = R.drawable.ic_protein,
                nutrient = nutrient,
                progress = progressValue,
                target = targetValue,
                measure = "mg"
            )
        }

        "Phosphorus" -> {
            val nutrient = context.getString(R.string.phosphorus)
            val progressValue = "${(nutrientsProgress?.phosphorus ?: 0.0).formatNutrient(14, false)} mg"
            val targetValue = "${targets.targetPhosphorus.formatValue(false)} mg"
            NutrientDisplayInfo(
                nutrientId = "Phosphorus",
                icon = R.drawable.ic_protein,
                nutrient = nutrient,
                progress = progressValue,
                target = targetValue,
                measure = "mg"
            )
        }

        "Potassium" -> {
            val nutrient = context.getString(R.string.potassium)
            val progressValue = "${(nutrientsProgress?.potassium ?: 0.0).formatNutrient(14, false)} mg"
            val targetValue = "${targets.targetPotassium.formatValue(false)} mg"
            NutrientDisplayInfo(
                nutrientId = "Potassium",
                icon = R.drawable.ic_protein,
                nutrient = nutrient,
                progress = progressValue,
                target = targetValue,
                measure = "mg"
            )
        }

        "Zinc" -> {
            val nutrient = context.getString(R.string.zinc)
            val progressValue = "${(nutrientsProgress?.zinc ?: 0.0).formatNutrient(14, false)} mg"
            val targetValue = "${targets.targetZinc.formatValue(false)} mg"
            NutrientDisplayInfo(
                nutrientId = "Zinc",
                icon = R.drawable.ic_protein,
                nutrient = nutrient,
                progress = progressValue,
                target = targetValue,
                measure = "mg"
            )
        }

        "Selenium" -> {
            val nutrient = context.getString(R.string.selenium)
            val progressValue = "${(nutrientsProgress?.selenium ?: 0.0).formatNutrient(14, false)} mg"
            val targetValue = "${targets.targetSelenium.formatValue(false)} mg"
            NutrientDisplayInfo(
                nutrientId = "Selenium",
                icon = R.drawable.ic_protein,
                nutrient = nutrient,
                progress = progressValue,
                target = targetValue,
                measure = "mg"
            )
        }

        "Copper" -> {
            val nutrient = context.getString(R.string.copper)
            val progressValue = "${(nutrientsProgress?.copper ?: 0.0).formatNutrient(14, false)} mg"
            val targetValue = "${targets.targetCopper.formatValue(false)} mg"
            NutrientDisplayInfo(
                nutrientId = "Copper",
                icon = R.drawable.ic_protein,
                nutrient = nutrient,
                progress = progressValue,
                target = targetValue,
                measure = "mg"
            )
        }

        "Manganese" -> {
            val nutrient = context.getString(R.string.manganese)
            val progressValue = "${(nutrientsProgress?.manganese ?: 0.0).formatNutrient(14, false)} mg"
            val targetValue = "${targets.targetManganese.formatValue(false)} mg"
            NutrientDisplayInfo(
                nutrientId = "Manganese",
                icon = R.drawable.ic_protein,
                nutrient = nutrient,
                progress = progressValue,
                target = targetValue,
                measure = "mg"
            )
        }

        "Alcohol" -> {
            val nutrient = context.getString(R.string.alcohol)
            val progressValue = "${(nutrientsProgress?.alcohol ?: 0.0).formatNutrient(14, false)} g"
            // Alcohol has no target, so a dash is shown in its place while the unit stays "g".
            val targetValue = "-"
            NutrientDisplayInfo(
                nutrientId = "Alcohol",
                icon = R.drawable.ic_wine,
                nutrient = nutrient,
                progress = progressValue,
                target = targetValue,
                measure = "g"
            )
        }

        else -> null
    }
}

/**
 * Reads every remaining row of the cursor into RangeRow objects and returns them in their natural
 * order. The cursor is neither rewound nor closed here: reading starts after its current position,
 * and closing it is left to the caller.
 */
fun readRangeRows(cursor: Cursor): List<RangeRow> {
    // Column indexes are looked up once, before the loop. getColumnIndex returns -1 for a column
    // the result does not have.
    val colId = cursor.getColumnIndex("id")
    val colSeq = cursor.getColumnIndex("seq")
    val colFrom = cursor.getColumnIndex("from")
    val colTo = cursor.getColumnIndex("to")
    val list = buildList {
        while (cursor.moveToNext()) {
            add(
                RangeRow(
                    id = cursor.getInt(colId),
                    seq = cursor.getInt(colSeq),
                    from = cursor.getString(colFrom),
                    to = cursor.getString(colTo)
                )
            )
        }
    }
    // sorted() requires RangeRow to be Comparable. It returns a new list and leaves the built list
    // untouched.
    return list.sorted()
}

// Returns null when the pragma result lacks one of the expected columns.
fun SqlDatabase.readIndexInfo(indexName: String, unique: Boolean): IndexInfo? {
    this.query("PRAGMA index_xinfo(`$indexName`)").use { cursor ->
        val colSeqno = cursor.getColumnIndex("seqno")
        val colCid = cursor.getColumnIndex("cid")
        val colName = cursor.getColumnIndex("name")
        val colDesc = cursor.getColumnIndex("desc")
        if (colSeqno == -1 || colCid == -1 || colName == -1 || colDesc == -1) return null
        // Both TreeMaps are keyed by seqno, so names and orders come out sorted by position in the
        // index, whatever order the rows arrive in. A repeated seqno keeps the last row.
        val tmpName = TreeMap<Int, String>()
        val tmpOrder = TreeMap<Int, String>()
        while (cursor.moveToNext()) {
            // Skip entries that are not table columns
            if (cursor.getInt(colCid) < 0) continue

            val seqno = cursor.getInt(colSeqno)
            val name = cursor.getString(colName)
            val descFlag = cursor.getInt(colDesc)
            // Any desc value above zero means DESC. For example, an index on (b DESC, a) yields
            // columns [b, a] and orders [DESC, ASC].
            val order = if (descFlag > 0) "DESC" else "ASC"

            tmpName[seqno] = name
            tmpOrder[seqno] = order
        }

        val colNames = tmpName.values.toList()
        val colOrders = tmpOrder.values.toList()
        return IndexInfo(
            name = indexName,
            unique = unique,
            columns = colNames,
            orders = colOrders
        )
    }
}



// Reuses the receiver when it already is an immutable list or a persistent list builder.
fun <T> Iterable<T>.toPersistentList(): ImmutableList<T> {
    // Otherwise every element is appended to an empty persistent list, keeping iteration order.
    // For example, a plain ArrayList of 1, 2, 3 becomes a new persistent list of 1, 2, 3.
    return this as? ImmutableList<T>
        ?: this as? PersistentList<T>
        ?: (this as? PersistentList.Builder<T>)?.build()
        ?: persistentListOf<T>() + this
}


/**
 * Shows the history list and owns the visibility of three edit sheets: weight, measurement dialog
 * and legacy measurement sheet. historyItems receives the flags and selectedDate. The sheets read
 * the entry for selectedDate from the view model's full-screen maps.
 */
@Composable
fun ProgressHistoryContent(
    modifier: LayoutWeightElement,
    progressTrackerViewModel: ProgressTrackerViewModel?,
    planViewModel: PlanViewModel,
    historyData: Map<*, *>,
    extraUiState: ProgressTrackerExtraUiState,
    spaceBetweenProgress: String,
    allowDrag: Boolean,
    isLockVisible: Boolean,
    scrollId: String,
) {
    val context = LocalContext.current

    // Visibility of the edit sheets
    val edit = remember { mutableStateOf(false) }
    val editMeasure = remember { mutableStateOf(false) }
    val editMeasureLegacy = remember { mutableStateOf(false) }
    // Date() is taken once, at first composition, as the initial selection.
    val selectedDate = remember { mutableStateOf(Date()) }

    val itemSelected = remember { mutableStateOf<Date?>(null) }
    // Collected only when a view model is present. Otherwise these stay null, and the lookups
    // below yield null.
    val moreInfo = progressTrackerViewModel?.weightFullScreenState?.collectAsState()

    val moreInfoMeasures = progressTrackerViewModel?.measureFullScreenState?.collectAsState()

    // The key string uses the pattern dd-MM-yyyy in the app language's locale, and it must match
    // how the map keys are written. The block is keyed on the State holder, selectedDate and edit,
    // so a new map value alone does not refresh weightData; setting edit to open the sheet does.
    val weightData = remember(moreInfo, selectedDate.value, edit.value) {
        val dateFormatter = FormatHelpers.formatDate(
            selectedDate.value,
            DateTimeFormatter.ofPattern("dd-MM-yyyy", LocaleUtils.toLocale(AppConfig.language)),
            "format(...)"
        )
        mutableStateOf(moreInfo?.value?.get(dateFormatter))
    }

    // Performs the same lookup for measurements, refreshed when the legacy sheet flag changes.
    // Opening the new dialog through editMeasure does not recompute it.
    val measureData = remember(moreInfoMeasures, selectedDate.value, editMeasureLegacy.value) {
        val dateFormatterMeasure = FormatHelpers.formatDate(
            selectedDate.value,
            DateTimeFormatter.ofPattern("dd-MM-yyyy", LocaleUtils.toLocale(AppConfig.language)),
            "format(...)"
        )
        mutableStateOf(moreInfoMeasures?.value?.get(dateFormatterMeasure))
    }

    LazyColumn(
        modifier = modifier,
        contentPadding = PaddingValues(vertical = 16.dp),
    ) {
        historyItems(
            historyData,
            context,
            scrollId,
            modifier,
            spaceBetweenProgress,
            allowDrag,
            isLockVisible,
            progressTrackerViewModel,
            extraUiState,
            planViewModel,
            moreInfo,
            selectedDate,
            edit,
            editMeasureLegacy,
            editMeasure
        )
    }
    // Each sheet is composed only while its flag is true. Dismissing clears the flag, which
    // removes the sheet.
    if (edit.value) {
        WeightEditSheet(
            date = weightData.value?.fetchRealRegistrationDate(),
            weight = weightData.value,
            isVisible = edit.value,
            onDismiss = {
                edit.value = false
            }
        )
    }
    if (editMeasure.value) {
        // The dialog and the legacy sheet hand over to each other: each switch callback clears its
        // own flag and sets the other, so one replaces the other on screen.
        ZalreTecDialog(
            date = measureData.value?.fetchRealRegistrationDate(),
            stats = measureData.value,
            isUpdatingData = editMeasure.value,
            onDismissRequest = { editMeasure.value = false },
            onOpenLegacySheet = {
                editMeasure.value = false
                editMeasureLegacy.value = true
            }
        )
    }
    if (editMeasureLegacy.value) {
        ZalreTecSheet(
            date = measureData.value?.fetchRealRegistrationDate(),
            stats = measureData.value,
            isReRecord = editMeasureLegacy.value,
            onDismiss = { editMeasureLegacy.value = false },
            onOpenNewSheet = {
                editMeasureLegacy.value = false
                editMeasure.value = true
            }
        )
    }
}

/**
 * Encodes a YUV_420_888 [image] as a JPEG with EXIF data.
 *
 * @param quality the quality used to compress the image
 * @param rect destination image region to be encoded.
 * @param rotationDegrees rotation written to the EXIF orientation.
 */
@Throws(ImageUtil.CodecFailedException::class)
fun convertYuvToJpeg(image: ImageProxy, rect: Rect?, quality: Int, rotationDegrees: Int): ByteArray {
    require(image.format == ImageFormat.YUV_420_888) {
        "Incorrect image format of the input image proxy: " + image.format
    }

    val yPlane = image.planes[0]
    val uPlane = image.planes[1]
    val vPlane = image.planes[2]
    val yBuffer = yPlane.buffer
    val uBuffer = uPlane.buffer
    val vBuffer = vPlane.buffer
    // Rewinding all three planes lets the copies start at the first byte, even if the buffers were
    // read before.
    yBuffer.rewind()
    uBuffer.rewind()
    vBuffer.rewind()
    val ySize = yBuffer.remaining()

    var position = 0
    // Reserves room for the full Y plane plus one interleaved V/U pair per 2x2 block, which is
    // width*height/2 bytes. For example, 640x480 reserves ySize + 153600 bytes.
    val nv21 = ByteArray(ySize + image.width * image.height / 2)

    // Add the full y buffer to the array. If rowStride > 1, some padding may be skipped.
    for (row in 0 until image.height) {
        yBuffer.get(nv21, position, image.width)
        position += image.width
        // After copying width bytes, the position jumps to the next row start, position - width +
        // rowStride, capped at ySize so the last row cannot move past the limit. For example,
        // width 640 with rowStride 704 skips 64 bytes per row.
        yBuffer.position(min(ySize, yBuffer.position() - image.width + yPlane.rowStride))
    }

    val chromaHeight = image.height / 2
    val chromaWidth = image.width / 2
    val vRowStride = vPlane.rowStride
    val uRowStride = uPlane.rowStride
    val vPixelStride = vPlane.pixelStride
    val uPixelStride = uPlane.pixelStride
    val vRow = ByteArray(vRowStride)
    val uRow = ByteArray(uRowStride)

    // NV21 stores the chroma planes as interleaved V/U pairs.
    for (row in 0 until chromaHeight) {
        // Each pass reads one chroma row, but no more than what remains, so a final row shorter
        // than the stride does not overflow the read.
        vBuffer.get(vRow, 0, min(vRowStride, vBuffer.remaining()))
        uBuffer.get(uRow, 0, min(uRowStride, uBuffer.remaining()))
        var vRowIndex = 0
        var uRowIndex = 0
        // With a pixel stride of 2, samples are taken at indices 0, 2, 4 and so on; with a stride
        // of 1 they are consecutive. For example, width 640 gives 320 pairs per row, reading up to
        // index 638 at stride 2.
        for (col in 0 until chromaWidth) {
            nv21[position++] = vRow[vRowIndex]
            nv21[position++] = uRow[uRowIndex]
            vRowIndex += vPixelStride
            uRowIndex += uPixelStride
        }
    }

    // No strides are passed, so YuvImage treats the array as tightly packed rows of width bytes,
    // which is how it was filled above.
    val yuv = YuvImage(nv21, ImageFormat.NV21, image.width, image.height, null)
    val out = ByteArrayOutputStream()
    // These defaults are written first. populateExifData may then overwrite them with the image's
    // own values.
    val exifData = ExifData.Builder(ByteOrder.BIG_ENDIAN)
        .setAttribute("Orientation", 1.toString())
        .setAttribute("XResolution", "72/1")
        .setAttribute("YResolution", "72/1")
        .setAttribute("ResolutionUnit", 2.toString())
        .setAttribute("YCbCrPositioning", 1.toString())
        .setAttribute("Make", Build.MANUFACTURER)
        .setAttribute("Model", Build.MODEL)
    image.imageInfo?.populateExifData(exifData)

    // Compute the complete exif data
    exifData.setOrientationDegrees(rotationDegrees)
    // Orientation from rotationDegrees is set after populateExifData, so it replaces both the
    // default "1" and any copied value. Width and length describe the full image, not rect.
    exifData.setAttribute("ImageWidth", image.width.toString())
    exifData.setAttribute("ImageLength", image.height.toString())

    val data = exifData.build()
    // Write the complete exif data.
    val writer = ExifOutputStream(out, data)
    // A null rect encodes the whole frame.
    val rectangle = rect ?: Rect(0, 0, image.width, image.height)
    // compressToJpeg writes through ExifOutputStream, so the EXIF block and the JPEG data both end
    // up in out. A false return becomes CodecFailedException.
    if (!yuv.compressToJpeg(rectangle, quality, writer)) {
        throw ImageUtil.CodecFailedException("YuvImage failed to encode jpeg.")
    }
    return out.toByteArray()
}

/**
 * Shows the edit-weight bottom sheet while editWeightState.isVisible is true.
 * skipPartiallyExpanded makes it open fully. Dismissing only sends HideEditWeightSheet, so the
 * sheet stays until that event changes the state.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun UserSection(
    user: User,
    createRecipeUiState: CreateRecipeUiState,
    onEvent: (Any?) -> Unit
) {
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    val showEditSheet = createRecipeUiState.editWeightState.isVisible

    if (showEditSheet) {
        ModalBottomSheet(
            onDismissRequest = { onEvent(CreateRecipeEvent.HideEditWeightSheet) },
            sheetState = sheetState,
            containerColor = resolveColor(R.color.color_FFFFFF),
            dragHandle = null,
        ) {
            CaloriesUpdateJobState(user, createRecipeUiState, onEvent)
        }
    }
}




@JvmField
var cachedContext: Context? = null

@JvmField
var cachedFlag: Boolean? = null

/**
 * Lists two sections of insight bullets, positives first and then improvements. Each section has
 * its title, or an empty string when the title is null.
 */
@Composable
fun showInsights(insights: GeminiDailyInsights, onClose: () -> Unit, activeUser: User?) {
    val ctx = LocalContext.current

    // The effect runs on first composition and again whenever isAnimated changes, calling onClose
    // each time.
    androidx.compose.runtime.LaunchedEffect(insights.isAnimated) {
        onClose()
    }

    // Apply the user's database language, falling back to English
    createLocaleContextCopy(ctx, activeUser?.databaseLanguage ?: "EN")

    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp)
    ) {
        Spacer(Modifier.height(32.dp))

        // Positives Section
        BasicText(
            text = insights.positivesTitle.orEmpty(),
            style = TextStyles.titleStyle().copy(
                color = colorResource(id = 2131099993),
                fontSize = 20.sp,
                textAlign = TextAlign.Start
            )
        )
        Spacer(Modifier.height(16.dp))
        // Each item becomes a DetailBulletRow, and the rows' own bottom padding spaces them.
        insights.positives.forEach { item ->
            DetailBulletRow(text = item)
        }

        Spacer(Modifier.height(35.dp))

        // Improvements Section
        BasicText(
            text = insights.improvementsTitle.orEmpty(),
            style = TextStyles.titleStyle().copy(
                color = colorResource(id = 2131099993),
                fontSize = 20.sp,
                textAlign = TextAlign.Start
            )
        )
        Spacer(Modifier.height(16.dp))
        insights.improvements.forEach { item ->
            DetailBulletRow(text = item)
        }
    }
}

/**
 * Lets the user pick one of four calorie cycling modes. Each InfoCard receives the selected-mode
 * comparison as isConnected and calls its own mode callback on tap.
 */
@Composable
fun CalorieCyclingContent(
    uiState: CalorieMacroTrackingUiState,
    callbacks: ComposeCallbackAdapter
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(id = 2131102751))
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        NavigationTopBar(
            onNavigationClick = callbacks::onBackClicked,
            title = ""
        )
        Spacer(Modifier.height(40.dp))
        Image(
            painter = painterResource(id = 2131231337),
            contentDescription = null,
            modifier = Modifier
                .padding(horizontal = 18.dp)
                .size(90.dp)
        )
        Spacer(Modifier.height(4.dp))
        Text(
            text = stringResource(id = R.string.calorie_cycling_title),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 18.dp),
            color = colorResource(id = 2131099869),
            style = TextStyles.headlineStyle().copy(
                fontSize = 22.sp,
                textAlign = TextAlign.Center,
                lineHeight = 20.sp
            )
        )
        Spacer(Modifier.height(8.dp))
        Text(
            text = stringResource(id = R.string.calorie_cycling_subtitle_arrange_days_for_effective_calorie_variance),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 18.dp),
            style = TextStyles.bodyStyle().copy(
                color = colorResource(id = 2131099869),
                fontSize = 16.sp,
                textAlign = TextAlign.Center
            )
        )

        // The weighted spacer sits between the header and the cards inside the scrollable column.
        Spacer(Modifier.weight(1f))

        Column(Modifier.padding(horizontal = 18.dp)) {
            // "Every Day (No Cycling)" Section
            PermissionComposables.InfoCard(
                stringResource(id = R.string.calorie_cycling_every_day),
                stringResource(id = R.string.calorie_cycling_base_kcal_used_every_day),
                R.drawable.icono_liquidacion,
                uiState.selectedCyclingMode == CyclingMode.WEEKEND_KCAL,
                callbacks::onWeekendKcalModeSelected, currentComposer, 0
            )

            // "Reference Week Days" Section
            Spacer(Modifier.height(16.dp))
            // InfoCard is called with currentComposer and 0 as changed, so it works out argument
            // changes from its own composer comparisons.
            PermissionComposables.InfoCard(
                stringResource(id = R.string.calorie_cycling_recommended_select_3_days_high_training_days_usually_override_kcal),
                stringResource(id = R.string.calorie_cycling_select_usually_3_days_high_training_other_days_rest),
                R.drawable.icono_entrenamiento,
                uiState.selectedCyclingMode == CyclingMode.CHOSEN_DAYS_KCAL,
                callbacks::onChosenDaysKcalModeSelected, currentComposer, 0
            )

            Spacer(Modifier.height(16.dp))
            PermissionComposables.InfoCard(
                stringResource(id = R.string.calorie_cycling_recommended_select_3_days_high_training_days_usually_override_carbs),
                stringResource(id = 2132083161),
                R.drawable.icono_comidas,
                uiState.selectedCyclingMode == CyclingMode.CHOSEN_DAYS_CARBS,
                callbacks::onChosenDaysCarbsModeSelected, currentComposer, 0
            )

            // "Custom Added Calories" Section
            Spacer(Modifier.height(16.dp))
            PermissionComposables.InfoCard(
                stringResource(id = R.string.calorie_cycling_custom_select_days_low_training_activity_other_days_add_cals_per_day),
                stringResource(id = R.string.calorie_cycling_select_custom_days_low_activity_other_days_increased_calories),
                R.drawable.icono_day_0,
                uiState.selectedCyclingMode == CyclingMode.CUSTOM,
                callbacks::onCustomModeSelected, currentComposer, 0
            )
        }

        Spacer(Modifier.height(50.dp))
        Spacer(Modifier.windowInsetsBottomHeight(WindowInsets.navigationBars))
    }
}

/**
 * Emits nothing when showHeader is false. Otherwise it draws the padded title above a 1dp divider
 * inset 20dp on both sides.
 */
@Composable
fun progressEntryHeader(
    showHeader: Boolean,
    titleText: String
) {
    if (!showHeader) return
    Column(modifier = Modifier.fillMaxWidth()) {
        Spacer(Modifier.height(13.dp))
        BasicText(
            text = titleText,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp),
            style = ProgressTextStyles.headerStyle.copy(
                color = colorResource(id = 2131099993),
                fontSize = 16.sp
            )
        )
        Spacer(Modifier.height(13.dp))
        Box(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp)
                .height(1.dp)
                .background(colorResource(id = 2131102387))
        )
        Spacer(Modifier.height(6.dp))
    }
}

/**
 * Row for one Group2 entry: a 40dp circle holding its image or a default icon, the name on a
 * single line, and a count line with an optional suffix. Taps anywhere on the padded row call
 * onClick.
 */
@Composable
fun progressIndicatorRow(
    modifier: Modifier = Modifier,
    indicator: Group2,
    onClick: () -> Unit
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 18.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .size(40.dp)
                .clip(CircleShape)
                .background(colorResource(id = 2131102449)),
            contentAlignment = Alignment.Center
        ) {
            // Any non-empty URL loads through Coil with crossfade and center crop. An empty URL
            // shows the tinted fish icon instead.
            if (indicator.imageUrl.isNotEmpty()) {
                val ctx = LocalContext.current
                AsyncImage(
                    model = ImageRequest.Builder(ctx)
                        .data(indicator.imageUrl)
                        .fallback(R.drawable.icon_category_supplements)
                        .crossfade(true)
                        .build(),
                    contentDescription = indicator.name,
                    modifier = Modifier.size(40.dp).clip(CircleShape),
                    contentScale = ContentScale.Crop
                )
            } else {
                Icon(
                    painter = painterResource(id = R.drawable.ic_fish_fill0_wght400_grad0_opsz24),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = colorResource(id = 2131102500)
                )
            }
        }
        Spacer(Modifier.width(12.dp))
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = indicator.name,
                color = colorResource(id = 2131099869),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TextStyles.labelStyle().copy(fontSize = 14.sp)
            )
            // pluralStringResource picks the plural form by count and receives the
            // compact-formatted count as its format argument.
            val countText = pluralStringResource(
                2131951623,
                indicator.count,
                NotificationUtils.formatCompactNumber(indicator.count)
            )
            Text(
                text = buildString {
                    append(countText)
                    // Targets always get the goal text. Other entries append detail only when it
                    // is neither null nor empty; for example, detail "Daily" gives "<count text> ·
                    // Daily", and an empty detail leaves no separator.
                    if (indicator.isTarget) {
                        append(" · ")
                        append(stringResource(id = R.string.supplement_indicator_target_goal))
                    } else {
                        val detail = indicator.detail
                        if (!detail.isNullOrEmpty()) {
                            append(" · ")
                            append(detail)
                        }
                    }
                },
                color = colorResource(id = 2131102488),
                fontSize = 13.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TextStyles.captionStyle(),
            )
        }
    }
}




/**
 * Feedback sheet with five stars, a feedback field that appears after the first star, and submit
 * and skip buttons. The caller holds all the state, and this function only reports changes through
 * its callbacks.
 */
@Composable
fun ratingContent(
    currentRating: Int,
    feedbackText: String,
    onRatingChange: (Int) -> Unit,
    onSkip: () -> Unit,
    onFeedbackChange: (String) -> Unit,
    onSubmit: () -> Unit,
) {
    val showSnackbar = remember { mutableStateOf(false) }

    Column(
        Modifier
            .padding(horizontal = 20.dp)
    ) {
        SheetHandle()
        Spacer(Modifier.height(30.dp))
        Row(Modifier.fillMaxWidth()) {
            Image(
                painter = painterResource(id = R.drawable.ic_rating_logo),
                contentDescription = ""
            )
            Spacer(Modifier.width(14.dp))
            Column {
                Text(
                    text = stringResource(id = R.string.need_help),
                    fontSize = 16.sp,
                    fontFamily = FontFamily(Font(2131296271)),
                    color = colorResource(id = R.color.primary_text_color),
                )
                Spacer(Modifier.height(5.dp))
                Text(
                    text = stringResource(id = R.string.help_us_improve_with_your_feedback),
                    fontSize = 14.sp,
                    color = colorResource(id = R.color.secondary_text_color),
                )
            }
        }


        Spacer(modifier = Modifier.height(20.dp))

        // Estrellas
        Row(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 10.dp)
        ) {
            Spacer(modifier = Modifier.width(20.dp))
            // Star n reports rating n and shows the enabled image when currentRating is at least
            // n. For example, a rating of 3 lights stars 1 to 3.
            Image(
                modifier = Modifier.clickable { onRatingChange(1) },
                painter = if (currentRating >= 1) {
                    painterResource(id = R.drawable.new_start_enable)
                } else {
                    painterResource(id = R.drawable.new_start_disabled)
                },
                contentDescription = ""
            )
            Spacer(modifier = Modifier.weight(1f))

            Image(
                modifier = Modifier.clickable { onRatingChange(2) },
                painter = if (currentRating >= 2) {
                    painterResource(id = R.drawable.new_start_enable)
                } else {
                    painterResource(id = R.drawable.new_start_disabled)
                },
                contentDescription = ""
            )
            Spacer(modifier = Modifier.weight(1f))

            Image(
                modifier = Modifier.clickable { onRatingChange(3) },
                painter = if (currentRating >= 3) {
                    painterResource(id = R.drawable.new_start_enable)
                } else {
                    painterResource(id = R.drawable.new_start_disabled)
                },
                contentDescription = ""
            )
            Spacer(modifier = Modifier.weight(1f))

            Image(
                modifier = Modifier.clickable { onRatingChange(4) },
                painter = if (currentRating >= 4) {
                    painterResource(id = R.drawable.new_start_enable)
                } else {
                    painterResource(id = R.drawable.new_start_disabled)
                },
                contentDescription = ""
            )
            Spacer(modifier = Modifier.weight(1f))
            Image(
                modifier = Modifier.clickable { onRatingChange(5) },
                painter = if (currentRating >= 5) {
                    painterResource(id = R.drawable.new_start_enable)
                } else {
                    painterResource(id = R.drawable.new_start_disabled)
                },
                contentDescription = ""
            )
            Spacer(modifier = Modifier.width(20.dp))
        }

        Spacer(modifier = Modifier.height(30.dp))

        // The suggestion image and text field animate in once any star is picked, and stay while
        // the rating is 1 or more.
        AnimatedVisibility(visible = currentRating >= 1) {
            Column {
                Image(
                    painter = painterResource(id = R.drawable.rating_img),
                    contentDescription = "COmo poder mejorar"
                )

                Spacer(modifier = Modifier.height(10.dp))

                TextField(
                    value = feedbackText,
                    onValueChange = onFeedbackChange,
                    modifier = Modifier.fillMaxWidth(),
                    textStyle = TextStyle(
                        fontSize = 12.sp,
                        color = colorResource(id = R.color.primary_text_color)
                    ),
                    placeholder = {
                        Text(
                            text = stringResource(id = R.string.your_suggestions_will_help_us_improve_our_plan_system_will_help_us_achieve_our_goal),
                            color = colorResource(id = R.color.secondary_text_color),
                            fontWeight = FontWeight.Light
                        )
                    },
                    colors = TextFieldDefaults.colors(
                        focusedContainerColor = colorResource(id = R.color.general_bg),
                        unfocusedContainerColor = colorResource(id = R.color.general_bg),
                        focusedTextColor = colorResource(id = R.color.secondary_text_color),
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                    )
                )
            }
        }
        val navigationBar = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
        val ime = WindowInsets.ime.asPaddingValues().calculateBottomPadding()
        println("navigationBar ${navigationBar} ime ${ime} ")
        // Bottom padding uses the larger of the navigation bar and keyboard insets, so the buttons
        // clear whichever is taller. The same amount is added to the final 15dp spacer.
        val ofBoth = max(navigationBar, ime)
        Row(
            Modifier
                .fillMaxWidth()
                .padding(bottom = ofBoth),
        ) {
            ActionButton(
                modifier = Modifier
                    .weight(1f),
                text = stringResource(id = R.string.submit),
                textColor = colorResource(id = R.color.white),
                backgroundColorRes = R.color.primary_text_color,
                onClick = onSubmit
            )

            Spacer(Modifier.width(10.dp))

            // Skip is enabled only once a rating is set, while submit is always enabled.
            ActionButton(
                modifier = Modifier
                    .weight(1f),
                isEnabled = currentRating != 0,
                text = stringResource(id = R.string.skip),
                onClick = onSkip
            )
        }
        Spacer(Modifier.height(15.dp + ofBoth))
    }

}

/**
 * Holds the rating, starting at 0, and the feedback text, and wires ratingContent to them. Skip
 * only closes through switchAction. Submit closes first, then sends the plan name, membership
 * status name, rating and feedback to analytics.
 */
@Composable
fun ratingScreen(
    analyticManager: AnalyticsManager,
    planViewModel: PlanViewModel,
    mMenuSharedViewModels: UserDataViewModel,
    switchAction: SwitchAction?
) {
    val rating = remember { mutableIntStateOf(0) }
    val feedbackText = remember { mutableStateOf("") }
    // Read during composition because stringResource is composable. It is used as the status name
    // when membershipStatus is null.
    val defaultStatus = stringResource(id = 2132088211)
    ratingContent(
        rating.intValue,
        feedbackText.value,
        {
            rating.intValue = it
        },
        {
            switchAction?.ratingScreenBack()
        },
        {
            feedbackText.value = it
        },
        {
            // State values are read at click time, so analytics gets the latest rating and text. A
            // null switchAction skips the close, but the event is still sent.
            switchAction?.ratingScreenBack()
            analyticManager.sendCustomEventAppRating(
                planViewModel.selectedPlanName, mMenuSharedViewModels.membershipStatus?.name ?: defaultStatus,
                rating.intValue, feedbackText.value
            )
        },

        )

}
