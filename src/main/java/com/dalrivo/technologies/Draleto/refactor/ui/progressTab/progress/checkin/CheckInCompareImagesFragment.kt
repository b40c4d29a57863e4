package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.checkin

import android.graphics.Outline
import android.graphics.Path
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import app.coroutines.observeLiveData
import app.notifications4.setVisibleOrGone
import checkin.compare.CheckInCompareImagesAction
import checkin.compare.CheckInCompareImagesCallback
import checkin.compare.CheckInCompareImagesClickListener
import checkin.compare.CheckInCompareImagesViewModelLambda
import com.bumptech.glide.Glide
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseFragment as BaseFragment2
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.CheckInData
import java.text.DateFormat
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.progress.chart.CheckInViewModel

/**
 * Compares the photos of the two check-ins selected in [CheckInCompareFragment] (the activity's
 * [CheckInViewModel.userLiveData]) side by side, one above the other or split diagonally, with
 * each check-in's date and measurements; the layout can be opened directly through the "openView"
 * argument.
 */
class CheckInCompareImagesFragment : BaseFragment2() {

    var binding: FragmentCheckInCompareImagesBinding? = null

    // The activity's view model, the one CheckInCompareFragment posts the selection to.
    val viewModel: CheckInViewModel by createViewModelLazy(
        CheckInViewModel::class,
        { CheckInCompareImagesViewModelLambda(this, 0).invoke() as ViewModelStore },
        { CheckInCompareImagesViewModelLambda(this, 1).invoke() as CreationExtras },
        { CheckInCompareImagesViewModelLambda(this, 2).invoke() as ViewModelProvider.Factory }
    )

    /** The check-ins on screen, oldest first as the selection is posted. */
    val checkIns = mutableListOf<CheckInData>()
    var layoutMode = "HORIZONTAL"
    var reversedOrder = false

    private val weightUnit by lazy { CheckInCompareImagesAction(this, 0).invoke() as String }
    private val lengthUnit by lazy { CheckInCompareImagesAction(this, 1).invoke() as String }

    @JvmName("checkInViewModel")
    fun getViewModel(): CheckInViewModel = viewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val newBinding = FragmentCheckInCompareImagesBinding.inflate(inflater, container, false)
        binding = newBinding
        return newBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupListeners()
        setupObservers()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun setupViews() {
        // The diagonal layout shows the second photo in the lower-right triangle over the first.
        binding!!.ivDiagonalSecond.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                val w = view.width.toFloat()
                val h = view.height.toFloat()
                outline.setPath(Path().apply { moveTo(w, 0f); lineTo(w, h); lineTo(0f, h); close() })
            }
        }
        binding!!.ivDiagonalSecond.clipToOutline = true
        // The pinch hints show for a few seconds; leaving the view cancels the wait.
        viewLifecycleOwner.lifecycleScope.launch {
            delay(3000)
            CheckInCompareImagesAction(this@CheckInCompareImagesFragment, 2).invoke()
        }
    }

    override fun setupObservers() {
        observeLiveData(viewModel.userLiveData, viewLifecycleOwner) {
            CheckInCompareImagesCallback(this, 0).invoke(it)
        }
    }

    override fun setupListeners() = with(binding!!) {
        tapAreaBottomRight.setOnClickListener(CheckInCompareImagesClickListener(this@CheckInCompareImagesFragment, 0))
        ivShareIcon.setOnClickListener(CheckInCompareImagesClickListener(this@CheckInCompareImagesFragment, 1))
        modeHorizontalButton.setOnClickListener(CheckInCompareImagesClickListener(this@CheckInCompareImagesFragment, 2))
        settingsButton.setOnClickListener(CheckInCompareImagesClickListener(this@CheckInCompareImagesFragment, 3))
        modeVerticalButton.setOnClickListener(CheckInCompareImagesClickListener(this@CheckInCompareImagesFragment, 4))
        modeDiagonalButton.setOnClickListener(CheckInCompareImagesClickListener(this@CheckInCompareImagesFragment, 5))
        randomButton.setOnClickListener(CheckInCompareImagesClickListener(this@CheckInCompareImagesFragment, 6))
        backButton.setOnClickListener(CheckInCompareImagesClickListener(this@CheckInCompareImagesFragment, 7))
        swapButton.setOnClickListener(CheckInCompareImagesClickListener(this@CheckInCompareImagesFragment, 8))
        leftButton.setOnClickListener(CheckInCompareImagesClickListener(this@CheckInCompareImagesFragment, 9))
        tapAreaTopLeft.setOnClickListener(CheckInCompareImagesClickListener(this@CheckInCompareImagesFragment, 10))
    }

    /** The pair in display order: the selection's order, or its reverse after a swap. */
    private fun shownCheckIns(): List<CheckInData> = if (reversedOrder) checkIns.reversed() else checkIns

    /**
     * Writes each check-in's labels: its date when the view model's firstLoad switch is on and its
     * measurements when firstSave is on.
     */
    fun bindData() {
        val binding = binding ?: return
        val shown = shownCheckIns()
        listOf(binding.leftButton, binding.rightButton).forEachIndexed { index, label ->
            val checkIn = shown.getOrNull(index)
            label.setVisibleOrGone(checkIn != null)
            if (checkIn == null) return@forEachIndexed
            val lines = arrayListOf<String>()
            if (viewModel.firstLoad) lines.add(DateFormat.getDateInstance(DateFormat.MEDIUM).format(checkIn.date))
            if (viewModel.firstSave) lines.addAll(checkIn.fetchAllCheckInData(requireContext(), weightUnit, lengthUnit))
            label.text = lines.joinToString("\n")
        }
    }

    /** Loads each check-in's first photo into the two image views of the current layout. */
    fun loadImages() {
        val binding = binding ?: return
        val views: List<ImageView> = when (layoutMode) {
            "VERTICAL" -> listOf(binding.ivVerticalFirst, binding.ivVerticalSecond)
            "DIAGONAL" -> listOf(binding.ivDiagonalFirst, binding.ivDiagonalSecond)
            else -> listOf(binding.ivHorizontalFirst, binding.ivHorizontalSecond)
        }
        val shown = shownCheckIns()
        views.forEachIndexed { index, imageView ->
            val imageUrl = shown.getOrNull(index)?.weightData?.images?.firstOrNull() as String?
            Glide.with(this).load(imageUrl).placeholder(R.drawable.mani6).into(imageView)
        }
    }

    /** Colours the current layout's switch as active and the other two as inactive. */
    fun updateColorFilters() {
        val binding = binding ?: return
        val active = ContextCompat.getColor(requireContext(), R.color.accent)
        val inactive = ContextCompat.getColor(requireContext(), R.color.aluminum)
        binding.modeHorizontalButton.setTextColor(if (layoutMode == "HORIZONTAL") active else inactive)
        binding.modeVerticalButton.setTextColor(if (layoutMode == "VERTICAL") active else inactive)
        binding.modeDiagonalButton.setTextColor(if (layoutMode == "DIAGONAL") active else inactive)
    }

    fun showVerticalLayout() = showLayout("VERTICAL")

    fun showDiagonalLayout() = showLayout("DIAGONAL")

    // The mode is set before bindData, as the horizontal switch in the click listener does.
    private fun showLayout(mode: String) {
        val binding = binding!!
        binding.layoutModeHorizontal.setVisibleOrGone(mode == "HORIZONTAL")
        binding.layoutModeVertical.setVisibleOrGone(mode == "VERTICAL")
        binding.layoutModeDiagonal.setVisibleOrGone(mode == "DIAGONAL")
        layoutMode = mode
        bindData()
    }
}
