package com.dalrivo.technologies.Draleto.refactor.ui.cameraDefault

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import app.camera2.CameraViewModel
import app.camera2.CheckImageBaseFragment
import app.fasting.ComposerScope
import app.paywall.ClickDispatcher
import app.recycler.ClickHandler
import com.bumptech.glide.Glide
import kotlinx.coroutines.launch

/**
 * CameraDefaultActivity's check step: shows the taken photo (argument "ARGS_URI"; "ARGS_FROM_CAMERA"
 * when it comes from the camera). Its check button sends the uri on as the camera screen's result
 * (CameraViewModel.imageUri); its close button goes back to the camera to take another.
 */
class CheckImageFragment : CheckImageBaseFragment() {
    val cameraViewModelLazy: Lazy<CameraViewModel> = activityViewModels<CameraViewModel>()
    val cameraViewModel: CameraViewModel get() = cameraViewModelLazy.value

    var binding: AnimationBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = AnimationBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupListeners()
        setupObservers()
    }

    private val imageUri: Uri? by lazy { arguments?.getString("ARGS_URI")?.let(Uri::parse) }

    override fun setupViews() {
        Glide.with(this).load(imageUri).into(binding!!.imageView)
    }

    override fun setupListeners() {
        binding!!.closeButton.setOnClickListener(ClickDispatcher(this, 4))
        imageUri?.let { binding!!.okButton.setOnClickListener(ClickHandler(3, this, it)) }
    }

    override fun setupObservers() {
        viewLifecycleOwner.lifecycleScope.launch {
            cameraViewModel.navigateBack.asFlow().collect(ComposerScope(this@CheckImageFragment, 6))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
