package app.loading

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.coach2.CoachChatViewModel
import com.dalrivo.technologies.Draleto.R

/**
 * The chat's loading entry while the coach works on a reply: a small spinner followed by [slot].
 * Guess: the spinner is 20.dp in the text colour; [viewModel] is taken as the caller hands it and
 * nothing of it is read.
 */
@Composable
fun LoadingIndicator(viewModel: CoachChatViewModel, slot: @Composable () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        CircularProgressIndicator(modifier = Modifier.size(20.dp), color = colorResource(R.color.text_color), strokeWidth = 2.dp)
        Spacer(Modifier.width(8.dp))
        slot()
    }
}
