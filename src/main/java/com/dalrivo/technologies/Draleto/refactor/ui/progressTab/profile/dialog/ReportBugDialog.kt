/*
 * Bottom sheet that collects a report and up to four attached media files. It inflates
 * AddMealBinding, adjusts padding and styling for a compact or full mode, and shows a Compose
 * header above a grid of media slots. openMediaPicker picks a free slot into selectedId and
 * launches a system picker. onMediaSelected takes a Uri, checks its MIME type and size, and stores
 * it in the slot that selectedId names. The report type, compact flag and adapter come lazily from
 * ReportBugActions instances with different indices, and clicks and results go to handler objects
 * that are given this sheet.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.profile.dialog

import bindings.AddMealBinding
import app.media.list.MediaFile
import app.media.list.MediaFilesAdapter
import app.menu.coroutines.UserDataViewModel
import app.format.PermissionChecker
import app.notifications4.setBottomNavigationVisible
import app.notifications4.setDebouncedClickListener
import app.notifications4.setVisibleOrGone
import app.notifications4.showAlertDialog
import app.notifications4.showToast
import files.UriPathHelper
import app.profile.fragments.InsetsPaddingListener
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseBottomSheet
import app.reportbug.ReportBugSubmitListener
import app.reportbug.ReportBugClickHandler
import reportbug.ReportBugLoader
import app.reportbug.ReportBugActions
import app.reportbug.ReportBugResultCallback
import app.util.UnitConverter
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.AlertDialobOject
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.profile.dataclass.ReportBugEnum
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.activityViewModels
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import java.io.File
import kotlinx.coroutines.launch

class ReportBugDialog  : BaseBottomSheet(){

    lateinit var permissionChecker: PermissionChecker

    /**
     * Assigned in onCreateView; onViewCreated, setupListeners and setupViews all read it
     * afterwards.
     */
    lateinit var binding: AddMealBinding

    /**
     * activityViewModels gives the instance scoped to the host activity, so other fragments of
     * that activity share it.
     */
    val viewModel: UserDataViewModel by activityViewModels()

    /**
     * The ReportBugActions instance is the initializer; it runs on the first isCompact read, and
     * the value is cached after that.
     */
    val compactModeLazy: Lazy<Any?> = lazy(ReportBugActions(this, 2))

    /**
     * Four fixed slots with ids 1 to 4; a slot counts as free while its uri is an empty string.
     */
    val mediaFiles = arrayListOf(
        MediaFile(1),
        MediaFile(2),
        MediaFile(3),
        MediaFile(4),
    )

    val valueProvider = ReportBugActions(this, 3)

    /**
     * AndroidX requires every launcher to be registered before the fragment is created, which is
     * why all of them are field initializers.
     */
    val visualMediaLauncher = registerForActivityResult(
        ActivityResultContracts.PickVisualMedia(),
        ReportBugResultCallback(this, 3)
    )

    val clickAction = ReportBugClickHandler(this, 2)

    val reportTypeLazy: Lazy<Any?> = lazy(ReportBugActions(this, 4))

    val mediaAdapterLazy: Lazy<Any?> = lazy(ReportBugActions(this, 0))

    /**
     * Starts at 1, the first slot, and is replaced by openMediaPicker before each pick.
     */
    var selectedId = mediaFiles.first().id

    val contentLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
        ReportBugResultCallback(this, 0)
    )

    val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ReportBugResultCallback(this, 1)
    )

    val pickMediaLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ReportBugResultCallback(this, 2)
    )

    /**
     * The lazy value must be a Number, or this cast throws ClassCastException.
     */
    val reportType: Int
        get() = (reportTypeLazy.value as Number).toInt()

    /** The report type ([ReportBugEnum.type]) the sheet was opened with. */
    fun currentType(): Int = reportType

    val isCompact: Boolean
        get() = compactModeLazy.value as Boolean

    val mediaAdapter: MediaFilesAdapter
        get() = mediaAdapterLazy.value as MediaFilesAdapter

    fun openMediaPicker() {
        // When all four slots already hold a uri, no picker opens and only the toast is shown.
        if (mediaFiles.any { it.uri.isEmpty() }) {
            // A random free slot receives the picked file
            val emptyFiles = mediaFiles.filter { it.uri.isEmpty() }
            // The slot is remembered before launch, so the later result can be matched to it in
            // onMediaSelected.
            selectedId = emptyFiles.random().id
            // On API 33 and above the system photo picker is used, which needs no storage
            // permission; older versions fall back to ACTION_PICK.
            if (Build.VERSION.SDK_INT >= 33) {
                visualMediaLauncher.launch(
                    PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageAndVideo)
                )
                return
            }
            val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            intent.type = "image/* video/*"
            pickMediaLauncher.launch(intent)
            return
        }
        showToast(getString(2132083272))
    }

    fun onMediaSelected(uri: Uri) {
        val type = requireContext().contentResolver.getType(uri)
        // If no slot has selectedId, nothing is stored, but the adapter is still refreshed below.
        val selectedFile = mediaFiles.firstOrNull { it.id == selectedId }
        if (selectedFile != null) {
            if (type != null && type.startsWith("image")) {
                val path = UriPathHelper.getPath(requireContext(), uri) ?: ""
                // Integer division truncates, so a 10.9 MB image gives 10 and is accepted, while
                // 11 MB gives 11 and is rejected. An empty path gives length 0 and passes.
                val sizeMb = File(path).length() / 1024 / 1024
                println("length de la imagen in MB -> $sizeMb")
                if (sizeMb.toInt() > 10) {
                    showAlertDialog(
                        AlertDialobOject(getString(2132082856), getString(2132084405), singleOption = true)
                    )
                } else {
                    selectedFile.uri = uri.toString()
                }
            } else if (type != null && type.startsWith("video")) {
                val path = UriPathHelper.getPath(requireContext(), uri) ?: ""
                // The megabyte count goes through UnitConverter.numberText and is parsed back with
                // toInt; the !! throws if that call returns null.
                val sizeMb = UnitConverter.numberText(File(path).length() / 1024 / 1024)
                println("length video in MB -> $sizeMb")
                if (sizeMb!!.toInt() > 10) {
                    showAlertDialog(
                        AlertDialobOject(getString(2132082856), getString(2132084405), singleOption = true)
                    )
                } else {
                    selectedFile.uri = uri.toString()
                }
            } else {
                // A type that is neither image nor video, or a null type, leaves the slot
                // unchanged.
                showToast(getString(2132085099))
            }
        }
        // Runs on every path, so rejected picks also redraw the grid.
        mediaAdapter.notifyDataSetChanged()
    }

    override fun setupViews() {
        // The header flags come from reportType: isAddFood is set only for REPORT_FOOD, and
        // isReportDB only for REPORT_DATABASE.
        binding!!.header.setContent {
            ComposeMainContent(
                reportType = reportType,
                isAddFood = (reportType == ReportBugEnum.REPORT_FOOD.type),
                isReportDB = (reportType == ReportBugEnum.REPORT_DATABASE.type),
                onCloseClicked = { dismiss() }
            )
        }

        // Both values are read here without being used
        reportType
        ReportBugEnum.REPORT_BUG.type

        binding!!.rvFiles.apply {
            // With HORIZONTAL orientation the span count of 4 means rows, so the four slots fill a
            // single column.
            layoutManager = object : GridLayoutManager(requireContext(), 4, RecyclerView.HORIZONTAL, false) {}
            setHasFixedSize(true)
            adapter = mediaAdapter
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val inflated = AddMealBinding.inflate(inflater, container, false)
        binding = inflated
        return inflated.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setBottomNavigationVisible(false)

        // The padding is read before the insets listener is installed, so the listener is given
        // the layout's own values.
        if (!isCompact) {
            val inicialPadding = binding!!.header.paddingTop
            val insicialPaddingBottomMain = binding!!.root.paddingBottom
            ViewCompat.setOnApplyWindowInsetsListener(
                binding!!.root, InsetsPaddingListener(
                    this, inicialPadding, insicialPaddingBottomMain, 2
                )
            )
            // Requests an inset dispatch so the listener runs for the current insets and doesn't
            // wait for the next change.
            ViewCompat.requestApplyInsets(binding!!.root)
        }

        view.background =
            if (isCompact)
                ContextCompat.getDrawable(requireContext(), R.drawable.rounded_background_dialog)
            else
                null // Cuando no es compacto, el fondo es null


        // The compact mode uses smaller text; the full mode hides the close button.
        if (isCompact){
            binding!!.tvFoodName.setTextSize(14f)
            binding!!.tvFoodDescription.setTextSize(14f)
        } else binding!!.btnClose.setVisibleOrGone(false)

        // REPORT_BUG and REPORT_DATABASE get the same setup; every other type keeps the layout's
        // defaults.
        when {
            reportType == ReportBugEnum.REPORT_BUG.type -> {
                binding!!.tvBrand.setSelected(true)
                binding!!.etQuantity.hint = getString(R.string.report_bug_desc_hint)
            }
            reportType == ReportBugEnum.REPORT_DATABASE.type -> {
                binding!!.tvBrand.setSelected(true)
                binding!!.etQuantity.hint = getString(R.string.report_bug_desc_hint)
            }

        }

        // Both calls come after binding is set in onCreateView, because both read it.
        setupListeners()
        setupViews()

        // The loader runs in the fragment's lifecycleScope, so it is cancelled when the fragment
        // is destroyed.
        lifecycleScope.launch(block = ReportBugLoader(this))
    }

    override fun setupObservers() {}

    override fun setupListeners() {
        binding!!.btnUploadImage.setOnClickListener(ReportBugSubmitListener(this, 0))

        binding!!.btnClose.setOnClickListener(ReportBugSubmitListener(this, 1))

        binding!!.btnSend.setOnClickListener(ReportBugSubmitListener(this, 2))

        // Clicks on the camera button and tvBrand are debounced at 500 ms, so repeated taps within
        // that window don't start a second action.
        setDebouncedClickListener(500L, binding!!.btnOpenCamera, this, ReportBugClickHandler(this, 0))

        setDebouncedClickListener(500L, binding!!.tvBrand, this, ReportBugClickHandler(this, 1))
    }

    /** For ReportBugComposeLambda, which builds its ComposeParams from sharedViewModel: the sheet's user-data view model. */
    val sharedViewModel: UserDataViewModel get() = viewModel

    /**
     * For ReportBugComposeLambda: while true it shows the loading indicator and disables the form.
     * A Compose state so the form recomposes; it starts false, and only a submit sets it (nothing
     * in the tree sets it yet).
     */
    val loadingState = mutableStateOf(false)

    /**
     * Reads loadingState.value, so a call from composition also subscribes that composition to its
     * changes.
     */
    fun isLoading(): Boolean = loadingState.value
}
