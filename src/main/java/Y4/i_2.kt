package Y4

/**
 * The subtitle output options under their compiled name (a start time and whether the cues before
 * it follow): media3's [androidx.media3.extractor.text.SubtitleParser.OutputOptions].
 */
typealias i_2 = androidx.media3.extractor.text.SubtitleParser.OutputOptions
