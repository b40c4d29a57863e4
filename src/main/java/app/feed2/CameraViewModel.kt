/*
 * Implements one Function1 whose behaviour is chosen by caseIndex, and each index is a separate UI
 * callback. The callbacks cover a tap on annotated text, digit-only date entry, filling lazy lists
 * for notifications and group members, and checking an end date from a date picker. They also
 * cover setting a ComposeView's content, focus and value-change handling for percent, weight and
 * calorie fields, and recomputing calorie edit state. Each secondary constructor fixes caseIndex
 * and places its arguments into seven untyped capture slots, and invoke casts each slot back by
 * position. The slot order in a constructor and the casts in its branch must therefore change
 * together. Most branches act only by writing MutableState values or calling callbacks that the
 * caller passed in.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
package app.feed2

import androidx.compose.ui.text.TextRange
import androidx.compose.runtime.internal.composableLambdaInstance

import android.content.Context
import android.widget.Toast
import androidx.compose.ui.platform.ComposeView
import zalretec.ZalreTecUIState
import app.calories.ui.CalorieComposables
import app.util.UnitConverter
import app.calories.ui.CaloriesEditUiState
import app.lambdas.MultiCallback
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import app.account2.AnimatedContentLambda
import exercise.ExerciseNoticeContent
import app.coach.DispatchFunction
import groups.GroupMembersSections
import app.coach.GroupMembersUIState
import groups.MemberItemContent
import groups.MemberKeyProvider
import app.group2.ListItemTypeProvider
import app.feed4.NavigationHandler
import app.social.routes.PostNavigationLambda
import app.progress.chart.ProgressTrackerViewModel
import app.model.marker.NotificationsUIState
import app.model.marker.PostCommentsViewModel
import tracker.TrackerContentNotice
import app.notifications4.DateUtils
import app.util.normalizeNumber
import app.notifications4.showMessage
import app.progress.coroutines.WeightUiState
import app.progress.widget.ProgressWidgetLambda
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.roundToInt
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import androidx.fragment.app.Fragment
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.focus.FocusState
import app.feed2.dateinputletters.a
import app.feed2.dateinputletters.c
import app.feed2.dateinputletters.d

/**
 * Holds seven untyped capture slots plus the branch index. Cases 4, 7 and every index not matched
 * by a secondary constructor can only be built through this primary constructor, so the caller
 * must put the right types in the right slots.
 */
class CameraViewModel(
    val firstCapture: Any?,
    val secondCapture: Any?,
    val thirdCapture: Any?,
    val fourthCapture: Any?,
    val fifthCapture: Any?,
    val sixthCapture: Any?,
    val seventhCapture: Any?,
    val caseIndex: Int,
) : Function1<Any?, Any?> {

    /**
     * Builds case 1, digit-only date entry. errorText goes to slot 1 and the text field state to
     * slot 2. Format, callback, calendar model, locale and validator fill slots 3 to 7 in that
     * order.
     */
    constructor(
        dateInputFormat: T0.U_2,
        errorText: MutableState<Any?>,
        onDateChange: (Long?) -> Unit,
        calendarModel: T0.M_2,
        locale: Locale,
        dateValidator: S0.U_2,
        textFieldValue: MutableState<*>,
    ) : this(
        errorText, // firstCapture
        textFieldValue, // secondCapture
        dateInputFormat, // thirdCapture
        onDateChange, // fourthCapture
        calendarModel, // fifthCapture
        locale, // sixthCapture
        dateValidator, // seventhCapture
        1
    )

    /**
     * Builds case 2, the notifications list. profileState is moved to slot 1 ahead of uiState, so
     * the branch reads the UI state from slot 2.
     */
    constructor(
        uiState: NotificationsUIState,
        navigateAuthor: NavigationHandler,
        navigateComments: PostNavigationLambda,
        onUpdateState: PostNavigationLambda,
        profileNavUserId: NavigationHandler,
        profileState: MutableState<*>,
        onActionComplete: PostCommentsViewModel,
    ) : this(
        profileState, // firstCapture
        uiState, // secondCapture
        navigateAuthor, // thirdCapture
        navigateComments, // fourthCapture
        onUpdateState, // fifthCapture
        profileNavUserId, // sixthCapture
        onActionComplete, // seventhCapture
        2
    )

    /**
     * Builds case 0, tap handling on annotated text. The argument order differs from the slot
     * order: isLargeText, isTruncated and isExpanded go to slots 3 to 5, and pointerInputScope and
     * uriHandler go to slots 6 and 7.
     */
    constructor(
        textLayoutResult: MutableState<*>,
        annotatedText: MutableState<*>,
        pointerInputScope: androidx.compose.ui.input.pointer.PointerInputScope,
        uriHandler: androidx.compose.ui.platform.UriHandler,
        isLargeText: MutableState<*>,
        isTruncated: MutableState<Any?>,
        isExpanded: MutableState<Any?>,
    ) : this(
        textLayoutResult, // firstCapture
        annotatedText, // secondCapture
        isLargeText, // thirdCapture
        isTruncated, // fourthCapture
        isExpanded, // fifthCapture
        pointerInputScope, // sixthCapture
        uriHandler, // seventhCapture
        0
    )

    /**
     * Builds case 3, end-date picking. The four date states fill slots 1 to 4, and params, context
     * and fragment fill slots 5 to 7. The endDate parameter lands in slot 2, which the branch
     * calls updateCalendar, and endDateText lands in slot 4, which it calls updateDate.
     */
    constructor(
        composeParams: ComposeParams,
        context: Context,
        activity: Fragment,
        startDate: MutableState<*>,
        endDate: MutableState<*>,
        startDateText: MutableState<*>,
        endDateText: MutableState<*>,
    ) : this(
        startDate, // firstCapture
        endDate, // secondCapture
        startDateText, // thirdCapture
        endDateText, // fourthCapture
        composeParams, // fifthCapture
        context, // sixthCapture
        activity, // seventhCapture
        3
    )

    /**
     * Builds case 5, focus handling for the percent field. uiState may be null, and the branch
     * then skips every state update that depends on it.
     */
    constructor(
        viewModelRef: Ref.ObjectRef<*>,
        uiState: MutableState<*>?,
        textFieldValue: MutableState<*>,
        valueBeforeFocus: MutableState<Any?>,
        valueToRestore: MutableState<Any?>,
        ignoreStaleOnValueChangeAfterFocus: MutableState<Any?>,
        isFatFieldFocused: MutableState<Any?>,
    ) : this(
        uiState, // firstCapture
        textFieldValue, // secondCapture
        valueBeforeFocus, // thirdCapture
        valueToRestore, // fourthCapture
        ignoreStaleOnValueChangeAfterFocus, // fifthCapture
        viewModelRef, // sixthCapture
        isFatFieldFocused, // seventhCapture
        5
    )

    /**
     * Builds case 6, value changes in the weight field. The unit string in slot 7 is the suffix
     * that gets stripped from and re-appended to the text.
     */
    constructor(
        viewModelRef: Ref.ObjectRef<*>,
        uiState: MutableState<*>?,
        unit: String,
        ignoreStaleOnValueChangeAfterFocus: MutableState<Any?>,
        valueBeforeFocus: MutableState<Any?>,
        isFocused: MutableState<*>,
        shakeBasicTextField: MutableState<Any?>,
    ) : this(
        uiState, // firstCapture
        ignoreStaleOnValueChangeAfterFocus, // secondCapture
        valueBeforeFocus, // thirdCapture
        isFocused, // fourthCapture
        shakeBasicTextField, // fifthCapture
        viewModelRef, // sixthCapture
        unit, // seventhCapture
        6
    )

    /**
     * Builds case 8, focus handling for the calorie field. sanitizedValue is a fallback, used when
     * the field text is empty at the moment it gains focus.
     */
    constructor(
        onFocusChange: MultiCallback,
        onValueChange: (String) -> Unit,
        wasFocused: MutableState<Any?>,
        wasEdited: MutableState<Any?>,
        fieldValue: MutableState<Any?>,
        sanitizedValue: String,
        lastValue: MutableState<Any?>,
    ) : this(
        wasFocused, // firstCapture
        wasEdited, // secondCapture
        fieldValue, // thirdCapture
        lastValue, // fourthCapture
        onFocusChange, // fifthCapture
        onValueChange, // sixthCapture
        sanitizedValue, // seventhCapture
        8
    )

    /**
     * Every branch returns Unit except case 4, which returns the ComposeView it configured. A
     * branch with an early return skips the work after it, including the final statement of that
     * branch.
     */
    override fun invoke(input: Any?): Any? {
        when (caseIndex) {
            // The input is the tap position. The tap does nothing until a TextLayoutResult has
            // been stored in the first state.
            0 -> {
                val offset = input as Offset
                val textLayoutResultState = firstCapture as MutableState<Any?>
                val displayedAnnotatedString = secondCapture as MutableState<Any?>
                val uriHandler = seventhCapture as androidx.compose.ui.platform.UriHandler
                val isLargeText = thirdCapture as MutableState<Any?>
                val isTruncated = fourthCapture as MutableState<Any?>
                val isExpanded = fifthCapture as MutableState<Any?>
                (textLayoutResultState.value as TextLayoutResult?)?.let { layoutResult ->
                    val offsetValue = offset.packedValue
                    // The packed offset is passed to b_2.g, and the result is used as both ends of
                    // the annotation query below, so only annotations at that single position
                    // match.
                    val line = layoutResult.b_2.g(offsetValue)
                    // Only the first annotation tagged "feed_post_url_action" is used, and its
                    // item a is read as the URL string.
                    val isUrlClick = ((displayedAnnotatedString.value as AnnotatedString).b(line, line, "feed_post_url_action")).firstOrNull() as AnnotatedString.Range<*>?
                    val urlToOpen = isUrlClick?.a as String?
                    if (urlToOpen != null) {
                        // Any exception thrown by openUri is discarded, and the tap then ends
                        // here, so tapping a link never toggles expansion.
                        runCatching {
                            uriHandler.openUri(urlToOpen)
                        }
                        return Unit
                    }
                    val isToggleClick = ((displayedAnnotatedString.value as AnnotatedString).b(line, line, "feed_post_toggle_action")).firstOrNull()
                    // When isLargeText is true, any tap outside a link toggles expansion, even
                    // without a toggle annotation. isTruncated is only ever set to true here.
                    if (isToggleClick != null || isLargeText.value as Boolean) {
                        isTruncated.value = true
                        isExpanded.value = !(isExpanded.value as Boolean)
                    }
                }
            }
            // Edits longer than dateInputFormat.c, or containing any non-digit, are ignored
            // completely, so the field keeps its previous value.
            1 -> {
                val inputValue = input as TextFieldValue
                val dateInputFormat = thirdCapture as T0.U_2
                // Only update if the text is not longer than the date pattern
                if (inputValue.text.length <= dateInputFormat.c.length) {
                    // Only accept input made entirely of digits
                    if (inputValue.text.all { it.isDigit() }) {
                        (secondCapture as MutableState<Any?>).value = inputValue
                        val digitsOnly = inputValue.text.trim().toString()
                        val errorText = firstCapture as MutableState<Any?>
                        val onDateChange = fourthCapture as (Long?) -> Unit
                        // Partial input clears the error and reports null. For example, with a c
                        // of length 8, typing four digits gives "" and null, and only an eighth
                        // digit reaches parsing.
                        if (digitsOnly.isEmpty() || digitsOnly.length < dateInputFormat.c.length) {
                            errorText.value = ""
                            onDateChange(null)
                        } else {
                            val locale = sixthCapture as Locale
                            // The digits, c and locale are passed to fifthCapture's c. The result
                            // may be null, and it goes to the validator, which produces the error
                            // text.
                            val selectedDate = (fifthCapture as T0.M_2).c(
                                digitsOnly,
                                dateInputFormat.c,
                                locale
                            )
                            errorText.value = (seventhCapture as S0.U_2).a(selectedDate, locale)
                            // A date is reported only when the validator returned empty text and
                            // parsing gave a value. Otherwise the callback receives null, even
                            // when error text is shown.
                            onDateChange(if ((errorText.value as CharSequence).length == 0 && selectedDate != null) selectedDate.d else null)
                        }
                    }
                }
            }
            // Adds one lazy item per notification, sized from uiState.notifications at the time
            // this runs. Every row shares one ProgressWidgetLambda built with variant 0, which
            // receives the index.
            2 -> {
                val lazyListScope = input as LazyListScope
                val uiState = secondCapture as NotificationsUIState
                val navigateAuthor = thirdCapture as NavigationHandler
                val navigateComments = fourthCapture as PostNavigationLambda
                val onUpdateState = fifthCapture as PostNavigationLambda
                val profileNavUserId = sixthCapture as NavigationHandler
                val profileState = firstCapture as MutableState<Any?>
                val onActionComplete = seventhCapture as PostCommentsViewModel

                val itemContent = ProgressWidgetLambda(
                    uiState,
                    navigateAuthor,
                    navigateComments,
                    onUpdateState,
                    profileNavUserId,
                    profileState,
                    onActionComplete,
                    0
                )
                lazyListScope.items(uiState.notifications.size, itemContent = composableLambdaInstance(485489037, true, itemContent) as @Composable LazyItemScope.(Int) -> Unit)
            }
            // Handles the date picker's result. A null selection skips all checks but still closes
            // the picker at the end.
            3 -> {
                val pickedMillis = input as Long?
                val composeParams = fifthCapture as ComposeParams
                val localizedContext = sixthCapture as Context
                val activity = seventhCapture as Fragment
                val startDate = firstCapture as MutableState<Any?>
                val updateCalendar = secondCapture as MutableState<Any?>
                val startDateText = thirdCapture as MutableState<Any?>
                val updateDate = fourthCapture as MutableState<Any?>
                if (pickedMillis != null) {
                    // The picked millis go through DateUtils.fromUtc before they are compared, so
                    // the checks use the converted time and not the raw picker value.
                    val selectedDateCalendar = Calendar.getInstance().apply { timeInMillis = DateUtils.fromUtc(Date(pickedMillis)).time }
                    // Validar que la fecha no sea anterior a la fecha de inicio
                    if (DateUtils.startOfDay(selectedDateCalendar.time) < DateUtils.startOfDay(startDate.value as Date)) {
                        // An end date before the start day shows a toast and resets the end date
                        // and its text to the start values. The early return leaves showDatePicker
                        // untouched, so the picker stays open.
                        Toast.makeText(localizedContext, localizedContext.getString(R.string.plan_start_date_must_be_today_or_later), Toast.LENGTH_SHORT).show()
                        updateCalendar.value = startDate.value as Date
                        updateDate.value = startDateText.value as String
                        return Unit
                    }
                    // Validar que la diferencia de fechas no supere los 32 días
                    val diffDays = abs(DateUtils.daysBetween(DateUtils.startOfDay(selectedDateCalendar.time), DateUtils.startOfDay(startDate.value as Date)))
                    // Picks more than 32 days away are clamped. For example, a pick 40 days after
                    // the start gives diffDays 40, so the end becomes start plus 32 days, its text
                    // is reformatted, and the picker stays open. Because abs is used, only later
                    // dates can reach this check, since earlier ones were already rejected above.
                    if (diffDays > 32) {
                        val message = localizedContext.getString(R.string.plan_length_exceeded)
                        showMessage(activity, message)
                        updateCalendar.value = DateUtils.addDays(32, startDate.value as Date)
                        updateDate.value = DateUtils.formatDate(updateCalendar.value as Date, localizedContext)
                        return Unit
                    }
                    // An accepted date is stored as a Date and as text formatted for the localized
                    // context, and the picker then closes below.
                    updateCalendar.value = selectedDateCalendar.time
                    updateDate.value = DateUtils.formatDate(selectedDateCalendar.time, localizedContext)
                }

                // Requires planViewModel to be set whenever the branch gets here, meaning after an
                // accepted date or a null selection, because the !! throws otherwise.
                val planViewModel = composeParams.planViewModel!!
                planViewModel.showDatePicker.value = false
            }
            // Sets the content of the captured ComposeView to ExerciseNoticeContent built from
            // slots 2 to 7, then returns that same view. The context passed in as input is not
            // read.
            4 -> {
                val context = input as Context
                val view = firstCapture as ComposeView
                val navToActivitySelector = secondCapture as TrackerContentNotice
                val contextRef = thirdCapture as Context
                val selectedProgress = fourthCapture as Ref.ObjectRef<*>
                val selectedDifficulty = fifthCapture as Ref.ObjectRef<*>
                val composeParams = sixthCapture as ComposeParams
                val openExerciseFromMulti = seventhCapture as androidx.activity.compose.ManagedActivityResultLauncher<*, *>

                val content = ExerciseNoticeContent(navToActivitySelector, contextRef, selectedProgress, selectedDifficulty, composeParams, openExerciseFromMulti)
                view.setContent(composableLambdaInstance(1414012638, true, content) as @Composable () -> Unit)
                return view
            }
            // Handles focus changes for the percent field. The number and the " %" suffix are kept
            // apart by splitting the text on its first space.
            5 -> {
                val isFocused = input as FocusState
                val selectedMeasurement = sixthCapture as Ref.ObjectRef<*>
                val textFieldValue = secondCapture as MutableState<Any?>
                val valueBeforeFocus = thirdCapture as MutableState<Any?>
                val valueToRestore = fourthCapture as MutableState<Any?>
                val ignoreStaleOnValueChangeAfterFocus = fifthCapture as MutableState<Any?>
                val isFatFieldFocused = seventhCapture as MutableState<Any?>

                val focusState = isFocused as FocusState
                val currentFocused = focusState.isFocused
                val uiState = firstCapture as MutableState<Any?>?

                if (currentFocused) {
                    // On gaining focus, the full text and its number part are saved. For example,
                    // "23.5 %" saves "23.5 %" and "23.5". The flag is raised so that a
                    // value-change handler reading this state can recognise the stale echo.
                    valueBeforeFocus.value = (textFieldValue.value as TextFieldValue).text
                    valueToRestore.value = (((textFieldValue.value as TextFieldValue).text).substringBefore(" ")).trim().toString()
                    ignoreStaleOnValueChangeAfterFocus.value = true

                    (selectedMeasurement.element as ProgressTrackerViewModel?)?.updateZalreTecState(
                        (uiState?.value as ZalreTecUIState?)?.copy(
                            fatText = " " + "%",
                            selection = TextRange(0, 0)
                        )
                    )
                } else {
                    // On losing focus, the text is restored only if no number was typed. For
                    // example, " %" becomes "23.5 %" with the cursor at 4, just after the number,
                    // and an empty saved value gives "-- %" with the cursor at 2.
                    ignoreStaleOnValueChangeAfterFocus.value = false
                    val originalSuffix = (uiState?.value as ZalreTecUIState?)?.fatText
                    if (((originalSuffix ?: "").substringBefore(" ")).isBlank()) {
                        val restoreValue = valueToRestore.value as String
                        val suffixToApply = (if (restoreValue.isBlank()) "--" else restoreValue) + " %"
                        (selectedMeasurement.element as ProgressTrackerViewModel?)?.updateZalreTecState(
                            (uiState?.value as ZalreTecUIState?)?.let { value ->
                                val cursor = max(suffixToApply.length - 2, 0)
                                value.copy(
                                    fatText = suffixToApply,
                                    selection = TextRange(cursor, cursor)
                                )
                            }
                        )
                    }
                }

                // The focus flag is written last in both paths, so code that reads it sees the
                // state after the text changes above.
                isFatFieldFocused.value = focusState.isFocused
            }
            // Handles a weight-field edit by cleaning the number, moving the cursor and
            // re-appending " unit".
            6 -> {
                val newValue = input as TextFieldValue
                val selectedMeasurement = sixthCapture as Ref.ObjectRef<*>
                val unit = seventhCapture as String

                val ignoreStaleOnValueChangeAfterFocus = secondCapture as MutableState<Any?>
                val valueBeforeFocus = thirdCapture as MutableState<Any?>
                val isFieldFocused = fourthCapture as MutableState<Any?>
                val shakeBasicTextField = fifthCapture as MutableState<Any?>
                val text = newValue.annotatedString

                // Only the first edit after the flag is raised gets checked. If it exactly matches
                // the text from before focus it is dropped, and either way the flag is cleared.
                if (ignoreStaleOnValueChangeAfterFocus.value as Boolean && text.b == valueBeforeFocus.value as String) {
                    ignoreStaleOnValueChangeAfterFocus.value = false
                    return Unit
                } else if (ignoreStaleOnValueChangeAfterFocus.value as Boolean) {
                    ignoreStaleOnValueChangeAfterFocus.value = false
                }

                // While focused, isFocused in the weight state is cleared first. This needs
                // uiState and its value to be non-null, because the !! throws otherwise.
                val uiState = firstCapture as MutableState<Any?>?

                if (isFieldFocused.value as Boolean)
                    (selectedMeasurement.element as ProgressTrackerViewModel?)?.updateWeightState((uiState?.value as WeightUiState?)!!.copy(isFocused = false))

                // When there is no Health Connect data and the field is focused, the edit is
                // discarded and the field is told to shake.
                if (isFieldFocused.value as Boolean && (uiState?.value as WeightUiState?)?.failure == Failure.HealthConnectNoData) {
                    shakeBasicTextField.value = true
                    return Unit
                }

                // Texts of 15 or more characters are not applied, so the state keeps its previous
                // text.
                if (text.b.length < 15) {
                    // Everything from " unit" onward is removed, and the whole text is kept when
                    // that suffix is absent.
                    val rawInput = text.b.substringBefore(" $unit", text.b)
                    // Only digits and the first dot are kept. For example, with unit kg, "7a2..5
                    // kg" becomes "72.5".
                    val filteredInput = buildString {
                        var hasDecimalPoint = false
                        for (char in rawInput) {
                            when {
                                char.isDigit() -> append(char)
                                char == '.' && !hasDecimalPoint -> { // Permite solo un punto decimal
                                    append(char)
                                    hasDecimalPoint = true
                                }
                            }
                        }
                    }

                    // A leading dot gets a zero in front, so ".5" becomes "0.5".
                    val cleanedNumericInput = if (filteredInput.startsWith(".", false)) "0$filteredInput" else filteredInput

                    // Takes the prefix of the text up to the index held in the upper 32 bits of
                    // newValue.b. Digits and the first dot in that prefix give the cursor's
                    // position in the cleaned number.
                    val oldNumericInput = text.b.substring(0, (newValue.b shr 32).toInt())
                    // Cuenta los dígitos y el primer punto decimal antes del cursor
                    var numericCount = 0
                    var oldHasDecimalPoint = false
                    for (char in oldNumericInput) {
                        when {
                            char.isDigit() -> numericCount++
                            char == '.' && !oldHasDecimalPoint -> {
                                numericCount++
                                oldHasDecimalPoint = true
                            }
                        }
                    }
                    // When the input starts with a dot, one is added to account for the inserted
                    // "0". For example, with ".5" and the cursor after the 5, the count goes from
                    // 2 to 3, which is the end of "0.5".
                    val cursorPosition = if (rawInput.startsWith(".", false) && oldNumericInput.startsWith(".", false)) numericCount + 1 else numericCount

                    val unitSuffix = "$cleanedNumericInput $unit"

                    // The cursor is kept within the number, so it never moves into the " unit"
                    // suffix.
                    val startPosition = cursorPosition.coerceIn(0, cleanedNumericInput.length)

                    (selectedMeasurement.element as ProgressTrackerViewModel?)?.updateWeightState(
                        (uiState!!.value as WeightUiState).copy(
                            weightText = unitSuffix,
                            selection = TextRange(startPosition, startPosition),
                            isFocused = false
                        )
                    )
                }
            }
            // Builds the member list in call order: admin header, admins, others header, members
            // or an empty state, then footer. Reordering these calls reorders the list.
            7 -> {
                val lazyListScope = input as LazyListScope
                val currentState = firstCapture as GroupMembersUIState
                val adminText = secondCapture as String
                val onRemoveMember = thirdCapture as Function1<*, *>
                val onUpdateMemberRole = fourthCapture as Function1<*, *>
                val onRequestMoreMembers = fifthCapture as Function1<*, *>

                lazyListScope.item(content = GroupMembersSections.primaryHeader as @Composable LazyItemScope.() -> Unit)
                // Admin rows get keys from MemberKeyProvider(0) and content type 11, while the
                // other members use provider 1 and type 12, so the two sections stay apart.
                val primaryKey = MemberKeyProvider(0)
                val primaryMembers = currentState.admins
                lazyListScope.items(
                    primaryMembers.size,
                    DispatchFunction(0, primaryKey, primaryMembers),
                    ListItemTypeProvider(primaryMembers, 11),
                    composableLambdaInstance(2039820996, true, MemberItemContent(primaryMembers, adminText, currentState, onRemoveMember, onUpdateMemberRole, onRequestMoreMembers, 0)) as @Composable LazyItemScope.(Int) -> Unit
                )

                lazyListScope.item(content = GroupMembersSections.othersHeader as @Composable LazyItemScope.() -> Unit)

                // La lista de otros usuarios o, si está vacía, el estado vacío
                val otherMembers = currentState.members
                // When there are no other members, one item holds an empty state built from the
                // callbacks in slots 6 and 7.
                if (!otherMembers.isEmpty()) {
                    val otherKey = MemberKeyProvider(1)
                    lazyListScope.items(
                        otherMembers.size,
                        DispatchFunction(1, otherKey, otherMembers),
                        ListItemTypeProvider(otherMembers, 12),
                        composableLambdaInstance(2039820996, true, MemberItemContent(otherMembers, adminText, currentState, onRemoveMember, onUpdateMemberRole, onRequestMoreMembers, 1)) as @Composable LazyItemScope.(Int) -> Unit
                    )
                } else {
                    val emptyState = AnimatedContentLambda(3, sixthCapture as () -> Unit, seventhCapture as () -> Unit, false)
                    lazyListScope.item(content = composableLambdaInstance(1685012752, true, emptyState) as @Composable LazyItemScope.() -> Unit)
                }

                lazyListScope.item(content = GroupMembersSections.footer as @Composable LazyItemScope.() -> Unit)
            }
            // Handles focus for the calorie field, tracking the previous focus in wasFocused so
            // that only transitions are acted on.
            8 -> {
                val focus = input as FocusState
                val onValueChange = sixthCapture as (String) -> Unit
                val wasFocused = firstCapture as MutableState<Any?>
                val wasEdited = secondCapture as MutableState<Any?>
                val fieldValue = thirdCapture as MutableState<Any?>
                val sanitizedValue = seventhCapture as String
                val lastValue = fourthCapture as MutableState<Any?>

                val isNowFocused = (focus as FocusState).isFocused
                (fifthCapture as MultiCallback).invoke(isNowFocused) // Notifica el estado de foco

                // On gaining focus, the edit flag is reset and a fallback is saved: the current
                // text, else sanitizedValue, else "0". The cursor is then moved to the end.
                if (isNowFocused && !(wasFocused.value as Boolean)) {
                    // Ganó el foco: guarda el valor actual y coloca el cursor al final
                    wasEdited.value = false
                    val currentText = (fieldValue.value as TextFieldValue).text
                    lastValue.value = currentText.ifEmpty { sanitizedValue.ifEmpty { "0" } }
                    val length = (fieldValue.value as TextFieldValue).text.length
                    fieldValue.value = (fieldValue.value as TextFieldValue).copy(selection = TextRange(length, length))
                } else if (!isNowFocused && wasFocused.value as Boolean) {
                    val currentText = (fieldValue.value as TextFieldValue).text
                    // Text that is empty on focus loss is replaced by the saved value, or "0" if
                    // that is empty, and the change is reported through onValueChange.
                    if (currentText.isEmpty()) {
                        // Perdió el foco vacío: restaura el último valor
                        val restoredText = (lastValue.value as String).ifEmpty { "0" }
                        fieldValue.value = TextFieldValue(restoredText, TextRange(restoredText.length, restoredText.length))
                        onValueChange(restoredText)
                    } else if (wasEdited.value as Boolean) {
                        // Perdió el foco tras editar: formatea el número
                        val cleanValue = CalorieComposables.formatNumber(currentText)
                        // Formatted text after an edit is applied to the field only, and
                        // onValueChange is not called in this path.
                        fieldValue.value = TextFieldValue(cleanValue, TextRange(cleanValue.length, cleanValue.length))
                    }
                }

                // The current focus is stored so that the next call can detect a change.
                wasFocused.value = isNowFocused
            }
            else -> {
                // Any other index recomputes the calorie edit state. The input is the previous
                // total, and slots 2 to 5 hold the four descriptions.
                val scores = input as String
                val calories = firstCapture as String
                val traditionalDescription = secondCapture as String
                val itemsDescription = thirdCapture as String
                val customDescription2 = fourthCapture as String
                val customDescription3 = fifthCapture as String
                val recalculateEditUiState = normalizeNumber(scores)
                // Nothing happens when the normalized input equals the calories text in slot 1.
                if (recalculateEditUiState == calories) return Unit
                // The new total is the sum of the four parsed descriptions, and it stays unrounded
                // for the comparisons below.
                val totalCalories = UnitConverter.parseNumber(traditionalDescription) + UnitConverter.parseNumber(itemsDescription) + UnitConverter.parseNumber(customDescription2) + UnitConverter.parseNumber(customDescription3)
                val totalCalories2 = totalCalories.roundToInt()
                // The rounded total is formatted by numberText, falling back to plain digits when
                // that returns null.
                val newCalorieGoal = app.util.UnitConverter.numberText(totalCalories2) ?: totalCalories2.toString()
                val oldCalorieGoal = normalizeNumber(recalculateEditUiState).toDoubleOrNull() ?: 0.0
                // Compares the old total with the unrounded new total. For example, old 2000 and
                // new 1800 gives "Ganar Peso", and equal values give "Mantener Peso".
                val goal = when {
                    oldCalorieGoal > totalCalories -> "Ganar Peso"
                    oldCalorieGoal < totalCalories -> "Perder Peso"
                    else -> "Mantener Peso"
                }
                val remainingCalories = CalorieComposables.calorieDifference(totalCalories, recalculateEditUiState, goal)
                val statusPrincipal = CalorieComposables.formatDifferenceStatus(remainingCalories, goal)
                // The copy clears the loading and error flags and stores the descriptions, totals
                // and status. It is delivered through the callback in slot 6 and is not kept here.
                val newCalorieGoal2 = (seventhCapture as CaloriesEditUiState).copy(
                    isLoading = false,
                    isError = false,
                    description = traditionalDescription,
                    description1 = itemsDescription,
                    description2 = customDescription2,
                    description3 = customDescription3,
                    calorieTotal = newCalorieGoal,
                    differenceStatus = statusPrincipal,
                    preCalorieTotal = recalculateEditUiState,
                    calorieStatus = goal,
                )
                (sixthCapture as (CaloriesEditUiState) -> Unit).invoke(newCalorieGoal2)
            }
        }
        // Branches that do not return early end here with Unit.
        return Unit
    }
}
