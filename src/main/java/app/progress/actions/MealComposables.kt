/*
 * Renders a meal card for one daily record. MealSection reads the record and the user from
 * LiveData on the view models in composeParams, and stops unless both have values. It then hosts
 * mealSelectorMenu inside a ComposeView wrapped by AndroidView. mealSelectorMenu passes its host
 * view to the supplied state callback and clips its column. recordDetails lays out the record's
 * date, the localized meal name and a tinted premium tag.
 */
package app.progress.actions

import app.notifications4.capitalizeFirst
import app.util.fontSizeFor
import app.notifications4.getMonthName
import app.util.getWeekDayName

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView

import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.MealType

import java.util.Calendar
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalView

/**
 * Only MealSection is public. mealSelectorMenu and recordDetails are private steps that it reaches
 * in that order.
 */
object MealComposables {


    // Shows nothing until both the daily record and the user are available.
    @Composable
    fun MealSection(
        modifier: Modifier,
        composeParams: ComposeParams,
        meal: Meal?,
        createPriveRiaState: CreatePriveRiaState?,
    ) {
        // Both values are declared outside the with block, so they can be assigned inside it and
        // read after it.
        val dailyRecord: DailyRecord?
        val currentUser: User?
        with(composeParams) {
            // If a view model or its LiveData is null, the state stays null and the section later
            // returns early. observeAsState recomposes this function each time the LiveData emits.
            val dailyRecordData = planViewModel?.dailyRecordLiveData
            val dailyRecordState = dailyRecordData?.observeAsState()
            dailyRecord = dailyRecordState?.value
            val userData = menuSharedViewModel?.switchedData
            val userState = userData?.observeAsState()
            currentUser = userState?.value

        }

        // An early return here emits no UI. Because the section recomposes when the LiveData
        // emits, the card appears once both values arrive.
        val record = dailyRecord ?: return
        val user = currentUser ?: return
        val shape = RoundedCornerShape(10)
        val category = LocalContext.current
        // The lambda is rebuilt on each recomposition, so it captures the latest record, user and
        // meal.
        val content: @Composable () -> Unit = {
            mealSelectorMenu(
                modifier,
                shape,
                createPriveRiaState,
                record,
                user,
                meal
            )
        }
        // The factory creates the ComposeView once. update calls setContent again on every
        // recomposition, so the nested composition sees the newest lambda. The caller's modifier
        // is not applied here: the host fills all space, and the modifier goes to the inner Column
        // instead.
        AndroidView(
            factory = { ComposeView(category).apply { setContent(content) } },
            modifier = Modifier.fillMaxSize(),
            update = { it.setContent(content) },
        )

    }


    /**
     * The meal's card in [MealSection]: the record's date and the meal's name ([recordDetails]) clipped
     * to [shape]; [onViewCreated] receives the view that hosts it, as dailyRecordCard hands on its view.
     * Guess: the meal's counterpart of dailyRecordCard, which draws only the day's header; no meal
     * draws nothing.
     */
    @Composable
    private fun mealSelectorMenu(
        modifier: Modifier,
        shape: Shape,
        onViewCreated: CreatePriveRiaState?,
        record: DailyRecord,
        user: User,
        meal: Meal?,
    ) {
        // With a null meal nothing is drawn, and the LaunchedEffect below never starts.
        val shownMeal = meal ?: return
        val hostView = LocalView.current
        // Keyed on the host view, the effect runs once per view rather than on every
        // recomposition. It runs again only if the hosting view changes.
        LaunchedEffect(hostView) { onViewCreated?.invoke(hostView) }
        // RoundedCornerShape(10) means 10 percent of the smaller side. On a 200dp by 80dp card,
        // each corner radius is 8dp.
        Column(modifier = modifier.clip(shape)) {
            recordDetails(record, user, shownMeal)
        }
    }

    @Composable
    private fun recordDetails(
        record: DailyRecord,
        user: User,
        meal: Meal
    ) {

        // Calendar.getInstance uses the device's default time zone, so the day shown for a record
        // can differ between zones.
        val calendar = Calendar.getInstance()
        calendar.time = record.realRegistrationDate
        val category = LocalContext.current
        // Calendar.MONTH is zero-based, so March gives 2. That value is passed unchanged to
        // getMonthName.
        val month = capitalizeFirst(getMonthName(calendar.get(Calendar.MONTH), category))
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday.
        val weekDay = capitalizeFirst(getWeekDayName(calendar.get(Calendar.DAY_OF_WEEK), category))
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) lets the text column take the width left over, which keeps the tag column
            // at its natural width on the right.
            Column(
                Modifier.weight(1f)
            ) {
                // The day of the month is not zero-padded, so a record on the 5th ends with " 5".
                Text(
                    text = "$weekDay, $month $day",
                    color = colorResource(R.color.gray_txt),
                    fontSize = 11.sp,
                )
                Spacer(modifier = Modifier.height(2.dp))
                // The meal's name is looked up from its meal type id, together with the context
                // and the user.
                Text(
                    text = MealType.fetchMealNameWithSelectedLanguage(category, user, meal.mealTypeModel.id),
                    color = colorResource(R.color.gray_txt),
                    fontSize = 15.sp,
                    fontFamily = FontFamily(Font(2131296271)),
                )
            }
            Spacer(modifier = Modifier.width(5.dp))
            Column(horizontalAlignment = Alignment.End) {
                // FillBounds stretches the drawable to exactly 48 by 12 dp, ignoring its aspect
                // ratio. The image is then tinted with the gray text color.
                Image(
                    painter = painterResource(id = R.drawable.background_premium_tag),
                    contentDescription = "",
                    modifier = Modifier.width(48.dp).height(12.dp),
                    contentScale = ContentScale.FillBounds,
                    colorFilter = ColorFilter.tint(colorResource(R.color.gray_txt))
                )
                Spacer(modifier = Modifier.height(4.dp))
                Row {
                    // The background and the 0.5dp border use the same 3dp rounded shape, so the
                    // outline follows the fill.
                    Row(
                        modifier = Modifier
                            .background(colorResource(2131102777), RoundedCornerShape(3.dp))
                            .border(0.5.dp, colorResource(2131102785), RoundedCornerShape(3.dp)),
                        horizontalArrangement = Arrangement.Center,
                    ) {
                        Text(
                            text = "PREMIUM",
                            modifier = Modifier.padding(horizontal = 4.dp),
                            fontSize = fontSizeFor(8),
                            color = colorResource(R.color.primary),
                            fontFamily = FontFamily(Font(2131296269)),
                            textAlign = TextAlign.Center,
                        )
                    }
                }
            }
        }
    }
}
