package subtitle

/**
 * `subtitle.CueBuilder`, the builder of one subtitle cue whose text, text size and bitmap are
 * read and reset (app/time/UiHelpers' clearSizeSpans, which unsets the size and strips size
 * spans): media3's [androidx.media3.common.text.Cue.Builder].
 */
typealias CueBuilder = androidx.media3.common.text.Cue.Builder
