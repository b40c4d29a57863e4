package app.ui.binding.cameraletters

import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import androidx.camera.core.impl.CameraCaptureMetaData
import androidx.camera.core.impl.CameraCaptureResult
import androidx.camera.core.internal.CameraCaptureResultImageInfo

// CameraX members under the compiled names PhotoCaptureController's frame queue (enqueue) calls:
// the frame's ImageInfo, the capture result it wraps, and that result's autofocus, auto-exposure
// and auto-white-balance states (renamed-library-names.tsv: I.q_2, I.p_2, I.r_2, I.s_2, M.c_2).

/** The frame's ImageInfo. */
fun ImageProxy.x(): ImageInfo = imageInfo

/** The capture result this ImageInfo was built from. */
val CameraCaptureResultImageInfo.a: CameraCaptureResult get() = cameraCaptureResult

/** The autofocus state. */
fun CameraCaptureResult.o(): CameraCaptureMetaData.AfState = afState

/** The auto-exposure state. */
fun CameraCaptureResult.j(): CameraCaptureMetaData.AeState = aeState

/** The auto-white-balance state. */
fun CameraCaptureResult.f(): CameraCaptureMetaData.AwbState = awbState
