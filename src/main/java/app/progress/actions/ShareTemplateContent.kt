/*
 * Builds the share-as-template screen. The header has a back image and a title that reads "this
 * day" or "this week", depending on whether the view model's template is a day variant. Below it,
 * a footer holds one action button. ShareAsTemplateScreen keeps remembered UI state and builds
 * TEMPLATE-type calendar days once. On every recomposition it passes that calendar's current
 * selection to SelectedDaysFooter. The footer removes duplicate dates and enables its button once
 * at least one date remains. ShareTemplateFooterOptions stands alone and lays out a row of equally
 * weighted labels.
 */
package app.progress.actions

import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.food.dataclass.MultipleDayCalendarType
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.food.dataclass.MultipleDaysCalendar
import app.taldaria.SharePlanViewModel
import app.menu.coroutines.UserDataViewModel
import app.ui.compose2.UiHelpersKt
import app.dailyrecord2.ActionButton
import app.common.FontSizeRange
import app.notifications4.onClickModifier as simpleClickable
import app.sync3.DraletoAnalyticsManager
import app.util2.Helpers
import java.util.Date
import androidx.fragment.app.Fragment
import app.progress.actions.SaveRecordsAction as CarbsOptions

@Composable
fun ShareAsTemplateScreen(
    shareAsTemplateViewModel: SharePlanViewModel,
    menuShareViewModel: UserDataViewModel,
    fragment: Fragment?,
    draletoAnalyiticManager: DraletoAnalyticsManager,
    onBackButton: () -> Unit
) {

    // Collecting the share state as Compose state makes the screen recompose whenever the view
    // model emits a new value.
    val shareMenuState = shareAsTemplateViewModel.shareState.collectAsState()

    // Seeded with a single entry holding today's date.
    val dates = remember { mutableStateListOf(Helpers.today()) }
    val context = LocalContext.current
    val globalScope = rememberCoroutineScope()
    val isChecked = remember { mutableStateOf(false) }
    val showMenuState = remember { mutableStateOf<Any?>(null) }
    val searchState = remember { mutableStateOf<Any?>(null) }
    val focusState = remember { mutableStateOf<Any?>(null) }
    val lazyListState = rememberLazyListState()

    // This is a plain ArrayList kept by remember rather than a state list, so adding or removing
    // dates here does not trigger recomposition.
    val selectedDatesState = remember { ArrayList<Date>() }
    val isLoading = remember { mutableStateOf(false) }

    // fetchCalendarDays runs only on the first composition. Later recompositions reuse the same
    // result unless calendarDays.value is replaced.
    val calendarDays = remember { mutableStateOf(
        MultipleDaysCalendar.fetchCalendarDays(
            context,
            false,
            null,
            null,
            MultipleDayCalendarType.TEMPLATE
        )
    ) }

    val isPremium = remember { mutableStateOf(true) }

    val hasPending = remember { mutableStateOf(false) }
    val offsetState = remember { mutableStateOf(Offset.Zero) }
    val scrollState = remember { mutableStateOf<Any?>(null) }

    // The template must already be loaded when this composes, because the !! throws if
    // dailyRecordTemplate holds null.
    val title = if (shareAsTemplateViewModel.dailyRecordTemplate.value!!.isDayVariant()) {
        stringResource(R.string.text_this_day)
    } else {
        stringResource(R.string.text_this_week)
    }

    val textColor = colorResource(id = R.color.leaf_green)

    // Keyed on isChecked.value, so this restarts each time the checkbox value flips. It clears the
    // pending flag only while isPremium is true.
    LaunchedEffect(isChecked.value) {
        if (isPremium.value) {
            hasPending.value = false
        }
    }

    // The Unit key makes this run once when the screen enters composition, scrolling the list
    // state back to its first item.
    LaunchedEffect(Unit) {
        lazyListState.scrollToItem(0)
    }

    Column(modifier = Modifier) {
        Column(modifier = Modifier) {
            Spacer(modifier = Modifier.height(10.dp))
            Row(modifier = Modifier) {
                Spacer(modifier = Modifier.width(16.dp))
                // A 32 dp tinted image serves as the back control. Tapping it calls onBackButton
                // and leaves navigation to the caller.
                Image(
                    painter = painterResource(id = 2131232804),
                    contentDescription = "",
                    modifier = Modifier
                        .size(32.dp)
                        .simpleClickable { onBackButton() },
                    colorFilter = ColorFilter.tint(colorResource(id = 2131099993))
                )
            }
            Text(
                text = title,
                modifier = Modifier.padding(start = 60.dp, end = 60.dp),
                color = colorResource(id = 2131099993),
                fontSize = 20.sp,
                fontFamily = FontFamily(Font(2131296271)),
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(40.dp))
        }
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
        ) {
            // The selection is read from calendarDays on every recomposition and copied into a new
            // mutable list. The footer therefore always sees the current selection, duplicates
            // included.
            SelectedDaysFooter(
                modifier = Modifier.fillMaxWidth(),
                isChecked = isChecked.value,
                selectedDays = calendarDays.value.getSelectionDays().toMutableList(),
                menuShareViewModel = menuShareViewModel,
                fragment = fragment,
                carbsOptions = null,
                shareAsTemplateViewModel = shareAsTemplateViewModel
            )
        }
    }

}

@Composable
fun ShareTemplateFooterOptions() {
    // Each label takes weight 1f, so the labels split the row's width equally, after 20 dp of
    // horizontal padding on each side. Each label also asks for at least 46 dp.
    Row(
        modifier = Modifier
            .background(colorResource(id = 2131099995))
            .padding(horizontal = 20.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(R.string.text_i_want_to_one),
            modifier = Modifier
                .weight(1f)
                .widthIn(min = 46.dp),
            color = colorResource(id = R.color.verdantGreen),
            fontSize = 15.sp,
            textAlign = TextAlign.Center
        )
        Text(
            text = stringResource(id = 2132088380),
            modifier = Modifier
                .weight(1f)
                .widthIn(min = 46.dp),
            color = colorResource(id = R.color.verdantGreen),
            fontSize = 15.sp,
            textAlign = TextAlign.Center
        )
        Text(
            text = stringResource(id = 2132088697),
            modifier = Modifier
                .weight(1f)
                .widthIn(min = 46.dp),
            color = colorResource(id = R.color.verdantGreen),
            fontSize = 15.sp,
            textAlign = TextAlign.Center
        )
        Text(
            text = stringResource(id = 2132088256),
            modifier = Modifier
                .weight(1f)
                .widthIn(min = 46.dp),
            color = colorResource(id = R.color.verdantGreen),
            fontSize = 15.sp,
            textAlign = TextAlign.Center
        )
        Text(
            text = stringResource(id = 2132084675),
            modifier = Modifier
                .weight(1f)
                .widthIn(min = 46.dp),
            color = colorResource(id = R.color.verdantGreen),
            fontSize = 15.sp,
            textAlign = TextAlign.Center
        )
        Text(
            text = stringResource(id = 2132087349),
            modifier = Modifier
                .weight(1f)
                .widthIn(min = 46.dp),
            color = colorResource(id = R.color.verdantGreen),
            fontSize = 15.sp,
            textAlign = TextAlign.Center
        )
        Text(
            text = stringResource(id = 2132088032),
            modifier = Modifier
                .weight(1f)
                .widthIn(min = 46.dp),
            color = colorResource(id = R.color.verdantGreen),
            fontSize = 15.sp,
            textAlign = TextAlign.Center
        )
    }
    // This spacer is emitted after the Row, not inside it, so it lands in whatever layout the
    // caller places this composable in.
    Spacer(modifier = Modifier.height(14.dp))
}

@Composable
fun SelectedDaysFooter(
    modifier: Modifier,
    isChecked: Boolean,
    selectedDays: List<Date>,
    menuShareViewModel: UserDataViewModel,
    fragment: Fragment?,
    carbsOptions: CarbsOptions?,
    shareAsTemplateViewModel: SharePlanViewModel
) {

    // Called directly in the composable body, so it runs again on every composition of the footer,
    // receiving the user view model's loadingEvent.
    UiHelpersKt.startDataSync(menuShareViewModel.loadingEvent)

    // Duplicate dates are dropped before counting. For example, [d1, d1, d2] becomes [d1, d2], and
    // the log line prints the reduced list.
    val selectedDaysDistinct = selectedDays.distinct()
    Log.d("SHARETEMPLATEFOOTER", "selectedDaysDistinct $selectedDaysDistinct")

    // Both conditions reduce to "at least one distinct date". An empty list disables the button,
    // and one or more dates enable it.
    val isEnabled = selectedDaysDistinct.size == 1 || selectedDaysDistinct.isNotEmpty()
    Column(modifier = modifier) {

        HorizontalDivider(
            modifier = Modifier.height(1.dp),
            thickness = 1.dp,
            color = colorResource(id = 2131102414)
        )
        Spacer(modifier = Modifier.height(15.dp))

        Row(modifier = Modifier) {
            Spacer(modifier = Modifier.width(20.dp))
            // The button fills the space between two 20 dp spacers. Its font size is given as a
            // FontSizeRange from 16 sp to 17 sp.
            ActionButton(
                modifier = Modifier.weight(1f),
                isEnabled = isEnabled,
                text = stringResource(R.string.IM_PROGRESS_RECIPE),
                fontFamily = FontFamily(Font(2131296269)),
                textSize = FontSizeRange(16.sp, 17.sp),
                onClick = { carbsOptions?.onClick() }
            )
            Spacer(modifier = Modifier.width(20.dp))
        }
        Spacer(modifier = Modifier.height(15.dp))
        // This adds space equal to the navigation bar's bottom inset, so the button stays above
        // the system navigation bar.
        Spacer(modifier = Modifier.windowInsetsBottomHeight(WindowInsets.navigationBars))
    }
}
