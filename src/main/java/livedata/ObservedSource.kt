package livedata

/**
 * `livedata.ObservedSource`: CameraX's [androidx.camera.core.impl.LiveDataObservable], the observable
 * whose values travel through its [liveData][androidx.camera.core.impl.LiveDataObservable.getLiveData].
 */
typealias ObservedSource = androidx.camera.core.impl.LiveDataObservable<*>
