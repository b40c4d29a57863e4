package j4

/**
 * The consumer that cue segments are handed to (accept), under its compiled name: media3's
 * [androidx.media3.common.util.Consumer].
 */
typealias f_2<T> = androidx.media3.common.util.Consumer<T>
