package app.captions

import androidx.media3.extractor.CeaUtil

/** Writes the CEA-608/708 caption samples of an SEI message to the track outputs (consume(timeUs, data, outputs)): media3's [CeaUtil]. */
typealias CaptionSamples = CeaUtil
