package share

import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dalrivo.technologies.Draleto.R
import java.util.Locale
import ranking.RankingUiState

/**
 * The ranking card's last line, shown while the card menu's percent check is on: the member stands
 * in the top [topPercent] percent of [uiState]'s users. Guess: the wording and layout (one centred line).
 */
@Composable
fun RankingShareFooter(context: Context, uiState: RankingUiState, topPercent: String) {
    val totalUsers = String.format(Locale.US, "%,d", uiState.user?.totalUsers ?: 0)
    Text(
        text = context.getString(R.string.ranking_share_top_percent, topPercent, totalUsers),
        modifier = Modifier.fillMaxWidth().padding(top = 12.dp),
        color = colorResource(R.color.text),
        fontSize = 15.sp,
        fontWeight = FontWeight.SemiBold,
        textAlign = TextAlign.Center,
    )
}
