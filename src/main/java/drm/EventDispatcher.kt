package drm

typealias EventDispatcher = androidx.media3.exoplayer.drm.DrmSessionEventListener.EventDispatcher
