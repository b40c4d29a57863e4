package drm

typealias SessionError = androidx.media3.exoplayer.drm.DrmSession.DrmSessionException
