package app.dashboard

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The fasting card's base modifier, which [FastingSweepContent] pads and shadows (a guess: no size of its own). */
val sweepCardModifier: Modifier = Modifier

/** The fasting card's side padding: 20 dp, as the calorie card beside it (NutritionComponents' RecordCard) uses (a guess). */
val sweepCardHorizontalPadding: Dp = 20.dp

/** The fasting card's top padding (the bottom adds 10 dp): 5 dp, as the calorie card beside it uses (a guess). */
val sweepCardVerticalPadding: Dp = 5.dp
