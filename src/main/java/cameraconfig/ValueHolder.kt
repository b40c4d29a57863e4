package cameraconfig

/**
 * `cameraconfig.ValueHolder`: CameraX's [androidx.camera.core.impl.LiveDataObservable.Result], the value
 * (or error) a LiveDataObservable posts to its LiveData.
 */
typealias ValueHolder = androidx.camera.core.impl.LiveDataObservable.Result<*>
