package Y4

/**
 * Cues with their start and duration under the compiled name AbstractBarcodeEncoder's subtitle
 * segments are built with: media3's [androidx.media3.extractor.text.CuesWithTiming].
 */
typealias a_2 = androidx.media3.extractor.text.CuesWithTiming
