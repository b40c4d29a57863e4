package app.menu.coroutines

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dalrivo.technologies.Draleto.refactor.core.bases.shimmerForegroundEffect

/**
 * The loading placeholder that PushNotificationBottomSheet shows in its compose slot while the
 * push's web page loads (onPageFinished swaps it for the WebView): a picture block and three text
 * lines under the shared shimmer.
 */
@Composable
fun PreviewWebView() {
    val shape = RoundedCornerShape(12.dp)
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 18.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Box(modifier = Modifier.fillMaxWidth().height(160.dp).shimmerForegroundEffect(shape))
        Box(modifier = Modifier.fillMaxWidth(0.8f).height(20.dp).shimmerForegroundEffect(shape))
        Box(modifier = Modifier.fillMaxWidth().height(14.dp).shimmerForegroundEffect(shape))
        Box(modifier = Modifier.fillMaxWidth(0.6f).height(14.dp).shimmerForegroundEffect(shape))
    }
}
