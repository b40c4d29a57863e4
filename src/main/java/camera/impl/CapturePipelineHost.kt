package camera.impl

import androidx.camera.core.streamsharing.StreamSharing

/**
 * The use case whose still captures go through its shared processing pipeline, and fail with
 * "pipeline is not ready" before it has one (app.bridge.CallbackDispatcher's capture transform):
 * CameraX's [StreamSharing].
 */
typealias CapturePipelineHost = StreamSharing
