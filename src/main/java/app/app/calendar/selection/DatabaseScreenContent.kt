package app.calendar.selection

import S0.s4_2
import android.content.Context
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.food.dataclass.MultipleDaysCalendar
import constraints.LinkLambda
import app.database.coroutines.DatabaseViewModel
import filter.FoodFilter
import food.FoodSelectionViewModel
import header.SectionHeaders
import input.TapHandler
import java.util.Calendar
import java.util.Date
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Lambda
import main.MainActivity
import records.DailyRecordViewModel
import state.StateUpdater
import theme.ThemeColors

/**
 * Composable body for the database screen: a header section, a scrolling calendar list with
 * progress and dialog state, and an optional jump to the current month.
 */
class DatabaseScreenContent(
    val scrollState: r2.r_2,
    val onDismiss: Function0<*>,
    val selectedDays: l1.r_2<Any?>,
    val pendingDays: l1.r_2<Any?>,
    val isEnabled: Boolean,
    val foodViewModel: FoodSelectionViewModel,
    val context: Context,
    val onItemClick: Function3<*, *, *, *>,
    val databaseViewModel: DatabaseViewModel,
    val pickerVisible: X0.i0_2<Any?>,
    val activity: MainActivity?,
    val dailyRecordViewModel: DailyRecordViewModel?,
    val coroutineScope: jm.F_2,
    val days: List<*>,
    val showProgress: X0.i0_2<Boolean>,
    val themeColors: ThemeColors,
    val showDialog: X0.i0_2<Boolean>,
    val isProcessing: X0.i0_2<Boolean>,
    val foodFilter: FoodFilter,
    val selectedFilter: X0.i0_2<Any?>,
    val searchState: X0.i0_2<Any?>,
    val sortOrder: X0.i0_2<Any?>,
    val isSearching: X0.i0_2<Any?>,
    val selectedFoods: X0.i0_2<Any?>,
    val selectedDate: X0.i0_2<Any?>,
    val onSelect: Function1<*, *>,
    val savedState: X0.i0_2<Any?>,
    val errorState: X0.i0_2<Any?>,
) : Lambda<Unit>(2), Function2<X0.q_2, Int, Unit> {
    /**
     * Bit 1 of changed reports whether the parameters may have changed; the body is skipped only
     * when that bit is clear and the composer agrees.
     */
    override fun invoke(composer: X0.q_2, changed: Int) {
        // Skip the group when nothing changed and the composer allows skipping.
        if ((changed and 0xb xor 2) == 0 && (composer as X0.v_2).J()) {
            (composer as X0.v_2).d0()
            return
        }
        // The scroll value is captured before the body runs, so that a change made while composing
        // can be detected at the end.
        val scrollAtEntry = scrollState.b
        scrollState.e()
        val composerImpl = composer as X0.v_2
        composerImpl.j0(413281912)
        // top and bottom are two separate references from the same scope, used to anchor the
        // header and the content below it.
        val scrollImpl = scrollState.d().a as r2.r_2
        val top = scrollImpl.c()
        val bottom = scrollImpl.c()
        val headerText = c.a_2.P(composerImpl, 2132085802)
        val filterIcon = h4.b.g(rc.c_2.k(2131296269))
        val isFirstElement = !selectedDays.isEmpty()
        val baseModifier = n1.o.a
        val sectionModifier =
            r2.r_2.a(
                s0.f_2.D(
                    baseModifier,
                    20.0f,
                    0.0f,
                    20.0f,
                    40f,
                    2,
                ),
                bottom,
                ConstraintLambda.headerConstraint,
            )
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
        val verticalPadding = s0.f_2.D(baseModifier, 0.0f, 0.0f, 0.0f, 2f, 7)
        // The link lambda is cached by the composer and rebuilt only when bottom changes or no
        // value has been stored yet.
        composerImpl.j0(567562554)
        val symbol21 = composerImpl.g(bottom)
        var v10 = composerImpl.V()
        val emptyValue = X0.p_2.a
        // The cached value is compared by identity against the composer's empty sentinel.
        if (symbol21 || v10 === emptyValue) {
            v10 = LinkLambda(bottom, 15)
            composerImpl.u0(v10)
        }
        val jumpRight = v10 as Function1<Any?, Unit>
        composerImpl.r(false)
        val alignedSection =
            r2.r_2.a(
                verticalPadding,
                top,
                jumpRight,
            )
        val tracker = s0.k_2.c
        val bottomRight = n1.c_2.m
        val measure = s0.x_2.a(tracker, bottomRight, composerImpl, 0)
        val determineCapabilities = java.lang.Long.hashCode(composerImpl.T)
        val computeIfAbsent = composerImpl.m()
        val supportHDR10PlusN = n1.a_2.c(composerImpl, alignedSection)
        val deviceProfileHDR10PlusN = N1.h_2.b
        // While the composer is inserting, a new node is created from the factory; otherwise the
        // existing node is reused, and in both cases measure policy, locals, hash and modifier are
        // then set.
        composerImpl.n0()
        if (composerImpl.S) {
            composerImpl.l(deviceProfileHDR10PlusN)
        } else {
            composerImpl.x0()
        }
        X0.j_2.t(composerImpl, measure, N1.h_2.f)
        X0.j_2.t(composerImpl, computeIfAbsent, N1.h_2.e)
        X0.j_2.l(composerImpl, determineCapabilities, N1.h_2.g)
        X0.j_2.q(composerImpl, N1.h_2.h)
        X0.j_2.t(composerImpl, supportHDR10PlusN, N1.h_2.d)
        val listState = u0.E.a(0, 0, 3, composerImpl)
        // The scroll connection is created only once per composition slot, so it keeps the first
        // listState and coroutineScope it receives.
        composerImpl.j0(-6496018)
        var previousDirection = composerImpl.V()
        if (previousDirection === emptyValue) {
            previousDirection =
                SheetScrollConnection(
                    listState,
                    foodViewModel,
                    coroutineScope,
                )
            composerImpl.u0(previousDirection)
        }
        val newGenerator = previousDirection as SheetScrollConnection
        var errorClass = unnamed.c_2.l(-6453803, composerImpl, false)
        // Calendar days are fetched only on the first composition and held in a state; later
        // recompositions never fetch them again.
        if (errorClass === emptyValue) {
            val calendarDays = MultipleDaysCalendar.fetchCalendarDays(
                context = context,
                activity = activity,
                dailyRecordViewModel = dailyRecordViewModel,
            )
            errorClass = X0.j_2.o(calendarDays)
            composerImpl.u0(errorClass)
        }
        val vector = errorClass as X0.i0_2<Any?>
        var errorClass2 = unnamed.c_2.l(-6445556, composerImpl, false)
        if (errorClass2 === emptyValue) {
            errorClass2 = X0.j_2.o(
                null,
            )
            composerImpl.u0(errorClass2)
        }
        val errorLog = errorClass2 as X0.i0_2<Any?>
        composerImpl.r(false)
        val aVar =
            listState.e.b
                .g()
        val topLeft =
            listState.e.c
                .g()
        // The effect restarts whenever the first visible item index or its scroll offset changes.
        X0.Q_2.g(
            aVar,
            topLeft,
            ScrollPositionEffect(days, listState, errorLog, showProgress, null),
            composerImpl,
        )
        val enabledNew =
            H1.N_2.b(
                baseModifier,
                Unit,
                TapHandler(foodViewModel, 8),
            )
        val successIndices = s0.k_2.c
        val offsetShadow = n1.c_2.m
        val supported = s0.x_2.a(successIndices, offsetShadow, composerImpl, 0)
        val x7 = java.lang.Long.hashCode(composerImpl.T)
        val exhaustive = composerImpl.m()
        val subscript = n1.a_2.c(composerImpl, enabledNew)
        composerImpl.n0()
        if (composerImpl.S) {
            composerImpl.l(deviceProfileHDR10PlusN)
        } else {
            composerImpl.x0()
        }
        X0.j_2.t(composerImpl, supported, N1.h_2.f)
        X0.j_2.t(composerImpl, exhaustive, N1.h_2.e)
        Rd.O_2.A(x7, composerImpl, N1.h_2.g, composerImpl, N1.h_2.h)
        X0.j_2.t(composerImpl, subscript, N1.h_2.d)
        L7.f_2.i(
            null,
            composerImpl,
            0,
            1,
        )
        val blurredModifier = s0.f_2.B(
            com.dalrivo.technologies.Draleto.refactor.core.bases.l_2.n(baseModifier, 24f, composerImpl, baseModifier, 1.0f),
            60f,
            0.0f,
            2,
        )
        val vh = c.a_2.P(composerImpl, 2132085740)
        val aLerpString = com.facebook.appevents.m_2.L(22)
        val vMinor = themeColors.textColor()
        val qAboutInternal = V.e_2.a0(rc.c_2.k(2131296271))
        val titleComposable = c2.l_2(qAboutInternal)
        s4_2.b(
            vh,
            blurredModifier,
            vMinor,
            null,
            aLerpString,
            null,
            titleComposable,
            0L,
            null,
            j2.k_2(3),
            0L,
            0,
            false,
            0,
            0,
            null,
            null,
            composerImpl,
            24624,
            0,
            260968,
        )
        s0.f_2.f(composerImpl, s0.N0_2.h(30f, baseModifier))
        CalendarHeaderRow.show(
            0,
            0,
            1,
            composerImpl,
        )
        composerImpl.j0(-1622752986)
        // The progress bar colour depends on the result of k0.y_2.n, with a separate ARGB value
        // for each outcome.
        if (showProgress.value) {
            S0.m_2.c(
                null,
                1f,
                u1.B_2.e(
                    if (!k0.y_2.n(composerImpl)) {
                        4292993505L
                    } else {
                        4282269246L
                    },
                ),
                composerImpl,
                48,
                1,
            )
        }
        composerImpl.r(false)
        composerImpl.r(true)
        composerImpl.j0(-6383965)
        // activity and dailyRecordViewModel are required to be non-null here; a null value throws.
        if (activity!!.scrollToCurrentMonth) {
            val time = Date()
            val firstHalf = X0.j_2.f(
                dailyRecordViewModel!!.dailyRecord,
                composerImpl,
                8,
            )
            // The scroll-to-month effect is set up only after the daily record has loaded.
            if (firstHalf.value != null) {
                val expression = firstHalf.value!! as DailyRecord
                val contentState = Calendar.getInstance()
                val calendarStrategy = Calendar.getInstance()
                // Keys: registration month and year, then current month and year.
                val currentDate =
                    arrayOfNulls<Any>(4).also {
                        contentState.time = time
                        contentState.set(5, 1)
                        calendarStrategy.time = expression.realRegistrationDate
                        calendarStrategy.set(5, 1)
                    }
                // Fields 2 and 1 are MONTH (zero-based) and YEAR. For example, a registration in
                // March 2023 with today in May 2024 gives keys 2, 2023, 4, 2024.
                val month = contentState.get(2)
                val year = contentState.get(1)
                val month2 = calendarStrategy.get(2)
                val year2 = calendarStrategy.get(1)
                currentDate[0] = month2
                currentDate[1] = year2
                currentDate[2] = month
                currentDate[3] = year
                composerImpl.j0(-6343263)
                // The effect is rebuilt only if one of the four month or year keys, or the list
                // state, changes.
                val keysChanged = composerImpl.e(year2) or composerImpl.e(year) or composerImpl.e(month2) or
                    composerImpl.e(month) or composerImpl.g(listState)
                var symbol22 = composerImpl.V()
                if (keysChanged || symbol22 === emptyValue) {
                    symbol22 = ScrollToMonthEffect(
                        year2,
                        year,
                        month2,
                        month,
                        listState,
                        null,
                    )
                    composerImpl.u0(symbol22)
                }
                val startState = symbol22 as Function2<jm.F_2, Continuation<Unit>, Any?>
                composerImpl.r(false)
                X0.Q_2.h(
                    currentDate,
                    startState,
                    composerImpl,
                )
            }
        }
        composerImpl.r(false)
        val symbolProcessors = showDialog.value
        // The list height is fixed at 600 and nested scrolling is passed to the sheet connection.
        val qAboutRepository =
            G1.f_2.a(
                s0.N0_2.h(600f, baseModifier),
                newGenerator,
                null,
            )
        val feedbackOptions = isProcessing.value
        // isProcessing is the pointer-input key, so the handler restarts each time that value
        // changes.
        val displayName =
            H1.N_2.b(
                qAboutRepository,
                feedbackOptions,
                ListPointerHandler(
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
                ),
            )
        val headerComposable =
            s0.f_2.B(
                displayName,
                20.0f,
                0.0f,
                2,
            )
        composerImpl.j0(-5933485)
        var v14 = composerImpl.V()
        // The updater is cached once and writes into errorLog.
        if (v14 === emptyValue) {
            v14 = StateUpdater(
                errorLog,
                11,
            )
            composerImpl.u0(v14)
        }
        val focus = v14 as Function1<Any?, Unit>
        composerImpl.r(false)
        val level = L1.I_2.n(headerComposable, focus)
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
        rb.d_2.x(baseModifier, 20.0f, composerImpl, true, false)
        // If scrolling happened during this composition, onDismiss is invoked after the content
        // has been laid out.
        if (scrollState.b != scrollAtEntry) {
            onDismiss.invoke()
        }
    }
}
