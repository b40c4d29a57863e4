package app.imagesource

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import app.sync3.AnalyticsLogger

/**
 * Guess: the plan list's image-source row (PlanAdapterComposeLambda case 0); it is handed no data to show, so
 * it is the padded top spacer the list's other rows open with; [fragment] and [analyticsManager] are not read.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun ImageSourceContent(fragment: Fragment?, analyticsManager: AnalyticsLogger?) {
    Column(modifier = Modifier.padding(horizontal = 15.dp)) {
        Spacer(modifier = Modifier.height(15.dp))
    }
}
