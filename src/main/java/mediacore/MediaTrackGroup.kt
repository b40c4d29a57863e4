package mediacore

import androidx.media3.common.TrackGroup
import androidx.media3.common.TrackSelectionOverride

/** The names the track list's click handler (ui.support.ClickHandler) gives media3's [TrackGroup] and [TrackSelectionOverride]. */
typealias MediaTrackGroup = TrackGroup

typealias TrackOverride = TrackSelectionOverride
