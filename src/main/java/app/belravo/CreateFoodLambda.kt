/*
 * Groups many small actions of the create-food-with-photo screen into one function object, and the
 * integer kind picks the action. Some kinds return values read from the fragment, its context or
 * its activity's intent. Other kinds trigger side effects on the fragment and its view models. The
 * reset kinds clear view-model state, mark the camera as unbound, re-enable saving and hide the
 * root view. They then start the next step 500 ms later on the main thread. Kind 17 captures a
 * photo into a file named by timestamp and hands it to SendPhotoSuspend2, which stores the saved
 * file's Uri in scanViewModel or shows a toast on failure.
 */
package app.belravo

import android.Manifest
import android.content.Context
import android.content.Intent
import android.hardware.display.DisplayManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.widget.Toast
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import app.notifications4.setVisibleOrGone
import app.notifications4.showAlertDialog
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.AlertDialobOject
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.scanFoodWithLabel.CreateFoodWithPhotoFragment
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.scanFoodWithLabel.dataclass.ScanFoodReportedData
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

class CreateFoodLambda(
    val createFragment: CreateFoodWithPhotoFragment,
    val kind: Int
) : () -> Any? {

    /**
     * The result is Any? because the branches return mixed types: ComposeParams, DisplayManager,
     * Boolean, String?, ScanFoodReportedData? and Unit. Callers must cast to the type their kind
     * yields; for example, kind 2 gives a Boolean and kind 18 gives a nullable String.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> ComposeParams(
                createFragment,
                createFoodWithPhotoViewModel = createFragment.scanViewModel,
                permissionsManager = createFragment.permissionsManager,
            )
            1 -> createFragment.requireContext().getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
            // Yields false when the fragment has no activity, the activity has no intent, or the
            // extra is absent.
            2 -> createFragment.activity?.intent?.getBooleanExtra("HAVE_TO_SCAN_BARCODE", false) ?: false
            // Returns whatever launch returns; the permission outcome arrives later in
            // cameraPermissionLauncher's own callback.
            3 -> createFragment.cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
            4 -> {
                // Unit is returned explicitly because activity?.finish() alone would evaluate to
                // null when the fragment has no activity.
                createFragment.activity?.finish()
                Unit
            }
            5 -> {
                // A package: URI for this app makes the settings screen open this app's details
                // page; the NEW_TASK flag is added before launching.
                val uri = Uri.fromParts("package", createFragment.requireContext().packageName, null)
                val intentSetting = Intent(
                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    uri
                )
                intentSetting.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                createFragment.galleryLauncher.launch(intentSetting)
            }

            6 -> {
                // prepareToClose is always called before the activity finishes. Kinds 6, 8, 10, 12
                // and 14 all repeat this same pair.
                createFragment.prepareToClose()
                createFragment.activity?.finish()
                Unit
            }

            7 -> {
                // Kind 7 clears both nutrition and photo, then restarts barcode handling with a
                // null barcode after the delay.
                createFragment.scanViewModel.clearNutrition()
                createFragment.scanViewModel.clearPhoto()
                createFragment.isCameraBound = false
                createFragment.nutritionViewModel.setSaveEnabled(true)
                createFragment.binding.root.setVisibleOrGone(false)
                // The Handler posts to the main looper, so the follow-up step runs on the UI
                // thread 500 ms after the root view was hidden.
                Handler(Looper.getMainLooper()).postDelayed({
                    createFragment.onBarcodeScanned(data = null)
                }, 500)
                Unit
            }

            8 -> {
                createFragment.prepareToClose()
                createFragment.activity?.finish()
                Unit
            }

            9 -> {
                // Unlike kind 7, kind 9 clears only nutrition, and onBarcodeScanned receives an
                // empty string instead of null.
                createFragment.scanViewModel.clearNutrition()
                createFragment.isCameraBound = false
                createFragment.nutritionViewModel.setSaveEnabled(true)
                createFragment.binding.root.setVisibleOrGone(false)
                Handler(Looper.getMainLooper()).postDelayed({
                    createFragment.onBarcodeScanned("")
                }, 500)
                Unit
            }

            10 -> {
                createFragment.prepareToClose()
                createFragment.activity?.finish()
                Unit
            }

            11 -> {
                // Kind 11 keeps nutrition and clears only the photo, then rescans the nutrition
                // label with a null argument.
                createFragment.scanViewModel.clearPhoto()
                createFragment.isCameraBound = false
                createFragment.nutritionViewModel.setSaveEnabled(true)
                createFragment.binding.root.setVisibleOrGone(false)
                Handler(Looper.getMainLooper()).postDelayed({
                    createFragment.scanNutritionLabel(null)
                }, 500)
                Unit
            }

            12 -> {
                createFragment.prepareToClose()
                createFragment.activity?.finish()
                Unit
            }

            13 -> {
                // Kinds 13 and 15 differ only in what they clear: 13 clears nutrition, 15 clears
                // the photo. Both rebind the camera after 500 ms.
                createFragment.scanViewModel.clearNutrition()
                createFragment.isCameraBound = false
                createFragment.nutritionViewModel.setSaveEnabled(true)
                createFragment.binding.root.setVisibleOrGone(false)
                Handler(Looper.getMainLooper()).postDelayed({
                    createFragment.boundCamera()
                }, 500)
                Unit
            }

            14 -> {
                createFragment.prepareToClose()
                createFragment.activity?.finish()
                Unit
            }

            15 -> {
                createFragment.scanViewModel.clearPhoto()
                createFragment.isCameraBound = false
                createFragment.nutritionViewModel.setSaveEnabled(true)
                createFragment.binding.root.setVisibleOrGone(false)
                Handler(Looper.getMainLooper()).postDelayed({
                    createFragment.boundCamera()
                }, 500)
                Unit
            }

            16 -> {
                // Kind 16 is the inverse of the reset kinds: it marks the camera bound and shows
                // the root. labelState is set before updateCanSubmit runs, so the submit check
                // sees the new (true, null) value.
                createFragment.isCameraBound = true
                createFragment.binding.root.setVisibleOrGone(true)
                val scanViewModel = createFragment.scanViewModel
                scanViewModel.labelState.value = Pair(true, null)
                scanViewModel.updateCanSubmit()
                Unit
            }

            17 -> {
                val parentFragment = createFragment
                // Without camera permission, only the dialog is shown and no capture is attempted.
                if (!parentFragment.draletoUtilsRefactor.isCameraAllowed()) {
                    showAlertDialog(
                        fragment = parentFragment,
                        alertDataObject = AlertDialobOject(
                            titlePopup = parentFragment.getString(R.string.camera_not_allowed_title),
                            textPopup = parentFragment.getString(R.string.camera_not_allowed_desc),
                            titlePositive = parentFragment.getString(R.string.go_to_settings),
                            titleNegative = parentFragment.getString(R.string.maybe_later),
                            onClickNegative = { },
                            isOnlyNegative = true
                        )
                    )

                } else {
                    // When camera is null, nothing is captured and the branch still returns Unit.
                    parentFragment.camera?.let { c ->
                        try {
                            // The name is the current time to the millisecond. Locale.US keeps the
                            // digits and separators the same on every device locale.
                            val photoFile = File(
                                parentFragment.outputDirectory, SimpleDateFormat(
                                    "yyyy-MM-dd-HH-mm-ss-SSS", Locale.US
                                ).format(System.currentTimeMillis()) + ".jpg"
                            )
                            val metadata = ImageCapture.Metadata()
                            // The saved image is marked as mirrored horizontally only when
                            // initialIndex is 0.
                            metadata.isReversedHorizontal = parentFragment.initialIndex == 0
                            val outputOptions = ImageCapture.OutputFileOptions.Builder(photoFile)
                                .setMetadata(metadata)
                                .build()

                            // CameraX writes the image to photoFile and calls SendPhotoSuspend2 on
                            // generalCameraExecutor once saving succeeds or fails.
                            c.takePicture(
                                outputOptions, parentFragment.generalCameraExecutor, SendPhotoSuspend2(
                                    photoFile, parentFragment
                                )
                            )
                        } catch (e: Exception) {
                            // Only exceptions thrown while building or starting the capture are
                            // caught here. Capture failures that happen later arrive in
                            // SendPhotoSuspend2.onError.
                            Log.e("CameraError", "fail", e)
                        }
                    }
                }
                Unit
            }

            18 -> createFragment.activity?.intent?.getStringExtra("CUSTOM_STEP")
            // On API 33 and newer, the type-checked overload is used. Older versions cast with
            // as?, so an extra of another type yields null instead of throwing.
            19 -> createFragment.activity?.intent?.let { intent ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.getSerializableExtra(
                        "ARGS_IS_FROM_REPORT_FOOD",
                        ScanFoodReportedData::class.java
                    )
                } else {
                    @Suppress("DEPRECATION")
                    intent.getSerializableExtra(
                        "ARGS_IS_FROM_REPORT_FOOD"
                    ) as? ScanFoodReportedData
                }
            }

            // Kind 20 and every unlisted kind fall back to an empty string when the activity,
            // intent or extra is missing, whereas kind 18 can return null.
            20 -> createFragment.activity?.intent?.getStringExtra("CREATE_FOOD_SOURCE") ?: ""
            else -> createFragment.activity?.intent?.getStringExtra("CREATE_FOOD_COME_FROM") ?: ""
        }
    }
}


/**
 * Receives the result of one capture started by kind 17 and keeps the target file so it can turn
 * it into a Uri on success.
 */
private class SendPhotoSuspend2(
    private val photoFile: File,
    private val parentFragment: CreateFoodWithPhotoFragment
) : ImageCapture.OnImageSavedCallback {
    /**
     * The toast shows the localized error text followed by the exception message; no screen state
     * is reset.
     */
    override fun onError(exc: ImageCaptureException) {
        Toast.makeText(
            parentFragment.requireContext(),
            "${parentFragment.getString(R.string.camera_error_description)} ${exc.message}",
            Toast.LENGTH_SHORT
        ).show()
    }

    override fun onImageSaved(output: ImageCapture.OutputFileResults) {
        // Only the file's Uri is handed on; the file stays at photoFile.
        parentFragment.scanViewModel.savePhoto(Uri.fromFile(photoFile))
    }
}
