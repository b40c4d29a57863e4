package trackselection

import androidx.media3.common.TrackSelectionParameters

/** The names the track list's click handler (ui.support.ClickHandler) gives media3's track selection parameters. */
typealias SelectionParameters = TrackSelectionParameters

typealias SelectionParametersBuilder = TrackSelectionParameters.Builder
