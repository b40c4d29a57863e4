package readers

/** Reads SEI messages and writes their CEA-608/708 captions to its track outputs: media3's [androidx.media3.extractor.ts.SeiReader]. */
typealias CaptionSeiReader = androidx.media3.extractor.ts.SeiReader
