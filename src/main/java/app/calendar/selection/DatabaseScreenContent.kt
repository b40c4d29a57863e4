/*
 * Composes the body of a selection screen inside a ConstraintLayout scope: a section header
 * constrained to one reference, then a column constrained to another that holds a tappable block
 * with a title, a calendar header row and an optional divider, followed by a 600dp-high list.
 * Groups, remembered values and layout nodes are opened and closed on the Composer by hand, so
 * every start must keep its matching end in the same order. Remembered objects live across
 * recompositions and are shared between effects, pointer handlers and the list content. If the
 * scope's helpers hash has changed by the end, onDismiss is invoked.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.calendar.selection

import android.content.Context
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.food.dataclass.MultipleDaysCalendar
import constraints.LinkLambda
import app.database.coroutines.DatabaseViewModel
import filter.FoodFilter
import food.FoodSelectionViewModel
import header.SectionHeaders
import input.TapHandler
import app.progress.actions.ScrollPositionEffect
import androidx.compose.runtime.livedata.observeAsState
import java.util.Calendar
import java.util.Date
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Lambda
import main.MainActivity
import records.DailyRecordViewModel
import state.StateUpdater
import theme.ThemeColors
import theme.textColor
import app.calendar.selection.listletters.e
import androidx.compose.ui.graphics.Color
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Updater
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.materialize
import androidx.compose.foundation.layout.ColumnMeasurePolicy
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import kotlinx.coroutines.CoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.unit.sp
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.foundation.layout.fillMaxWidth

/**
 * Holds every state object and callback the body reads as constructor fields, and runs as a
 * two-argument composable lambda called with (composer, changed).
 */
class DatabaseScreenContent(
    val scrollState: ConstraintLayoutScope,
    val onDismiss: Function0<*>,
    val selectedDays: SnapshotStateList<Any?>,
    val pendingDays: SnapshotStateList<Any?>,
    val isEnabled: Boolean,
    val foodViewModel: FoodSelectionViewModel,
    val context: Context,
    val onItemClick: Function3<*, *, *, *>,
    val databaseViewModel: DatabaseViewModel,
    val pickerVisible: MutableState<Any?>,
    val activity: MainActivity?,
    val dailyRecordViewModel: DailyRecordViewModel?,
    val coroutineScope: CoroutineScope,
    val days: List<*>,
    val showProgress: MutableState<Boolean>,
    val themeColors: ThemeColors,
    val showDialog: MutableState<Boolean>,
    val isProcessing: MutableState<Boolean>,
    val foodFilter: FoodFilter,
    val selectedFilter: MutableState<Any?>,
    val searchState: MutableState<Any?>,
    val sortOrder: MutableState<Any?>,
    val isSearching: MutableState<Any?>,
    val selectedFoods: MutableState<Any?>,
    val selectedDate: MutableState<Any?>,
    val onSelect: Function1<*, *>,
    val savedState: MutableState<Any?>,
    val errorState: MutableState<Any?>,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Skip the group when nothing changed and the composer allows skipping.
        if ((changed and 0xb xor 2) == 0 && (composer as Composer).skipping) {
            (composer as Composer).skipToGroupEnd()
            // Skipping returns before reset, so the scope and its refs from the previous pass are
            // left as they were.
            return
        }
        // Captured before reset so that a change made while composing this pass can be detected at
        // the end and reported through onDismiss.
        val scrollAtEntry = scrollState.helpersHashCode
        scrollState.reset()
        val composerImpl = composer as Composer
        // Closed by the final endReplaceGroup after the closing Spacer.
        composerImpl.startReplaceGroup(413281912)
        val scrollImpl = scrollState
        val top = scrollImpl.createRef()
        val bottom = scrollImpl.createRef()
        // Header text and font come from resources, read through LocalContext on this composer.
        val headerText = composerImpl.consume(LocalContext).resources.getString(2132085802)
        val filterIcon = FontFamily(Font(2131296269))
        // True only when selectedDays holds at least one entry; passed as the header's second
        // argument.
        val isFirstElement = !selectedDays.isEmpty()
        val baseModifier = Modifier
        val sectionModifier =
            scrollImpl.constrainAs(
                baseModifier.padding(start = 20.0f.dp, end = 20.0f.dp, bottom = 40f.dp),
                bottom,
                ConstraintLambda.headerConstraint,
            )
        // HeaderContent gives the header its slot content, carrying the pending and selected days,
        // the view models and the picker state.
        SectionHeaders.sectionHeader(
            sectionModifier,
            isFirstElement,
            false,
            headerText,
            filterIcon,
            0L,
            null,
            0L,
            false,
            0,
            0.0f,
            0.0f,
            false,
            HeaderContent(
                pendingDays,
                selectedDays,
                isEnabled,
                foodViewModel,
                context,
                onItemClick,
                databaseViewModel,
                pickerVisible,
                activity,
                dailyRecordViewModel,
            ),
            composerImpl,
            0,
            0,
            8164,
        )
        val verticalPadding = baseModifier.padding(bottom = 2f.dp)
        composerImpl.startReplaceGroup(567562554)
        // LinkLambda is rebuilt only when bottom differs from the value seen on the last pass;
        // otherwise the remembered instance is reused, so constrainAs receives the same lambda.
        val symbol21 = composerImpl.changed(bottom)
        var v10 = composerImpl.rememberedValue()
        val emptyValue = Composer.Empty
        if (symbol21 || v10 === emptyValue) {
            v10 = LinkLambda(bottom, 15)
            composerImpl.updateRememberedValue(v10)
        }
        val jumpRight = v10 as Function1<Any?, Unit>
        composerImpl.endReplaceGroup()
        val alignedSection =
            scrollImpl.constrainAs(
                verticalPadding,
                top,
                jumpRight,
            )
        // Emits the outer column node by hand with top arrangement and start alignment, then
        // writes the measure policy, composition locals, key hash and modifier to the node; it is
        // closed by the endNode after the list.
        val tracker = Arrangement.Top
        val bottomRight = Alignment.Start
        val measure = ColumnMeasurePolicy(tracker, bottomRight)
        val determineCapabilities = java.lang.Long.hashCode(composerImpl.compositeKeyHashCode)
        val computeIfAbsent = composerImpl.currentCompositionLocalMap
        val supportHDR10PlusN = composerImpl.materialize(alignedSection)
        val deviceProfileHDR10PlusN = ComposeUiNode.Constructor
        composerImpl.startReusableNode()
        // inserting is true on first composition, when a new node is created; later passes reuse
        // the existing node.
        if (composerImpl.inserting) {
            composerImpl.createNode(deviceProfileHDR10PlusN)
        } else {
            composerImpl.useNode()
        }
        Updater<ComposeUiNode>(composerImpl).set(measure, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(composerImpl).set(computeIfAbsent, ComposeUiNode.SetResolvedCompositionLocals)
        Updater<ComposeUiNode>(composerImpl).set(determineCapabilities, ComposeUiNode.SetCompositeKeyHash)
        Updater<ComposeUiNode>(composerImpl).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
        Updater<ComposeUiNode>(composerImpl).set(supportHDR10PlusN, ComposeUiNode.SetModifier)
        // rememberLazyListState keeps the scroll position across recompositions; this one
        // listState drives the scroll connection, both effects and the list.
        val listState = (@Composable { rememberLazyListState() } as (Composer, Int) -> LazyListState)(composerImpl, 0)
        composerImpl.startReplaceGroup(-6496018)
        var previousDirection = composerImpl.rememberedValue()
        // Remembered with no keys, so the connection keeps the first listState, foodViewModel and
        // coroutineScope it saw for as long as this slot lives.
        if (previousDirection === emptyValue) {
            previousDirection =
                SheetScrollConnection(
                    listState,
                    foodViewModel,
                    coroutineScope,
                )
            composerImpl.updateRememberedValue(previousDirection)
        }
        val newGenerator = previousDirection as SheetScrollConnection
        // Each run block closes the previous remember group and opens the next before reading its
        // slot.
        var errorClass = composerImpl.run { endReplaceGroup(); startReplaceGroup(-6453803); rememberedValue() }
        if (errorClass === emptyValue) {
            // Calendar days are fetched once, on first composition, and then served from mutable
            // state; later passes never fetch them again.
            val calendarDays = MultipleDaysCalendar.fetchCalendarDays(
                context = context,
                activity = activity,
                dailyRecordViewModel = dailyRecordViewModel,
            )
            errorClass = mutableStateOf(calendarDays)
            composerImpl.updateRememberedValue(errorClass)
        }
        val vector = errorClass as MutableState<Any?>
        var errorClass2 = composerImpl.run { endReplaceGroup(); startReplaceGroup(-6445556); rememberedValue() }
        if (errorClass2 === emptyValue) {
            // Starts null; the same state goes to StateUpdater below, whose instance becomes the
            // list's onGloballyPositioned callback, and to ScrollPositionEffect and
            // CalendarListContent.
            errorClass2 = mutableStateOf(null)
            composerImpl.updateRememberedValue(errorClass2)
        }
        val errorLog = errorClass2 as MutableState<Any?>
        composerImpl.endReplaceGroup()
        // These two values read from listState are the effect keys, so ScrollPositionEffect is
        // cancelled and relaunched whenever either one changes.
        val aVar =
            listState.e.b
                .g()
        val topLeft =
            listState.e.c
                .g()
        (@Composable { LaunchedEffect(aVar, topLeft, ScrollPositionEffect(days, listState, errorLog as MutableState<LayoutCoordinates?>, showProgress, null) as suspend CoroutineScope.() -> Unit) } as (Composer, Int) -> Unit)(composerImpl, 0)
        // Keyed on Unit, so the tap handler is installed once and is not restarted on
        // recomposition.
        val enabledNew =
            baseModifier.pointerInput(Unit, TapHandler(foodViewModel, 8) as PointerInputEventHandler)
        val successIndices = Arrangement.Top
        val offsetShadow = Alignment.Start
        val supported = ColumnMeasurePolicy(successIndices, offsetShadow)
        val x7 = java.lang.Long.hashCode(composerImpl.compositeKeyHashCode)
        val exhaustive = composerImpl.currentCompositionLocalMap
        val subscript = composerImpl.materialize(enabledNew)
        // Second node, nested inside the outer column; it holds the title block and ends at the
        // endNode after the divider.
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(deviceProfileHDR10PlusN)
        } else {
            composerImpl.useNode()
        }
        Updater<ComposeUiNode>(composerImpl).set(supported, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(composerImpl).set(exhaustive, ComposeUiNode.SetResolvedCompositionLocals)
        Updater<ComposeUiNode>(composerImpl).set(x7, ComposeUiNode.SetCompositeKeyHash); Updater<ComposeUiNode>(composerImpl).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
        Updater<ComposeUiNode>(composerImpl).set(subscript, ComposeUiNode.SetModifier)
        L7.f_2.i(
            null,
            composerImpl,
            0,
            1,
        )
        // The 24dp Spacer is emitted before the modifier is built; the title then fills the width
        // minus 60dp on each side.
        val blurredModifier = run { (@Composable { Spacer(baseModifier.height(24f.dp)) } as (Composer, Int) -> Unit)(composerImpl, 0); baseModifier.fillMaxWidth(1.0f) }.padding(horizontal = 60f.dp)
        val vh = composerImpl.consume(LocalContext).resources.getString(2132085740)
        val aLerpString = 22.sp
        val vMinor = themeColors.textColor()
        val qAboutInternal = listOf(Font(2131296271))
        val titleComposable = FontFamily(qAboutInternal)
        (@Composable { Text(vh, modifier = blurredModifier, color = vMinor, fontSize = aLerpString, fontFamily = titleComposable, textAlign = TextAlign.Center) } as (Composer, Int) -> Unit)(composerImpl, 0)
        (@Composable { Spacer(baseModifier.height(30f.dp)) } as (Composer, Int) -> Unit)(composerImpl, 0)
        CalendarHeaderRow.show(
            0,
            0,
            1,
            composerImpl,
        )
        composerImpl.startReplaceGroup(-1622752986)
        // The divider is emitted only while showProgress is true, in one of two fixed colors
        // picked by isSystemInDarkTheme.
        if (showProgress.value) {
            (@Composable { HorizontalDivider(thickness = 1f.dp, color = Color(
                    if (!(@Composable { isSystemInDarkTheme() } as (Composer, Int) -> Boolean)(composerImpl, 0)) {
                        4292993505L
                    } else {
                        4282269246L
                    },
                )) } as (Composer, Int) -> Unit)(composerImpl, 0)
        }
        composerImpl.endReplaceGroup()
        // Closes the inner node; everything after this belongs to the outer column.
        composerImpl.endNode()
        // Wraps the conditional scroll setup in its own group so the slots that follow line up
        // whether or not the branch runs.
        composerImpl.startReplaceGroup(-6383965)
        // activity must not be null here, since !! throws NullPointerException otherwise; the
        // scroll-to-month effect is set up only while the flag is true.
        if (activity!!.scrollToCurrentMonth) {
            val time = Date()
            val firstHalf = (@Composable { (dailyRecordViewModel!!.dailyRecord).observeAsState() } as (Composer, Int) -> State<Any?>)(composerImpl, 0)
            // Until the observed daily record emits a non-null value, no scroll effect is
            // launched.
            if (firstHalf.value != null) {
                val expression = firstHalf.value!! as DailyRecord
                val contentState = Calendar.getInstance()
                val calendarStrategy = Calendar.getInstance()
                // Keys: registration month and year, then current month and year.
                val currentDate =
                    arrayOfNulls<Any>(4).also {
                        // Both calendars move to day 1 of their month (field 5 is DAY_OF_MONTH)
                        // before month (field 2) and year (field 1) are read below.
                        contentState.time = time
                        contentState.set(5, 1)
                        calendarStrategy.time = expression.realRegistrationDate
                        calendarStrategy.set(5, 1)
                    }
                val month = contentState.get(2)
                val year = contentState.get(1)
                val month2 = calendarStrategy.get(2)
                val year2 = calendarStrategy.get(1)
                // Example: a registration in month index 2 of year Y and today in month index 5 of
                // year Y+1 give keys [2, Y, 5, Y+1]; months are zero-based, as in
                // java.util.Calendar.
                currentDate[0] = month2
                currentDate[1] = year2
                currentDate[2] = month
                currentDate[3] = year
                composerImpl.startReplaceGroup(-6343263)
                // The effect object is rebuilt when any of the four month and year values or
                // listState changes, but the LaunchedEffect keys hold only the four values, so a
                // new listState alone does not relaunch it.
                val keysChanged = composerImpl.changed(year2) or composerImpl.changed(year) or composerImpl.changed(month2) or
                    composerImpl.changed(month) or composerImpl.changed(listState)
                var symbol22 = composerImpl.rememberedValue()
                if (keysChanged || symbol22 === emptyValue) {
                    symbol22 = ScrollToMonthEffect(
                        year2,
                        year,
                        month2,
                        month,
                        listState,
                        null,
                    )
                    composerImpl.updateRememberedValue(symbol22)
                }
                val startState = symbol22 as Function2<CoroutineScope, Continuation<Unit>, Any?>
                composerImpl.endReplaceGroup()
                (@Composable { LaunchedEffect(*currentDate, block = startState as suspend CoroutineScope.() -> Unit) } as (Composer, Int) -> Unit)(composerImpl, 0)
            }
        }
        composerImpl.endReplaceGroup()
        // Read during composition, so a change to showDialog recomposes this lambda and passes the
        // new value to the list call.
        val symbolProcessors = showDialog.value
        // The 600dp height and the remembered scroll connection are applied before the pointer
        // handler and the padding.
        val qAboutRepository =
            G1.f_2.a(
                baseModifier.height(600f.dp),
                newGenerator,
                null,
            )
        // The pointer handler is keyed on isProcessing.value, so it restarts with a fresh
        // ListPointerHandler each time the flag flips.
        val feedbackOptions = isProcessing.value
        val displayName =
            qAboutRepository.pointerInput(feedbackOptions, ListPointerHandler(
                    foodViewModel,
                    databaseViewModel,
                    days,
                    selectedDays,
                    activity,
                    foodFilter,
                    isProcessing,
                    selectedFilter,
                    searchState,
                    sortOrder,
                    isSearching,
                    selectedFoods,
                    dailyRecordViewModel,
                    selectedDate,
                    coroutineScope,
                    onSelect,
                    savedState,
                    showDialog,
                ) as PointerInputEventHandler)
        val headerComposable =
            displayName.padding(horizontal = 20.0f.dp)
        composerImpl.startReplaceGroup(-5933485)
        var v14 = composerImpl.rememberedValue()
        // Remembered without keys, so the onGloballyPositioned callback stays the same instance
        // across passes.
        if (v14 === emptyValue) {
            v14 = StateUpdater(
                errorLog,
                11,
            )
            composerImpl.updateRememberedValue(v14)
        }
        val focus = v14 as Function1<Any?, Unit>
        composerImpl.endReplaceGroup()
        val level = headerComposable.onGloballyPositioned(focus as (LayoutCoordinates) -> Unit)
        // vector carries the calendar days fetched once above; errorLog and days are shared with
        // ScrollPositionEffect.
        val modelInfo = CalendarListContent(
            vector,
            themeColors,
            selectedDays,
            activity,
            dailyRecordViewModel,
            isProcessing,
            foodViewModel,
            coroutineScope,
            onSelect,
            isSearching,
            foodFilter,
            databaseViewModel,
            errorState,
            savedState,
            selectedDate,
            showDialog,
            errorLog,
            days,
        )
        // Receives the positioned modifier, the shared listState, the value of showDialog and the
        // list content.
        com.facebook.appevents.i_2.f(
            level,
            listState,
            null,
            false,
            null,
            null,
            null,
            symbolProcessors,
            null,
            modelInfo,
            composerImpl,
            0,
            380,
        )
        (@Composable { Spacer(baseModifier.height(20.0f.dp)) } as (Composer, Int) -> Unit)(composerImpl, 0); composerImpl.endNode(); composerImpl.endReplaceGroup()
        // If composing changed the scope's helpers hash, onDismiss is invoked after all groups and
        // nodes are closed.
        if (scrollState.helpersHashCode != scrollAtEntry) {
            onDismiss.invoke()
        }
    }
}
