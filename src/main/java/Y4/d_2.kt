package Y4

/**
 * A subtitle with indexed event times under its compiled name (AbstractBarcodeEncoder walks its
 * events into cue segments): media3's [androidx.media3.extractor.text.Subtitle].
 */
typealias d_2 = androidx.media3.extractor.text.Subtitle
