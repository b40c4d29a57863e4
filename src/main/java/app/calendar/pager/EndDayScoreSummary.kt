package app.calendar.pager

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.DailyRecorDTOProgressTracker
import nutrition.model.NutritionScoreUIState
import kotlin.math.roundToInt

/**
 * The body of the end-of-day sheet (EndDayBottomsheetContent): a top row that closes the sheet
 * ([onClose]), edits the day ([onEditClick]) or shares it ([onShareClick]); the day's nutrition score
 * from [tracker] with its band, whose info icon opens the explanation dialog ([showInfoDialog]);
 * the food quality line of [state], which opens its explanation through [onInfoClick]; and one row
 * per score component, which opens it through [onNutrientClick] (name, points). [user] and
 * [onMealClick] are not read: this summary lists no meals.
 * Guess: a plain list; components are shown as points out of 100 like the total.
 */
@Composable
fun EndDayScoreSummary(
    modifier: Modifier,
    state: NutritionScoreUIState?,
    tracker: DailyRecorDTOProgressTracker?,
    @Suppress("UNUSED_PARAMETER") user: User?,
    context: Context,
    onClose: () -> Unit,
    @Suppress("UNUSED_PARAMETER") onMealClick: (String) -> Unit,
    onShareClick: () -> Unit,
    onInfoClick: (String, String) -> Unit,
    onEditClick: () -> Unit,
    onNutrientClick: (String, String) -> Unit,
    showInfoDialog: MutableState<Boolean>,
) {
    val textColor = colorResource(2131099993)
    val score = tracker?.mealProgress?.nutritionScore?.toNutritionScore()
    val category = score?.getCategory()
    val title = stringResource(R.string.nutrition_score_bottomsheet_end_day_bottomsheet_title)
    val components = score?.let {
        listOf(
            R.string.calories to it.calories,
            R.string.protein to it.protein,
            R.string.carbs to it.carbs,
            R.string.fats to it.fats,
            R.string.fibra to it.fiber,
            R.string.sodio to it.sodium,
        )
    }.orEmpty()

    LazyColumn(modifier.fillMaxSize().padding(horizontal = 18.dp)) {
        item {
            Row(
                Modifier.fillMaxWidth().padding(vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                TextButton(onClick = onClose) { Text(stringResource(R.string.close), color = textColor) }
                Spacer(Modifier.weight(1f))
                TextButton(onClick = onEditClick) { Text(stringResource(R.string.end_day_edit), color = textColor) }
                TextButton(onClick = onShareClick) { Text(stringResource(R.string.share), color = textColor) }
            }
        }
        item {
            Text(title, color = textColor, fontSize = 20.sp)
            Row(
                Modifier.fillMaxWidth().padding(vertical = 16.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                Text(score?.getTotalRounded()?.toString() ?: "-", color = textColor, fontSize = 36.sp)
                if (category != null) {
                    Text(stringResource(category.label), color = colorResource(category.color))
                }
                Image(
                    painter = painterResource(2131232253),
                    contentDescription = "Information Icon",
                    modifier = Modifier.size(18.dp).clickable { showInfoDialog.value = true }
                )
            }
        }
        val foodQuality = state?.nutritionScoreFoodQualityUIState?.nutritionScoreDetailFoodQuality
        if (foodQuality != null) {
            item {
                val qualityCategory = foodQuality.nutritionScore.getCategory()
                val message = context.getString(qualityCategory.messageResId)
                Row(
                    Modifier.fillMaxWidth()
                        .clickable { onInfoClick(foodQuality.title, message) }
                        .padding(vertical = 10.dp)
                ) {
                    Text(foodQuality.title, Modifier.weight(1f), color = textColor)
                    Text(stringResource(qualityCategory.label), color = colorResource(qualityCategory.color))
                }
            }
        }
        items(components) { (nameRes, value) ->
            val name = stringResource(nameRes)
            val points = (value * 100).roundToInt().toString()
            Row(
                Modifier.fillMaxWidth()
                    .clickable { onNutrientClick(name, points) }
                    .padding(vertical = 10.dp)
            ) {
                Text(name, Modifier.weight(1f), color = textColor)
                Text(points, color = textColor)
            }
        }
    }

    if (showInfoDialog.value) {
        AlertDialog(
            onDismissRequest = { showInfoDialog.value = false },
            confirmButton = {
                TextButton(onClick = { showInfoDialog.value = false }) { Text(stringResource(R.string.ok)) }
            },
            title = { Text(title) },
            text = { category?.let { Text(stringResource(it.messageResId)) } }
        )
    }
}
