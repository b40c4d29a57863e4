package app.priveria

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.dalrivo.technologies.Draleto.R

/**
 * The plan list's meal planning banner row (view type 20, PlanAdapterMealPlanningBanner): a card
 * that tells of planning the week's meals. Guess: the wording and layout, like
 * ComposeUtils.InterviewBanner's card; the row has no action that the tree shows.
 */
@Composable
fun MealPlanningBannerScreen() {
    Card(modifier = Modifier.fillMaxWidth().padding(horizontal = 15.dp), shape = RoundedCornerShape(16.dp)) {
        Column(modifier = Modifier.padding(16.dp)) {
            Text(text = stringResource(R.string.meal_plan_screen_screen_header), fontWeight = FontWeight.SemiBold)
            Text(text = stringResource(R.string.visualize_the_week_lunch_dinner_you_plan_to_eat_with_us))
        }
    }
}
