package invite

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.feed3.ShareProfileRowShimmer

/**
 * The invite list's fixed lazy-list items (SwitchFunction kind 2 adds six shimmer rows while it loads;
 * ComposeCallback kind 25 adds two while more load, then the bottom spacer).
 */
object InviteListSingletons {
    /**
     * One loading row of the invite list: a profile row placeholder (avatar and two text lines).
     * Guess: the share screen's profile row shimmer, the same row shape as an invite.
     */
    val shimmerItem: @Composable LazyItemScope.() -> Unit = {
        ShareProfileRowShimmer(Modifier.padding(horizontal = 18.dp, vertical = 8.dp))
    }

    /** The invite list's last item. Guess: a plain 24 dp gap below the last row. */
    val bottomSpacer: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(24.dp))
    }
}
