package app.avatar

import androidx.compose.ui.text.TextStyle

/** The look of a RankedAvatar: the style of its rank [badge]. */
data class RankedAvatarStyle(val badge: RankedAvatarBadgeStyle)

/** The rank badge of a RankedAvatar: [textStyle] is the style of the rank number. */
data class RankedAvatarBadgeStyle(val textStyle: TextStyle)

/** The default styles of RankedAvatar (the group leaderboard's entry cards). */
object RankedAvatarDefaults {

    fun badge(textStyle: TextStyle = TextStyle.Default): RankedAvatarBadgeStyle = RankedAvatarBadgeStyle(textStyle)

    fun style(badge: RankedAvatarBadgeStyle = badge()): RankedAvatarStyle = RankedAvatarStyle(badge)
}
