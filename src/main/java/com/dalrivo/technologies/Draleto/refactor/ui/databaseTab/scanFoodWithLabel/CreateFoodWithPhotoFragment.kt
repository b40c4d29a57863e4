/*
 * Runs a CameraX preview and capture session for scanning a food's package, nutrition label and
 * barcode, and turns the scan results held in a shared BelraVoViewModel into an activity result
 * when the user backs out. onStart checks the camera permission and calls startCamera, which binds
 * the preview and capture use cases once the camera provider future completes; gallery launchers
 * and reported data feed images into the view model's uploadImage and startScan. On back press,
 * submitScan reads photoState, nutritionState and labelState, whose pairs hold an accepted flag
 * first and a payload second. It chooses by the intent's SCAN_STEP which results must be present,
 * logs and reports failed scans, and either shows a dialog or calls setResultFinishScan and
 * finishes the activity. The three view models are activity scoped, so their state is shared with
 * the hosting activity and any other fragment in it.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.scanFoodWithLabel

import app.format.PermissionChecker
import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.hardware.display.DisplayManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.camera.core.TorchState
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.common.util.concurrent.ListenableFuture
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.AlertDialobOject
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.scanFoodWithLabel.dataclass.ScanFoodReportedData
import dagger.hilt.android.AndroidEntryPoint
import app.database.coroutines.DatabaseViewModel
import app.ui.binding.ConstraintComposeBinding
import app.notifications4.isFragmentUsable
import app.notifications4.setVisibleOrGone
import app.notifications4.showAlertDialog
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseFragment as AddFoodToMealFragment
import app.belravo.BarcodeImageAnalyzer
import app.belravo.BelraVoViewModel
import kotlinx.coroutines.launch
import app.barcode.callbacks.ScanRepository
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import androidx.activity.result.contract.ActivityResultContracts

/**
 * Camera fields are null until startCamera's provider callback runs on the main thread, and are
 * replaced on each forced rebind. The scan state lives in the activity-scoped view models, not
 * here, so it survives this fragment's view being recreated.
 */
@AndroidEntryPoint
class CreateFoodWithPhotoFragment : AddFoodToMealFragment() {

    /**
     * Assigned in onCreateView; any access before that throws
     * UninitializedPropertyAccessException, so setupViews and setupListeners must run after the
     * view exists, as onViewCreated guarantees.
     */
    lateinit var binding: ConstraintComposeBinding

    /**
     * Null until startCamera or generalCameraExecutor creates it. It is a single-thread executor,
     * so capture callbacks run one after another off the main thread.
     */
    private var cameraExecutor: ExecutorService? = null
    /**
     * Created on the first startCamera call with the fragment's context; each bind hands its
     * surfaceProvider to the new preview use case.
     */
    var previewView: PreviewView? = null
    /**
     * Holds the preview from the latest bind; startCamera's posted block sets its targetRotation
     * from the display, and on the very first call it is still null, so that block does nothing
     * then.
     */
    var previewUseCase: androidx.camera.core.Preview? = null
    /**
     * Non-null only after a bind has completed; until then onTakePhotoClick's safe call does
     * nothing, even though it has already set isCapturing.
     */
    private var imageCapture: androidx.camera.core.ImageCapture? = null
    /**
     * The camera returned by bindToLifecycle; cameraInfo and cameraControl are read from it right
     * after each bind.
     */
    var camera: androidx.camera.core.Camera? = null
    /**
     * Cached from the completed future; every bind calls unbindAll on it first.
     */
    private var cameraProvider: androidx.camera.lifecycle.ProcessCameraProvider? = null
    /**
     * Used by onFlashToggle to read the current torch state.
     */
    var cameraInfo: androidx.camera.core.CameraInfo? = null
    /**
     * Used by onFlashToggle to switch the torch; null before the first bind, so toggling then has
     * no effect.
     */
    private var cameraControl: androidx.camera.core.CameraControl? = null

    /**
     * Created once and reused. Later startCamera calls add new listeners to the same future; since
     * a completed ListenableFuture runs added listeners promptly, each call still reaches the bind
     * step.
     */
    var cameraProviderFuture: ListenableFuture<ProcessCameraProvider>? = null

    /**
     * Every bind uses the back camera; changing this field takes effect only at the next bind.
     */
    var cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
    /**
     * Reassigned with a new analyzer on every startCamera call, so it never keeps state from a
     * previous session.
     */
    lateinit var imageAnalyzer: BarcodeImageAnalyzer
    /**
     * Chosen in startCamera, either a folder under external media or the app's internal files
     * directory.
     */
    var outputDirectory: File? = null
    /**
     * Set to true after the first successful bind. With force false, a later startCamera keeps the
     * existing binding; with force true, which every caller shown here uses, it always rebinds.
     */
    var isCameraBound = false

    /**
     * Prevents overlapping captures: set before takePicture and cleared in both the success and
     * the error callback, so a failed capture does not block the next tap.
     */
    var isCapturing = false

    /**
     * Stays null unless the isNewBarcode setter runs; setResultFinishScan puts it as a nullable
     * Boolean extra.
     */
    private var _isNewBarcode: Boolean? = null

    /**
     * Activity-scoped, so the hosting activity and any other fragment in it see the same photo,
     * nutrition and label state.
     */
    val scanViewModel: BelraVoViewModel by activityViewModels()

    val nutritionViewModel: DatabaseViewModel by activityViewModels()

    /**
     * Also activity-scoped like the two view models above.
     */
    val reportViewModel: ScanRepository by activityViewModels()

    /**
     * False when the activity has no intent or the extra is missing; copied into
     * scanViewModel.enabledState in onViewCreated.
     */
    val isFromScanFlow by lazy { requireActivity().intent?.getBooleanExtra("FROM_SCAN_FLOW", false) ?: false }
    /**
     * Null means the combined flow, where submitScan needs both package and nutrition results. A
     * known step name selects a single-step branch, and any other value makes onViewCreated and
     * submitScan do nothing for it.
     */
    val currentStep by lazy {
        requireActivity().intent?.getStringExtra("SCAN_STEP")
    }
    /**
     * Null when the intent carries no SCAN_REPORT_ITEM; setupViews then skips replaying earlier
     * images.
     */
    private val scanReportedData by lazy {
        requireActivity().intent?.getParcelableExtra<ScanFoodReportedData>("SCAN_REPORT_ITEM", ScanFoodReportedData::class.java)
    }

    /**
     * orEmpty makes the analytics calls in submitScan always receive a string, empty when the
     * extra is missing.
     */
    private val analyticsScreen by lazy {
        requireActivity().intent?.getStringExtra(AddBelraVoReportActivity.SCAN_TYPE_FOOD_ITEM)
            .orEmpty()
    }

    /**
     * Same empty-string default as analyticsScreen, passed as the origin of every logScanFailed
     * call.
     */
    private val analyticsOrigin by lazy {
        requireActivity().intent?.getStringExtra(AddBelraVoReportActivity.SCREEN_ORIGIN_KEY)
            .orEmpty()
    }

    /**
     * False when the fragment has no arguments or the key is absent.
     */
    val cameraEnabled: Boolean by lazy {
        arguments?.getBoolean("cameraEnabled") ?: false
    }
    private val resultsCache = mutableMapOf<Any, Any>()

    private val maxPhotoCount = 5
    var selectedIndex = -1
    val initialIndex = 1

    /**
     * Lazy because it needs a context; first used in startCamera, after the fragment is attached.
     */
    private val displayManager by lazy { requireContext().getSystemService(Context.DISPLAY_SERVICE) as DisplayManager }
    /**
     * Registered in startCamera on each call; each callback returns Unit, so display changes don't
     * update the preview's rotation.
     */
    private val displayListener = object : DisplayManager.DisplayListener {
        override fun onDisplayAdded(displayId: Int) = Unit

        override fun onDisplayRemoved(displayId: Int) = Unit

        override fun onDisplayChanged(displayId: Int) = Unit
    }

    /**
     * Registered as a field initializer because registerForActivityResult must run before the
     * fragment reaches STARTED. Granted calls startCamera with its default force of true; refused
     * shows the settings dialog.
     */
    val cameraPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted: Boolean ->
        if (granted) startCamera() else {
            showGoToSettingsDialog()
        }
    }

    /**
     * GetContent returns null when the picker is cancelled, so nothing is uploaded in that case.
     */
    val galleryLauncher = registerForActivityResult(
        ActivityResultContracts.GetContent()
    ) { uri: Uri? ->
        uri?.let { scanViewModel.uploadImage(it) }
    }

    /**
     * Same as galleryLauncher: the picked image goes to uploadImage, and a cancel does nothing.
     */
    private val packageLauncher = registerForActivityResult(
        ActivityResultContracts.GetContent()
    ) { uri: Uri? ->
        uri?.let { scanViewModel.uploadImage(it) }
    }

    /**
     * A picked image starts the nutrition-label scan for the current step; a cancel does nothing.
     */
    private val labelLauncher = registerForActivityResult(
        ActivityResultContracts.GetContent()
    ) { uri: Uri? ->
        uri?.let { scanViewModel.startScan(it, currentStep) }
    }

    /**
     * Ignored while a capture is running or before an executor exists. The callback receives the
     * captured image in memory.
     */
    private val onTakePhotoClick: () -> Unit = {
        val executor = cameraExecutor
        if (!isCapturing && executor != null) {
            isCapturing = true
            imageCapture?.takePicture(executor, object : ImageCapture.OnImageCapturedCallback() {
                override fun onCaptureSuccess(image: ImageProxy) {
                    // Closing the ImageProxy frees its buffer; CameraX delivers no further images
                    // while unclosed ones are held.
                    image.close()
                    isCapturing = false
                }

                override fun onError(exception: ImageCaptureException) {
                    isCapturing = false
                }
            })
        }
    }
    /**
     * The Boolean argument is ignored; any state change forces a full rebind of preview and
     * capture.
     */
    val onStateChangeListener: (Boolean) -> Unit = {
        startCamera(force = true)
    }
    /**
     * Turns the torch on unless it reports ON, so an unknown or null state also turns it on.
     * Before the first bind, cameraControl is null and nothing happens.
     */
    private val onFlashToggle: () -> Unit = {
        cameraControl?.enableTorch(cameraInfo?.torchState?.value != TorchState.ON)
    }

    /**
     * Inflates the layout and keeps the binding; the Compose content is set later, in setupViews.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.fragment_create_food_with_photo, container, false)

        binding = ConstraintComposeBinding.bind(rootView)

        return rootView
    }

    /**
     * Rechecks the permission on every start, so returning from the settings page with the
     * permission granted rebinds the camera. Without it, the request launcher asks again and its
     * callback decides.
     */
    override fun onStart() {
        super.onStart()
        val hasPerm = ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED
        if (hasPerm) startCamera(force = true) else cameraPermissionLauncher.launch(
            Manifest.permission.CAMERA
        )
    }

    /**
     * force true rebinds even when a binding exists; false keeps an existing binding. The binding
     * itself runs asynchronously when the provider future completes, on the main thread.
     */
    fun startCamera(force: Boolean = true) {
        if (previewView == null) {
            previewView = PreviewView(requireContext(), null)
        }
        // A new analyzer each call, built with this fragment.
        imageAnalyzer = BarcodeImageAnalyzer(this)
        // Created once and reused across calls, so repeated starts don't pile up threads.
        if (cameraExecutor == null) {
            cameraExecutor = Executors.newSingleThreadExecutor()
        }
        if (cameraProviderFuture == null) {
            cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())
        }
        LocalBroadcastManager.getInstance(requireContext())
        IntentFilter().apply { addAction("key_event_action") }
        // A null handler makes DisplayManager deliver callbacks on the calling thread's looper,
        // here the main thread.
        displayManager.registerDisplayListener(displayListener, null)

        // Example: with external media dir /m, root is /m/<app_name>. mkdirs creates it, and it is
        // used if it exists afterwards. With no external media dir, or if creation failed,
        // outputDirectory falls back to filesDir.
        val context = requireContext()
        val appContext = context.applicationContext
        val root = context.externalMediaDirs.firstOrNull()?.let {
            File(
                it,
                appContext.resources.getString(R.string.app_name)
            )
        }?.also { it.mkdirs() }
        outputDirectory = if (root != null && root.exists()) root else appContext.filesDir

        // Posted so it runs after the view has a display; display is null while detached, and then
        // the rotation is left unchanged. It updates the preview from the previous bind.
        if (force) {
            previewView?.post {
                previewView?.display?.let { previewUseCase?.targetRotation = it.rotation }
            }
        }
        // The main executor is used because bindToLifecycle must be called on the main thread.
        cameraProviderFuture?.addListener({
            // Binds the preview and capture use cases once the provider is ready
            val provider = cameraProviderFuture?.get() ?: return@addListener
            cameraProvider = provider
            // Without force, an existing binding is kept and all camera fields stay as they are.
            if (force || !isCameraBound) {
                val preview = androidx.camera.core.Preview.Builder().build()
                preview.setSurfaceProvider(previewView?.surfaceProvider)
                val capture = ImageCapture.Builder().build()
                // unbindAll releases the previous preview and capture before the new pair is
                // bound; otherwise the camera would still hold use cases from an earlier session.
                provider.unbindAll()
                // Bound to viewLifecycleOwner, so CameraX closes the camera when the view is
                // destroyed, even though the fragment itself may live on.
                camera = provider.bindToLifecycle(viewLifecycleOwner, cameraSelector, preview, capture)
                previewUseCase = preview
                imageCapture = capture
                cameraInfo = camera?.cameraInfo
                cameraControl = camera?.cameraControl
                isCameraBound = true
            }
        }, ContextCompat.getMainExecutor(requireContext()))
    }

    /**
     * Only sets the result; each caller in submitScan finishes the activity itself where needed.
     * Each extra is added only when its value is non-null, except IS_NEW_BARCODE.
     */
    private fun setResultFinishScan() {
        println("setResultFinishScan")
        activity?.let { currentActivity ->
            val resultIntent = Intent()
            scanViewModel.photoState.value?.second?.let {
                resultIntent.putExtra("SCAN_FOOD_PACKAGE", it)
            }
            scanViewModel.nutritionState.value?.second?.let {
                resultIntent.putExtra("SCAN_FOOD_NUTRITIONAL_LABEL", it)
            }
            // Reads the barcode from the activity's own intent, which submitScan writes before
            // calling here; that order is how a scanned barcode reaches the result.
            activity?.intent?.getStringExtra("SCANNED_BARCODE")?.let {
                resultIntent.putExtra("SCANNED_BARCODE", it)
            }
            // Always present in the result, possibly as a null Boolean when the setter never ran.
            resultIntent.putExtra("IS_NEW_BARCODE", _isNewBarcode)
            // The result is set for the activity; delivery happens when the activity finishes.
            currentActivity.setResult(Activity.RESULT_OK, resultIntent)
        }
    }

    /**
     * The dialog's primary button opens this app's system details page, where the camera
     * permission can be granted; the secondary button closes the activity. Returning from settings
     * triggers onStart, which checks again.
     */
    fun showGoToSettingsDialog() {
        showAlertDialog(
            AlertDialobOject(
                title = getString(2132088893),
                content = getString(2132088305),
                buttonPrimaryText = getString(2132084805),
                buttonSecondaryText = getString(2132084181),
                onClickButtonPrimary = {
                    startActivity(
                        Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", requireContext().packageName, null)
                        )
                    )
                },
                onClickButtonSecondary = {
                    activity?.finish()
                }
            ))
    }

    /** The camera permission was refused for good: the settings page or leaving the screen. */
    fun showExitDialog() = showGoToSettingsDialog()

    /** Puts the scan's results on the activity, which the caller then finishes. */
    fun prepareToClose() = setResultFinishScan()

    /** Binds the camera's use cases again after a step's result was discarded. */
    fun boundCamera() = startCamera(force = true)

    /** Whether the scanned barcode is new to the database; the result carries it as IS_NEW_BARCODE. */
    var isNewBarcode: Boolean?
        get() = _isNewBarcode
        set(value) { _isNewBarcode = value }

    /** The executor the camera's captures run on (the camera's own, created here when the camera has not started). */
    val generalCameraExecutor: ExecutorService
        get() = cameraExecutor ?: Executors.newSingleThreadExecutor().also { cameraExecutor = it }

    /**
     * Back to the barcode step after its result was discarded: the label state holds [data] (none when null or
     * empty) as not accepted yet, submit is checked again and the camera is bound for the new scan.
     */
    fun onBarcodeScanned(data: String?) {
        // Storing false as the flag means submitScan in the barcode step still copies the value,
        // while the pair marks it as not yet accepted.
        scanViewModel.labelState.value = Pair(false, data)
        // Called after the label state changes so canSubmit reflects the new value.
        scanViewModel.updateCanSubmit()
        boundCamera()
    }

    /** Runs the nutrition-label scan on [image]; with none, the camera is bound again to take it. */
    fun scanNutritionLabel(image: Uri?) {
        if (image != null) scanViewModel.startScan(image, currentStep) else boundCamera()
    }

    /**
     * Order matters: the view model is initialized and given its estimate request before
     * setupViews may start uploads or scans from reported data.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(scanViewModel) {
            // Set before initialize so initialize sees whether the screen came from the scan flow.
            enabledState.value = isFromScanFlow
            initialize()
        }

        // A null step requests the name-and-brand estimate, the same as that step. A known step
        // requests its own estimate, and an unknown step requests nothing.
        if (currentStep == null) {
            scanViewModel.requestEstimate("STEP_TAKE_NAME_AND_BRAND")
        } else {
            when (currentStep) {
                "STEP_TAKE_NAME_AND_BRAND" -> scanViewModel.requestEstimate(
                    "STEP_TAKE_NAME_AND_BRAND"
                )

                "STEP_NUTRITIONAL_LABEL" -> scanViewModel.requestEstimate(
                    "STEP_NUTRITIONAL_LABEL"
                )

                "STEP_BARCODE" -> scanViewModel.requestEstimate(
                    "STEP_BARCODE"
                )

                else -> {}
            }
        }

        // Views first, so reported images start before the observers attach; listeners last, so
        // back presses reach submitScan only once everything else is set up.
        setupViews()
        setupObservers()
        setupListeners()
    }

    /**
     * The listeners are the root's click handler and the activity-wide back handler.
     */
    override fun setupListeners() {
        // An empty click listener makes the root clickable, so taps on blank areas are consumed
        // here instead of passing to whatever lies beneath.
        binding.root.setOnClickListener { }

        // Added without a lifecycle owner and enabled from the start, so every back press goes to
        // submitScan instead of the default back handling, for as long as the callback stays
        // registered.
        this.activity?.onBackPressedDispatcher?.addCallback(
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    submitScan()
                }
            })
    }

    override fun setupObservers() {
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            }
        }
        scanViewModel.photoState.observe(viewLifecycleOwner) { pair ->
            pair?.let {

            }
        }
        scanViewModel.nutritionState.observe(viewLifecycleOwner) { pair ->
            pair?.let {

            }
        }
        scanViewModel.labelState.observe(viewLifecycleOwner) { pair ->
            pair?.let {

            }
        }
        scanViewModel.canSubmit.observe(viewLifecycleOwner) { enabled ->

        }
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            }
        }
    }

    /**
     * Reported data is replayed before the Compose content is set, so the view model already holds
     * the earlier images when the UI first reads them.
     */
    override fun setupViews() {
        // Prefer reported package/nutrition if available
        if (scanReportedData != null) {
            // A stored package image URI is parsed and uploaded again.
            scanReportedData?.packageLabelUriString?.let {
                scanViewModel.uploadImage(Uri.parse(it))
            }
            // A stored nutrition label URI is scanned again with the current step.
            scanReportedData?.nutritionalLabelUriString?.let {
                scanViewModel.startScan(Uri.parse(it), currentStep)
            }
            // The root is made visible only when reported data exists.
            binding.root.setVisibleOrGone(true)
        }

        // The Compose screen receives the three fragment lambdas, so photo taps, state changes and
        // torch toggles run the camera code above.
        binding.composeView.apply {
            setContent {
                CreateFoodWithPhotoContent(
                    onTakePhotoClick = onTakePhotoClick,
                    onStateChageListener = onStateChangeListener,
                    onFlashToggle = onFlashToggle,
                )
            }
        }
    }

    /**
     * Decides on back press whether the scan can close. Missing results lead to a dialog rather
     * than closing; present results set the result and finish the activity.
     */
    fun submitScan() {

        // When the fragment can't be used, the activity is finished at once without setting any
        // result.
        if (!isFragmentUsable(this)) {
            activity?.finish()
        } else {

            // Combined flow: it only acts when both the package and the nutrition pairs are
            // flagged accepted. Otherwise back does nothing and the screen stays.
            if (currentStep == null) {

                if (scanViewModel.photoState.value?.first == true && scanViewModel.nutritionState.value?.first == true) {
                    val cloudStorageUrls = scanViewModel.photoState.value?.second
                    val nutritionUrls = scanViewModel.nutritionState.value?.second

                    val packageLabelCloudStorage = cloudStorageUrls?.data

                    val scanFoodNutritionCloudStorage = nutritionUrls?.data

                    val barcode = scanViewModel.labelState.value?.second

                    // True when the package payload has no name, brand or category, including when
                    // the payload itself is null. Example: name "Oats" with no brand or category
                    // gives false, so the package counts as recognized.
                    val emptyPictureCloudNull =
                        (packageLabelCloudStorage?.name == null && packageLabelCloudStorage?.brand == null && packageLabelCloudStorage?.category == null)

                    // Written to the activity's intent so setResultFinishScan copies it into the
                    // result.
                    barcode?.let {
                        activity?.intent?.putExtra(
                            "SCANNED_BARCODE",
                            it
                        )
                    }

                    // Case 1 of 4: neither the package nor the label was recognized. Both failures
                    // are logged, and both images are reported before the dialog asks the user
                    // what to do.
                    if (emptyPictureCloudNull && scanFoodNutritionCloudStorage == null) {
                        draletoAnalyticsManager.logScanFailed(
                            typeScan = "label",
                            screen = analyticsScreen,
                            origin = analyticsOrigin
                        )

                        // Reports only when the nutrition payload has a url.
                        scanViewModel.nutritionState.value?.second?.url?.let {
                            nutritionViewModel.reportScanImages(
                                frontPageImage = null,
                                nutritionTableImage = it,
                                type = "label"
                            )
                        }

                        draletoAnalyticsManager.logScanFailed(
                            typeScan = "package",
                            screen = analyticsScreen,
                            origin = analyticsOrigin
                        )

                        scanViewModel.photoState.value?.second?.url?.let {
                            nutritionViewModel.reportScanImages(
                                frontPageImage = it,
                                nutritionTableImage = null,
                                type = "package"
                            )
                        }

                        // The primary button logs and reports again and then sets the result; the
                        // secondary button only logs and reports, leaving the user on the screen.
                        showAlertDialog(
                            AlertDialobOject(
                                title = getString(R.string.scan_label_emptyLabel),
                                content = "",
                                buttonPrimaryText = getString(R.string.scan_AIgenerate_button),
                                buttonSecondaryText = getString(R.string.saveFood_dialogForgetPhoto_button_backEdit),
                                onClickButtonPrimary = {

                                    draletoAnalyticsManager.logScanFailed(
                                        typeScan = "label",
                                        screen = analyticsScreen,
                                        origin = analyticsOrigin
                                    )

                                    scanViewModel.nutritionState.value?.second.let {
                                        // Unlike the checks before the dialog, this reports even
                                        // when no nutrition payload is held, passing a null url
                                        // for the table image.
                                        nutritionViewModel.reportScanImages(
                                            frontPageImage = null,
                                            nutritionTableImage = it?.url,
                                            type = "label"
                                        )
                                    }

                                    draletoAnalyticsManager.logScanFailed(
                                        typeScan = "package",
                                        screen = analyticsScreen,
                                        origin = analyticsOrigin
                                    )

                                    scanViewModel.photoState.value?.second.let {
                                        // Also runs with no package payload, passing a null
                                        // front-page url.
                                        nutritionViewModel.reportScanImages(
                                            frontPageImage = it?.url,
                                            nutritionTableImage = null,
                                            type = "package"
                                        )
                                    }

                                    setResultFinishScan()

                                },
                                onClickButtonSecondary = {

                                    draletoAnalyticsManager.logScanFailed(
                                        typeScan = "label",
                                        screen = analyticsScreen,
                                        origin = analyticsOrigin
                                    )

                                    scanViewModel.nutritionState.value?.second.let {
                                        nutritionViewModel.reportScanImages(
                                            frontPageImage = null,
                                            nutritionTableImage = it?.url,
                                            type = "label"
                                        )
                                    }

                                    draletoAnalyticsManager.logScanFailed(
                                        typeScan = "package",
                                        screen = analyticsScreen,
                                        origin = analyticsOrigin
                                    )

                                    scanViewModel.photoState.value?.second?.let {
                                        // Reports only when a package payload exists; its url may
                                        // still be null.
                                        nutritionViewModel.reportScanImages(
                                            frontPageImage = it.url,
                                            nutritionTableImage = null,
                                            type = "package"
                                        )
                                    }
                                }
                            ))
                    } else if (emptyPictureCloudNull && scanFoodNutritionCloudStorage != null) {
                        draletoAnalyticsManager.logScanFailed(
                            typeScan = "package",
                            screen = analyticsScreen,
                            origin = analyticsOrigin
                        )

                        scanViewModel.photoState.value?.second?.url?.let {
                            nutritionViewModel.reportScanImages(
                                frontPageImage = it,
                                nutritionTableImage = null,
                                type = "package"
                            )
                        }

                        showAlertDialog(
                            AlertDialobOject(
                                title = getString(R.string.scan_label_emptyPhoto_generate),
                                content = "",
                                buttonPrimaryText = getString(R.string.scan_AIgenerate_button),
                                buttonSecondaryText = getString(R.string.saveFood_dialogForgetPhoto_button_backEdit),
                                onClickButtonPrimary = {

                                    draletoAnalyticsManager.logScanFailed(
                                        typeScan = "package",
                                        screen = analyticsScreen,
                                        origin = analyticsOrigin
                                    )

                                    scanViewModel.photoState.value?.second.let {
                                        // Runs even with no package payload, passing a null url.
                                        nutritionViewModel.reportScanImages(
                                            frontPageImage = it?.url,
                                            nutritionTableImage = null,
                                            type = "package"
                                        )
                                    }

                                    setResultFinishScan()

                                },
                                onClickButtonSecondary = {

                                    draletoAnalyticsManager.logScanFailed(
                                        typeScan = "package",
                                        screen = analyticsScreen,
                                        origin = analyticsOrigin
                                    )

                                    scanViewModel.photoState.value?.second?.url?.let {
                                        nutritionViewModel.reportScanImages(
                                            frontPageImage = it,
                                            nutritionTableImage = null,
                                            type = "package"
                                        )
                                    }
                                }
                            ))
                    } else if (!emptyPictureCloudNull && scanFoodNutritionCloudStorage == null) {
                        // Case 3: the package was recognized but nutrition data is missing. Only
                        // the label failure is logged and reported.
                        draletoAnalyticsManager.logScanFailed(
                            typeScan = "label",
                            screen = analyticsScreen,
                            origin = analyticsOrigin
                        )

                        scanViewModel.nutritionState.value?.second?.url?.let {
                            nutritionViewModel.reportScanImages(
                                frontPageImage = null,
                                nutritionTableImage = it,
                                type = "label"
                            )
                        }

                        showAlertDialog(
                            AlertDialobOject(
                                title = getString(R.string.scan_label_emptyNutrition_generate),
                                content = "",
                                buttonPrimaryText = getString(R.string.scan_AIgenerate_button),
                                buttonSecondaryText = getString(R.string.saveFood_dialogForgetPhoto_button_backEdit),
                                onClickButtonPrimary = {

                                    draletoAnalyticsManager.logScanFailed(
                                        typeScan = "label",
                                        screen = analyticsScreen,
                                        origin = analyticsOrigin
                                    )

                                    scanViewModel.nutritionState.value?.second?.let {
                                        // Reports only when a nutrition payload exists, passing
                                        // its url as the table image.
                                        nutritionViewModel.reportScanImages(
                                            frontPageImage = null,
                                            nutritionTableImage = it.url,
                                            type = "label"
                                        )
                                    }

                                    setResultFinishScan()

                                },
                                onClickButtonSecondary = {

                                    draletoAnalyticsManager.logScanFailed(
                                        typeScan = "label",
                                        screen = analyticsScreen,
                                        origin = analyticsOrigin
                                    )

                                    scanViewModel.nutritionState.value?.second?.url?.let {
                                        nutritionViewModel.reportScanImages(
                                            frontPageImage = null,
                                            nutritionTableImage = it,
                                            type = "label"
                                        )
                                    }
                                }
                            ))
                    } else {
                        // Case 4: both results are present, so the result is set and the activity
                        // finished without a dialog.
                        setResultFinishScan()
                        activity?.finish()
                    }
                }
            } else {

                // Single-step flows check only the result that their step produces. An unknown
                // step matches no branch, so nothing happens.
                when (currentStep) {
                    "STEP_TAKE_NAME_AND_BRAND" -> {

                        val cloudStorageUrls = scanViewModel.photoState.value?.second
                        val packageLabelCloudStorage = cloudStorageUrls?.data
                        // Same emptiness test as the combined flow: a null payload or no name,
                        // brand and category counts as not recognized.
                        val emptyPictureCloudNull =
                            (packageLabelCloudStorage?.name == null && packageLabelCloudStorage?.brand == null && packageLabelCloudStorage?.category == null)
                        // When nothing was recognized, the failure is logged and the photo
                        // reported, then a dialog offers to continue or go back.
                        if (emptyPictureCloudNull) {

                            draletoAnalyticsManager.logScanFailed(
                                typeScan = "package",
                                screen = analyticsScreen,
                                origin = analyticsOrigin
                            )

                            scanViewModel.photoState.value?.second?.url?.let {
                                nutritionViewModel.reportScanImages(
                                    frontPageImage = it,
                                    nutritionTableImage = null,
                                    type = "package"
                                )
                            }

                            showAlertDialog(
                                AlertDialobOject(
                                    title = getString(R.string.scan_label_emptyPhoto_generate),
                                    content = "",
                                    buttonPrimaryText = getString(R.string.scan_AIgenerate_button),
                                    buttonSecondaryText = getString(R.string.saveFood_dialogForgetPhoto_button_backEdit),
                                    onClickButtonPrimary = {

                                        draletoAnalyticsManager.logScanFailed(
                                            typeScan = "package",
                                            screen = analyticsScreen,
                                            origin = analyticsOrigin
                                        )

                                        scanViewModel.photoState.value?.second.let {
                                            // Runs even with no package payload, passing a null
                                            // front-page url.
                                            nutritionViewModel.reportScanImages(
                                                frontPageImage = it?.url,
                                                nutritionTableImage = null,
                                                type = "package"
                                            )
                                        }

                                        setResultFinishScan()

                                    },
                                    onClickButtonSecondary = {

                                        draletoAnalyticsManager.logScanFailed(
                                            typeScan = "package",
                                            screen = analyticsScreen,
                                            origin = analyticsOrigin
                                        )

                                        scanViewModel.photoState.value?.second?.url?.let {
                                            nutritionViewModel.reportScanImages(
                                                frontPageImage = it,
                                                nutritionTableImage = null,
                                                type = "package"
                                            )
                                        }

                                    }
                                ))
                        } else {
                            // A recognized package closes at once with the result.
                            setResultFinishScan()
                            activity?.finish()
                        }
                    }

                    "STEP_NUTRITIONAL_LABEL" -> {

                        val cloudStorageNutritionUrls =
                            scanViewModel.nutritionState.value?.second
                        val scanFoodNutritionCloudStorage = cloudStorageNutritionUrls?.data

                        // Only the nutrition payload's data is checked here, not the accepted
                        // flag.
                        if (scanFoodNutritionCloudStorage == null) {

                            draletoAnalyticsManager.logScanFailed(
                                typeScan = "label",
                                screen = analyticsScreen,
                                origin = analyticsOrigin
                            )

                            scanViewModel.nutritionState.value?.second?.url?.let {
                                nutritionViewModel.reportScanImages(
                                    frontPageImage = null,
                                    nutritionTableImage = it,
                                    type = "label"
                                )
                            }

                            showAlertDialog(
                                AlertDialobOject(
                                    title = getString(R.string.scan_label_emptyNutrition_generate),
                                    content = "",
                                    buttonPrimaryText = getString(R.string.scan_AIgenerate_button),
                                    buttonSecondaryText = getString(R.string.saveFood_dialogForgetPhoto_button_backEdit),
                                    onClickButtonPrimary = {

                                        draletoAnalyticsManager.logScanFailed(
                                            typeScan = "label",
                                            screen = analyticsScreen,
                                            origin = analyticsOrigin
                                        )

                                        scanViewModel.nutritionState.value?.second?.let {
                                            // Reports only when a nutrition payload exists.
                                            nutritionViewModel.reportScanImages(
                                                frontPageImage = null,
                                                nutritionTableImage = it.url,
                                                type = "label"
                                            )
                                        }

                                        setResultFinishScan()

                                    },
                                    onClickButtonSecondary = {

                                        draletoAnalyticsManager.logScanFailed(
                                            typeScan = "label",
                                            screen = analyticsScreen,
                                            origin = analyticsOrigin
                                        )

                                        scanViewModel.nutritionState.value?.second?.url?.let {
                                            nutritionViewModel.reportScanImages(
                                                frontPageImage = null,
                                                nutritionTableImage = it,
                                                type = "label"
                                            )
                                        }

                                    }
                                ))
                        } else {
                            // Nutrition data is present, so the result is set and the activity
                            // finished.
                            setResultFinishScan()
                            activity?.finish()
                        }
                    }

                    "STEP_BARCODE" -> {
                        // No checks in the barcode step: a held barcode is copied to the intent,
                        // and the screen always closes, with or without one.
                        val barcode = scanViewModel.labelState.value?.second

                        barcode?.let {
                            activity?.intent?.putExtra(
                                "SCANNED_BARCODE",
                                it
                            )
                        }

                        // Must follow the putExtra above, since setResultFinishScan reads
                        // SCANNED_BARCODE back from the activity's intent.
                        setResultFinishScan()
                        activity?.finish()
                    }
                }
            }
        }
    }

    /** For CreateFoodLambda kind 0, which hands it to the screen's ComposeParams: a permission checker on this fragment's context. */
    val permissionsManager: PermissionChecker by lazy { PermissionChecker(requireContext()) }
}
