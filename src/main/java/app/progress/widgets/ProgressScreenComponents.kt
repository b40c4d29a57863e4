/*
 * Renders the daily progress card for today. It builds today's daily-record ID from the current
 * date and the user ID, looks up the matching summary in the supplied list and shows a headline
 * plus a nutrition score gauge. In the light theme the card gets a border and a shadow, which the
 * dark theme omits. A shimmer overlay is added when `isBuyAppPackageUnavailable` is true. Taps on
 * the card go to `openOptionsSummary` through a delayed click modifier, while the gauge receives
 * `openPaywall` and the premium flag.
 */
package app.progress.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import android.util.Log
import app.notifications4.clickableWithDelay as debounceClickable
import app.ui.score.NutritionScoreGauge
import modifiers.cardShadow
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.shimmerForegroundEffect
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecordModel
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.DailyRecordImmutableProgressTracker
import java.util.Date

@Composable
fun DailyProgressSection(
        isPremiumActivate: Boolean,
        isBuyAppPackageUnavailable: Boolean,
        dailySummaryList: List<DailyRecordImmutableProgressTracker>,
        user: User,
        openPaywall: () -> Unit,
        openOptionsSummary: () -> Unit
) {
    // Keyed only on `userID`, so the `Date()` captured here is reused until the user ID changes or
    // the composable leaves composition. A card that stays on screen past midnight keeps the
    // earlier day's ID.
    val today =
            remember(user.userID) {
                DailyRecordModel.generateDailyRecordIDModel(Date(), user.userID)
            }
    // `find` runs on every recomposition against the latest list. No matching ID leaves
    // `currentSummary` null.
    val summaries by rememberUpdatedState(dailySummaryList)
    val currentSummary = summaries.find { it.dailyRecordId == today }
    // Padding comes first in the chain, so the border, click handling, shadow, background and
    // shimmer all use the inset bounds.
    Box(
            modifier =
                Modifier
                        .fillMaxWidth()
                        .padding(
                                start = 7.dp,
                                top = 5.dp,
                                end = 7.dp
                        )
                        .then(
                                if (!isSystemInDarkTheme())
                                    Modifier.border(
                                            0.5.dp,
                                            colorResource(R.color.progress_card_border),
                                            RoundedCornerShape(32.dp)
                                    )
                                else Modifier
                        )
                        .debounceClickable(
                                1000L,
                                remember(openOptionsSummary) { { openOptionsSummary() } }
                        )
                        .then(
                                if (!isSystemInDarkTheme())
                                    cardShadow(RoundedCornerShape(32.dp))
                                else Modifier
                        )
                        .background(
                                colorResource(R.color.progress_card_background),
                                RoundedCornerShape(32.dp)
                        )
                        .then(
                                if (isBuyAppPackageUnavailable)
                                    Modifier.shimmerForegroundEffect(RoundedCornerShape(32.dp))
                                else Modifier
                        )
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {
            Spacer(modifier = Modifier.height(20.dp))
            BasicText(
                    text =
                        stringResource(
                                R.string.daily_headline
                        ),
                    modifier = Modifier.fillMaxWidth(),
                    style =
                        progressTitleTextStyle().copy(
                                color = colorResource(R.color.progress_card_title),
                                fontSize = 15.sp,
                                textAlign = TextAlign.Center
                        )
            )
            Spacer(modifier = Modifier.height(5.dp))
            // Null when today has no summary or the summary has no `mealProgress`.
            val nutritionScore = currentSummary?.mealProgress?.nutritionScore
            // Runs on every recomposition of this column, not only when the score changes.
            Log.d("NUTRITION_SCORE_DEBUG", "nutrition score compose $nutritionScore")
            // `score` re-reads the same chain as `nutritionScore`, so the gauge gets null in the
            // same cases.
            NutritionScoreGauge(
                    isPremiumActivate = isPremiumActivate,
                    score = currentSummary?.mealProgress?.nutritionScore,
                    openPaywall = openPaywall,
                    cornerRadius = 15f,
            )
            Spacer(modifier = Modifier.height(10.dp))
        }
    }
}
