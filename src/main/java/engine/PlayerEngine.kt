package engine

import androidx.media3.common.Player

/** The name the track list's click handler (ui.support.ClickHandler) gives media3's [Player]. */
typealias PlayerEngine = Player
