package captions

/** Writes CEA-608/708 caption data to track outputs (consumeCcData): media3's [androidx.media3.extractor.CeaUtil]. */
typealias CaptionUtil = androidx.media3.extractor.CeaUtil
