package buffers

/** A byte array read with a moving position: media3's [androidx.media3.common.util.ParsableByteArray]. */
typealias ParsableBytes = androidx.media3.common.util.ParsableByteArray
