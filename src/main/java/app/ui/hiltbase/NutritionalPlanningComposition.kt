package app.ui.hiltbase

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.menu.coroutines.UserDataViewModel
import com.dalrivo.technologies.Draleto.R

/** Guess: the nutritional planning sheet (NutritionComposeDialog): the meal planner title, an open button calling [open] and a close button calling [dismiss]. */
@Suppress("UNUSED_PARAMETER")
@Composable
fun NutritionalPlanningComposition(dismiss: () -> Unit, viewModel: UserDataViewModel, open: () -> Unit) {
    Column(Modifier.fillMaxWidth().padding(20.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(stringResource(R.string.meal_planner))
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            TextButton(onClick = dismiss) { Text(stringResource(R.string.close)) }
            Button(onClick = open) { Text(stringResource(R.string.ok)) }
        }
    }
}
