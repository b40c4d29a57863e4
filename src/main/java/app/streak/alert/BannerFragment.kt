/*
 * Shows a full-width banner layout whose root sends touches to TouchHandler case 0, which resets
 * the banner state and opens a paywall on release. The binding is created in onCreateView and must
 * exist before onViewCreated wires the listener and sets the width.
 */
package app.streak.alert

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.DualLayoutBinding
import androidx.activity.result.contract.ActivityResultContracts

class BannerFragment : InjectableFragmentA() {

    val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
    }

    var binding: DualLayoutBinding? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        val binding = DualLayoutBinding.inflate(LayoutInflater.from(requireContext()))

        this.binding = binding

        return binding.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupListeners dereferences binding with !!, so it can run only after onCreateView has
        // stored it.
        setupListeners()

        // The display width in pixels becomes the inner layout's minimum width, so the banner is
        // at least as wide as the screen.
        binding!!.innerLayout.minimumWidth = requireContext().resources.displayMetrics.widthPixels
    }
    override fun setupViews() {
    }
    override fun setupListeners() {

        binding!!.root.setOnTouchListener(TouchHandler(this,0))


    }

    override fun setupObservers() {}
}
