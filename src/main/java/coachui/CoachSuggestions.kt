package coachui

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.coach2.CoachChatViewModel
import app.notifications4.noRippleClickable

/**
 * The coach's suggested first messages above the input (TrialBanner): one chip each in a row that scrolls sideways;
 * tapping a chip sends its text as the user's message ([CoachChatViewModel.sendMessage]). Guess: chips in the
 * input's colours.
 */
@Composable
fun CoachSuggestions(suggestions: List<String>, viewModel: CoachChatViewModel) {
    Row(
        Modifier
            .fillMaxWidth()
            .horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        suggestions.forEach { suggestion ->
            Box(
                Modifier
                    .background(colorResource(2131100374), RoundedCornerShape(16.dp))
                    .noRippleClickable { viewModel.sendMessage(suggestion) }
                    .padding(horizontal = 14.dp, vertical = 8.dp)
            ) {
                Text(suggestion, color = colorResource(2131099869), fontSize = 14.sp)
            }
        }
    }
}
