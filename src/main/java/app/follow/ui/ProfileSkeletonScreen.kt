package app.follow.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.dalrivo.technologies.Draleto.refactor.core.bases.shimmerForegroundEffect

/**
 * The profile header's placeholder while the profile is empty (ProfileSectionComposable): a
 * shimmering round avatar and the name and user-name bars under it, in the shimmer style of the
 * social search skeleton rows.
 */
@Composable
fun ProfileSkeletonScreen() {
    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 18.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        Box(
            modifier = Modifier
                .size(88.dp)
                .clip(CircleShape)
                .background(colorResource(2131102449), RectangleShape)
                .shimmerForegroundEffect(CircleShape),
        )
        Box(
            modifier = Modifier
                .fillMaxWidth(0.46f)
                .height(15.dp)
                .clip(RoundedCornerShape(10.dp))
                .background(colorResource(2131102449), RectangleShape)
                .shimmerForegroundEffect(RoundedCornerShape(10.dp)),
        )
        Box(
            modifier = Modifier
                .fillMaxWidth(0.28f)
                .height(13.dp)
                .clip(RoundedCornerShape(10.dp))
                .background(colorResource(2131102449), RectangleShape)
                .shimmerForegroundEffect(RoundedCornerShape(10.dp)),
        )
    }
}
