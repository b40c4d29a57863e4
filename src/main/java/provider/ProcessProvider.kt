package provider

import androidx.camera.lifecycle.ProcessCameraProvider

/**
 * The process-wide camera provider whose CameraX initialisation app.bridge.CallbackDispatcher
 * (kind 27) chains under the provider's lock: CameraX's [ProcessCameraProvider].
 */
typealias ProcessProvider = ProcessCameraProvider
