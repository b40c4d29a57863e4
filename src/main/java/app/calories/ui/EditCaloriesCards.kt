package app.calories.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Slider
import androidx.compose.material3.Switch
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
import app.util.UnitConverter
import com.dalrivo.technologies.Draleto.R
import kotlin.math.roundToInt

/**
 * The calorie goal card of the edit-goal sheet (EditCaloriesScreen): the daily target in
 * [energyUnit] with an info icon that opens the screen's warning dialog ([warningDialogVisible]),
 * and, unless the goal is to keep the weight ([isMaintain]), the goal weight in [weightUnit], the
 * time to reach it, the automatic-adjustment switch and the deficit slider, each change sent to
 * [onGoalChange]. [isPremium] is not read here: the sheet's save checks it.
 * Guess: laid out as one rounded card, the slider disabled while automatic adjustments are on.
 */
@Composable
fun EditCaloriesCard(
    state: EditCaloriesUIState,
    isMaintain: Boolean,
    energyUnit: String,
    weightUnit: String,
    @Suppress("UNUSED_PARAMETER") isPremium: Boolean,
    onGoalChange: (EditCaloriesAction) -> Unit,
    warningDialogVisible: MutableState<Boolean>,
) {
    val textColor = colorResource(2131099993)
    Column(
        modifier = cardBorderModifier()
            .fillMaxWidth()
            .background(colorResource(2131100250), RoundedCornerShape(32.dp))
            .border(0.5.dp, colorResource(2131100249), RoundedCornerShape(32.dp))
            .padding(horizontal = 20.dp, vertical = 20.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            Text(stringResource(2132082924), color = textColor)
            Image(
                painter = painterResource(2131232253),
                contentDescription = "Information Icon",
                modifier = Modifier.size(18.dp).clickable { warningDialogVisible.value = true }
            )
        }
        Text("${UnitConverter.formatWhole(state.calorieTarget)} $energyUnit", color = textColor)
        if (!isMaintain) {
            Text(
                stringResource(R.string.edit_calories_goal_weight, "${UnitConverter.formatWhole(state.goalWeight)} $weightUnit"),
                color = textColor
            )
            if (state.timeToGoalText.isNotEmpty()) {
                Text(state.timeToGoalText, color = textColor)
            }
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Text(stringResource(R.string.edit_calories_auto_adjust), Modifier.weight(1f), color = textColor)
                Switch(
                    checked = state.hasAutoAdjustments,
                    onCheckedChange = { onGoalChange(OnAutoAdjustToggle(it)) }
                )
            }
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Text(stringResource(R.string.edit_calories_deficit), Modifier.weight(1f), color = textColor)
                Text("${state.calorieDeficitPercentage.roundToInt()}%", color = textColor)
            }
            Slider(
                value = state.calorieDeficitPercentage,
                onValueChange = { onGoalChange(OnDeficitChange(it.roundToInt().toFloat())) },
                enabled = !state.hasAutoAdjustments,
                valueRange = state.deficitPercentageMin.toFloat()..maxOf(state.deficitPercentageMin, state.deficitPercentageMax).toFloat()
            )
        }
    }
}

/**
 * The edit-goal sheet's footer below the calorie card: a reset button that sends [OnResetClick] to
 * [onGoalChange] while the sheet's values differ from those it opened with and it can be edited
 * (the [EditCaloriesUIState] change check). Guess: a plain text button, centred.
 */
@Composable
fun EditCaloriesFooter(
    state: EditCaloriesUIState,
    onGoalChange: (EditCaloriesAction) -> Unit,
) {
    val changed = state.currentValue != state.initialValue ||
        state.currentAmount.roundToInt() != state.initialAmount.roundToInt()
    Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        TextButton(
            onClick = { onGoalChange(OnResetClick) },
            enabled = changed && state.isEditable
        ) {
            Text(stringResource(R.string.edit_calories_reset), color = colorResource(2131099993))
        }
        Spacer(Modifier.height(8.dp))
    }
}
