package scanner

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseFragment

/**
 * Shows the photo the camera captured while the plan view model processes it
 * (app.fasting.ComposerScope kind 25 sets [capturedBitmap] and starts the processing).
 */
class CapturedImageFragment : BaseFragment() {

    var binding: FragmentCapturedImageBinding? = null

    /** The first captured photo; later captures redisplay it. */
    var capturedBitmap: Bitmap? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCapturedImageBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupListeners()
        setupObservers()
    }

    override fun setupViews() {
        capturedBitmap?.let { binding?.imageView?.setImageBitmap(it) }
    }

    override fun setupObservers() {
    }

    override fun setupListeners() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
