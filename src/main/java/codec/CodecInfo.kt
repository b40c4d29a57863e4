package codec

/** `codec.CodecInfo` of the codec factory (CodecSupportProvider): Media3's [androidx.media3.exoplayer.mediacodec.MediaCodecInfo] (name, secure). */
typealias CodecInfo = androidx.media3.exoplayer.mediacodec.MediaCodecInfo
