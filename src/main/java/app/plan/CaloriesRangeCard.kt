package app.plan

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.menu.coroutines.MenuViewModel
import app.plan.coroutines.PlanViewModel
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.dataclass.DailyRecordStreaksData
import kotlin.math.roundToInt

/**
 * The weekly streak screen's calories card: the week's average consumed calories over its average
 * target range (lower to upper), in the [localizedContext]'s language. Guess (layout): average on
 * top, range below; the view models are the screen's, which this plain card doesn't read.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun CaloriesRangeCard(
    localizedContext: Context,
    planViewModel: PlanViewModel,
    menuSharedViewModel: MenuViewModel,
    caloriesAverage: MutableState<DailyRecordStreaksData>
) {
    val average = caloriesAverage.value
    val kcal = localizedContext.getString(R.string.kcal)
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Text(text = localizedContext.getString(R.string.average_week), fontSize = 14.sp)
        Text(
            text = "${average.consumedCaloriesAverage.roundToInt()} $kcal",
            fontSize = 22.sp,
            fontWeight = FontWeight.Bold
        )
        Text(
            text = "${average.lowerTargetAverage.roundToInt()} - ${average.upperTargetAverage.roundToInt()} $kcal",
            fontSize = 14.sp
        )
    }
}
