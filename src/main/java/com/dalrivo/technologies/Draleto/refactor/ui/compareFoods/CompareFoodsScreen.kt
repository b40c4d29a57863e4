package com.dalrivo.technologies.Draleto.refactor.ui.compareFoods

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.compare.ScreenshotCallback
import app.database.coroutines.DatabaseViewModel
import app.plan.coroutines.PlanViewModel
import app.util.UnitConverter
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.RegularItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.CompareFood

/**
 * The compare-foods screen: the foods picked for comparison ([PlanViewModel.compareFoods]), each
 * with its calories and macros, the highest value of each nutrient in bold (the CompareFood flags),
 * and a close action ([onBack]). Guess: layout and wording; [api] and [setComparisonState] are
 * taken for the activity's call and not used by this plain form.
 */
@Composable
fun CompareFoodsScreen(
    viewModel: PlanViewModel,
    onBack: () -> Unit,
    api: DatabaseViewModel,
    setComparisonState: (ScreenshotCallback?) -> Unit
) {
    val foods = remember(viewModel) { viewModel.compareFoods.toList() }
    Column(Modifier.fillMaxSize()) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 4.dp),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Text(
                text = stringResource(R.string.compare),
                style = MaterialTheme.typography.titleMedium,
                modifier = Modifier.padding(8.dp)
            )
            TextButton(onClick = onBack) { Text(stringResource(R.string.close)) }
        }
        HorizontalDivider()
        LazyColumn(Modifier.fillMaxSize()) {
            items(foods) { food -> CompareFoodRow(food) }
        }
    }
}

@Composable
private fun CompareFoodRow(food: CompareFood) {
    val label = (food.mealItem as? RegularItem)?.fetchNutritionLabelCalculated()
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        Text(text = food.mealItem.name, style = MaterialTheme.typography.titleSmall)
        if (label != null) {
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                NutrientValue(stringResource(R.string.calories), label.calories, food.haveTheMostCalories)
                NutrientValue(stringResource(R.string.proteins), label.proteins, food.haveTheMostProteins)
                NutrientValue(stringResource(R.string.carbs), label.carbs, food.haveTheMostCarbs)
                NutrientValue(stringResource(R.string.fats), label.fats, food.haveTheMostFat)
            }
        }
    }
    HorizontalDivider()
}

@Composable
private fun NutrientValue(name: String, value: Double, isHighest: Boolean) {
    Column {
        Text(text = name, style = MaterialTheme.typography.bodySmall)
        Text(
            text = UnitConverter.round(value).toString(),
            fontWeight = if (isHighest) FontWeight.Bold else FontWeight.Normal
        )
    }
}
