package com.dalrivo.technologies.Draleto.refactor.ui.cameraDefault

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.display.DisplayManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import app.camera2.BannerPostRunnable
import app.camera2.CameraClickListener
import app.camera2.CameraDefaultBaseFragment
import app.camera2.CameraDisplayListener
import app.camera2.CameraFragmentAction
import app.camera2.CameraPermissionResultHandler
import app.camera2.CameraUriPoster
import app.camera2.CameraViewModel
import app.camera2.CameraViewUpdater
import app.format.PermissionChecker
import app.notifications4.setVisibleOrGone
import app.notifications4.showAlertDialog
import app.recycler.ClickHandler
import app.ui.lambdas.ActionDispatcher
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.AlertDialobOject
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * CameraDefaultActivity's screen: a CameraX preview with capture, lens switch, flash and, unless the
 * caller passed "ARGS_SHOW_GALLERY" false, a gallery pick. The taken or picked image goes to the
 * activity's CameraViewModel (resultLiveData), from where the activity returns it.
 */
class CameraDefaultFragment : CameraDefaultBaseFragment() {
    /** Injected by CameraDefaultBaseFragment. */
    lateinit var permissionChecker: PermissionChecker
    val permissionsManager: PermissionChecker get() = permissionChecker

    val viewModelLazy: Lazy<CameraViewModel> = activityViewModels<CameraViewModel>()
    val cameraViewModel: CameraViewModel get() = viewModelLazy.value

    var binding: FragmentCameraDefaultBinding? = null
    var fragmentView: View? = null
    var previewView: PreviewView? = null

    lateinit var cameraExecutor: ExecutorService
    lateinit var outputDirectory: File

    /** The lens asked for: CameraSelector.LENS_FACING_BACK or LENS_FACING_FRONT. */
    var cameraIndex: Int = CameraSelector.LENS_FACING_BACK
    val lensMode: Int get() = cameraIndex
    /** The lens that was found and bound. */
    var lensFacing: Int = CameraSelector.LENS_FACING_BACK
    var overlayShown = false

    @JvmField var displayId: Int = -1
    @JvmField var preview: Preview? = null
    @JvmField var imageCapture: ImageCapture? = null
    var previewBinder: Preview?
        get() = preview
        set(value) { preview = value }
    var analyzer: ImageAnalysis? = null
    var cameraUseCase: Camera? = null
    var cameraProvider: ProcessCameraProvider? = null
    /** The use case the flash button drives. */
    val cameraController: ImageCapture? get() = imageCapture

    /** Progress photos keep the screen's full size, so that photos taken later line up. */
    val useSizedCapture: Boolean by lazy { CameraFragmentAction(this, 8).invoke() as Boolean }
    private val showGallery: Boolean by lazy { CameraFragmentAction(this, 12).invoke() as Boolean }

    private val displayManager by lazy { CameraFragmentAction(this, 0).invoke() as DisplayManager }
    private val displayListener = CameraDisplayListener(this, 0)

    val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        CameraPermissionResultHandler(this, 0).onActivityResult(it)
    }
    val permissionRequestLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        CameraPermissionResultHandler(this, 1).onActivityResult(it)
    }
    private val galleryLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) {
        CameraPermissionResultHandler(this, 2).onActivityResult(it)
    }
    val settingsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        CameraPermissionResultHandler(this, 4).onActivityResult(it)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentCameraDefaultBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fragmentView = view
        previewView = binding!!.previewView
        cameraExecutor = Executors.newSingleThreadExecutor()
        outputDirectory = File(requireContext().cacheDir, "camera").apply { mkdirs() }
        displayManager.registerDisplayListener(displayListener, null)
        setupViews()
        setupListeners()
        setupObservers()
        // The camera binds once the preview is laid out on its display.
        binding!!.previewView.post(CameraViewUpdater(this, 0))
    }

    override fun setupViews() {
        binding!!.takePicturelayout.btnGallery.setVisibleOrGone(showGallery)
    }

    override fun setupListeners() {
        val controls = binding!!.takePicturelayout
        controls.btnBack.setOnClickListener(CameraClickListener(this, 0))
        controls.btnTakePicture.setOnClickListener(CameraClickListener(this, 1))
        controls.btnGallery.setOnClickListener(CameraClickListener(this, 2))
        controls.btnSwitchCamera.setOnClickListener(CameraClickListener(this, 3))
        controls.btnFlash.setOnClickListener(ClickHandler(2, this, controls.btnFlash))
    }

    override fun setupObservers() {
        val errorHandler = ActionDispatcher(this, 26)
        cameraViewModel.errorLiveData.observe(viewLifecycleOwner) { errorHandler.invoke(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        displayManager.unregisterDisplayListener(displayListener)
        cameraProvider?.unbindAll()
        cameraExecutor.shutdown()
        fragmentView = null
        previewView = null
        binding = null
    }

    fun hasCameraPermission(): Boolean =
        ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED

    /** Binds preview, capture and analysis to the chosen lens once the camera provider is ready. */
    fun openCamera() {
        val context: Context = requireContext()
        val providerFuture = ProcessCameraProvider.getInstance(context)
        providerFuture.addListener(BannerPostRunnable(0, this, providerFuture), ContextCompat.getMainExecutor(context))
    }

    /** Opens the gallery to pick the image instead of taking one. */
    fun startCamera() {
        galleryLauncher.launch("image/*")
    }

    fun updateCameraRotation() {
        val rotation = fragmentView?.display?.rotation ?: return
        preview?.targetRotation = rotation
        imageCapture?.targetRotation = rotation
    }

    fun computeTargetHeight(): Int =
        previewView?.height?.takeIf { it > 0 } ?: resources.displayMetrics.heightPixels

    fun isAspectLocked(): Boolean = !useSizedCapture

    fun onUriSelected(uri: Uri) {
        CameraUriPoster(this, uri, 1).run()
    }

    /** The camera permission was refused for good: offers the app's settings or closes. */
    fun showPermissionDenied() {
        showAlertDialog(
            this,
            AlertDialobOject(
                title = getString(R.string.camera_permission_rejected),
                body = getString(R.string.grant_camera_permission_description),
                possitiveButtonText = getString(R.string.alert_settings),
                negativeButtonText = getString(R.string.alert_negative),
                onClickListenerPossitiveButton = { CameraFragmentAction(this, 2).invoke() },
                onClickListenerNegativeButton = { CameraFragmentAction(this, 1).invoke() },
            ),
            false
        )
    }
}
