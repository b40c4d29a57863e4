package app.barcodeencoder.letters

import androidx.media3.common.text.Cue
import androidx.media3.extractor.text.Subtitle

// AbstractBarcodeEncoder's cue walk (emitSegment, emitCues) reads media3's subtitle under its
// compiled member names; each name here hands on to the library member it stands for. They live in
// their own package and are imported by name, so that other compiled files, which use the same
// short names for other members, do not see them.

/** The time of the event at the index. */
internal fun Subtitle.e(index: Int): Long = getEventTime(index)

/** The cues showing at the time. */
internal fun Subtitle.g(timeUs: Long): List<Cue> = getCues(timeUs)

/** How many event times the subtitle has. */
internal fun Subtitle.h(): Int = getEventTimeCount()
