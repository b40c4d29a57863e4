package app.groupitems

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dalrivo.technologies.Draleto.refactor.core.bases.shimmerForegroundEffect

/**
 * The rows around the group detail's loading skeleton (app.comments.ui.CommentsListContent):
 * a header and a footer, emitted before and after the three skeleton post rows to mirror the
 * real layout while the group's first page loads.
 */
object GroupSkeletonItems {

    /** Guess: placeholders where the group header shows its picture, name and description. */
    val header: @Composable LazyItemScope.() -> Unit = {
        Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 16.dp)) {
            Spacer(modifier = Modifier.size(64.dp).shimmerForegroundEffect(CircleShape))
            Spacer(modifier = Modifier.height(12.dp))
            Spacer(
                modifier = Modifier.fillMaxWidth(0.6f).height(20.dp)
                    .shimmerForegroundEffect(RoundedCornerShape(6.dp))
            )
            Spacer(modifier = Modifier.height(8.dp))
            Spacer(
                modifier = Modifier.fillMaxWidth().height(14.dp)
                    .shimmerForegroundEffect(RoundedCornerShape(6.dp))
            )
        }
    }

    /** Space after the skeleton rows, as the real list ends with its footer. */
    val footer: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(24.dp))
    }
}
