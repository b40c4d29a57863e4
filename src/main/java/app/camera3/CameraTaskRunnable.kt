/*
 * Performs one of five deferred actions chosen by kind, casting target to the type that action
 * expects and using flag as an on/off switch. Kind 0 toggles a capture-options control and kind 2
 * toggles a player state, and each acts only when the value actually changes. Kinds 1 and 3 wait
 * on a fragment's camera provider future and then bind the camera; kind 3 builds its use cases
 * first. Any other kind sets a plan continuation's active flag.
 */
package app.camera3

import callbackfutures.CallbackFutures
import cameraconfig.BannerHost
import cameraconfig.ComposeSheet
import cameraconfig.ConsumeContinuation
import cameraconfig.LineChartData
import cameracore.CameraViewModel
import cameracore.ControlInactiveException
import cameracore.DialogActionHandler
import cameracore.PreviewBinder
import cameraprovider.CameraXRegistry
import camerasession.PlanUpdateContinuation
import app.paywall3.DispatchCallback
import futures.FutureWrapper
import playback.PlaybackController
import player.PlayerWrapper
import app.tasks2.TaskRunnable
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.cameraBarcode.BarcodeFragment
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.scanFoodWithLabel.CreateFoodWithPhotoFragment
import android.util.DisplayMetrics
import android.util.Log
import android.util.Size
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

class CameraTaskRunnable(private val target: Any, private val flag: Boolean, private val kind: Int) :
    Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val control = target as CaptureOptionsControl
                val enable = flag
                // Comparing before assigning makes a repeated call with the same flag a no-op.
                // Pending work is then not restarted twice, and an already inactive control does
                // not fail its completer again.
                if (control.active != enable) {
                    control.active = enable
                    if (enable) {
                        // Deferred work starts only on the switch to active. Clearing pending
                        // afterwards stops a later off/on cycle from starting it again unless
                        // pending is set anew.
                        if (control.pending) {
                            val session = control.session
                            FutureWrapper.wrap(
                                CallbackFutures.fromResolver(DispatchCallback(session, 9))
                            ).addListener(
                                TaskRunnable(control, 4),
                                control.executor
                            )
                            control.pending = false
                        }
                    } else {
                        val exception =
                            ControlInactiveException("The camera control has became inactive.")
                        // The completer is failed and then nulled, so a waiting caller gets the
                        // exception once and a later deactivation finds nothing to fail.
                        val completer = control.completer
                        if (completer != null) {
                            completer.setException(exception)
                            control.completer = null
                        }
                    }
                }
            }
            1 -> {
                val enabled = flag
                val fragment = target as BarcodeFragment
                try {
                    // get() blocks until the provider future completes. A null future, a failed
                    // future or a result of another type all land in the catch, which only prints
                    // and leaves the camera unbound.
                    val listenableFuture = fragment.cameraProviderFuture!!.get() as CameraXRegistry
                    fragment.cameraSelector = listenableFuture
                    fragment.bindCamera(listenableFuture, enabled)
                } catch (e: Exception) {
                    println(e.toString())
                }
            }
            2 -> {
                val controller = target as PlaybackController
                val playerState = (controller.player as PlayerWrapper).state
                val enable = flag
                if (playerState.enabled != enable) {
                    playerState.enabled = enable
                    playerState.listeners.sendEvent(23, com.tiktok.iap.b(2, enable))
                }
            }
            3 -> {
                val fragment = target as CreateFoodWithPhotoFragment
                try {
                    // If the provider cannot be obtained, the method logs and returns before any
                    // use case is built.
                    val camera = fragment.cameraProviderFuture!!.get() as CameraXRegistry
                    fragment.cameraSettings = camera
                } catch (e: Exception) {
                    Log.e("CameraLog", "fail", e)
                    return
                }
                val enable = flag
                try {
                    if (enable) {
                        val preview = fragment.previewView
                        if (preview != null) {
                            fragment.binding!!.composeView.setContent {
                                Box(Modifier.fillMaxSize()) {
                                    AndroidView(
                                        factory = { preview },
                                        modifier = Modifier.fillMaxSize(),
                                    )
                                }
                            }
                        }
                    }
                    // The preview use case is built once and reused on later runs, while the other
                    // use cases below are rebuilt on every run.
                    if (fragment.previewUseCase == null) {
                        fragment.previewUseCase = DialogActionHandler(2).build()
                    }
                    fragment.cameraSelector = CameraViewModel(linkedSetOf(BannerHost(1)))
                    // The target size of 1200x720 and mode 0 are set on the builder, passed
                    // through ComposeSheet.from into ConsumeContinuation and checked by
                    // LineChartData.validate before PreviewBinder wraps them.
                    val builder = DialogActionHandler(0).builder
                    builder.set(
                        LineChartData.TARGET_SIZE_OPTION,
                        Size(1200, 720)
                    )
                    builder.set(ConsumeContinuation.MODE_OPTION, 0)
                    val consumeContinuation =
                        ConsumeContinuation(ComposeSheet.from(builder))
                    LineChartData.validate(consumeContinuation)
                    val previewBinder = PreviewBinder(consumeContinuation)
                    fragment.camera = previewBinder
                    val executor = fragment.generalCameraExecutor
                    val analysisUseCase = fragment.imageAnalyzer
                    if (analysisUseCase != null) {
                        previewBinder.setAnalyzer(executor, analysisUseCase)
                    }
                    val displayMetrics = DisplayMetrics()
                    val preview2 = fragment.previewView
                    if (preview2 != null) {
                        val display = preview2.display
                        display?.getRealMetrics(displayMetrics)
                    }
                    val tag = "DraletoBelderiaPhotoScanFragment.TAG"
                    Log.d(
                        tag,
                        "Screen metrics: ${displayMetrics.widthPixels} x ${displayMetrics.heightPixels}"
                    )
                    // 0 when the screen is closer to 4:3, 1 when closer to 16:9
                    val aspectRatio = run {
                        val w = maxOf(displayMetrics.widthPixels, displayMetrics.heightPixels)
                        val h = minOf(displayMetrics.widthPixels, displayMetrics.heightPixels)
                        // For 2400x1080 the ratio is 2.22, which is 0.89 from 4:3 and 0.44 from
                        // 16:9, so the result is 1; for 1024x768 it is exactly 1.333, so 0. Ties
                        // go to 0. If no display filled the metrics, 0/0 is NaN, both comparisons
                        // are false and the result is 1.
                        val ratio = w.toDouble() / h
                        if (Math.abs(ratio - 4.0 / 3.0) <= Math.abs(ratio - 16.0 / 9.0)) 0 else 1
                    }
                    Log.d("DraletoBelderiaPhotoScanFragment.TAG", "Preview aspect ratio: $aspectRatio")
                    // This is null when there is no preview view or it has no display, and the
                    // builder then receives 0.
                    val rotation = run {
                        val preview = fragment.previewView
                        val display = preview?.display
                        display?.rotation
                    }
                    // The use case from DialogActionHandler(1) is created only when flag is true.
                    // With flag false, any cameraInfo left from an earlier run is bound again.
                    if (enable) {
                        val builderCameraInfo = DialogActionHandler(1)
                        builderCameraInfo.setDefaults()
                        builderCameraInfo.setAspectRatio(aspectRatio)
                        builderCameraInfo.setTargetRotation(rotation ?: 0)
                        fragment.cameraInfo = builderCameraInfo.create()
                        val cameraInfo = fragment.cameraInfo!!
                        cameraInfo.setMode(2)
                    }
                    Log.d("CameraLog", "unbindAll barcode")
                    // Unbinding everything first keeps use cases from a previous run from staying
                    // bound next to the new ones.
                    fragment.cameraSettings?.unbindAll()
                    val previewUseCase = fragment.previewUseCase
                    if (previewUseCase != null) {
                        val previewView = fragment.previewView!!
                        previewUseCase.setSurfaceProvider(previewView.surfaceProvider)
                    }
                    // Null use cases are passed to bind as they are. cameraState becomes null when
                    // cameraSettings is null.
                    fragment.cameraState = fragment.cameraSettings?.bind(fragment, fragment.cameraSelector, fragment.previewUseCase, fragment.cameraInfo, fragment.camera)
                } catch (e: Exception) {
                    Log.e("CameraLog", "fail", e)
                }
            }
            else -> {
                val fragment = target as PlanUpdateContinuation
                // The flag is always stored, but update(false) runs only when the continuation is
                // active and in state 4.
                fragment.active = flag
                if (fragment.active && fragment.state == 4) {
                    fragment.update(false)
                }
            }
        }
    }
}
