/*
 * Shows a banner whose root ConstraintLayout gets a BannerTouchListener and whose inner layout is
 * stretched to at least the screen width. onCreateView checks four child views in a fixed order
 * and keeps the root, the inner layout and the bottom view in a DualLayoutBinding. onViewCreated
 * then attaches the touch listener and sets the minimum width, and both steps need that binding to
 * be set.
 */
package app.streak.alert

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.DualLayoutBinding
import androidx.viewbinding.ViewBindings

class TouchableBannerFragment : InjectableFragmentE() {
    var binding: DualLayoutBinding? = null

    // Inflates the layout itself and fails with the id of the first missing required view.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = LayoutInflater.from(requireContext()).inflate(2131624388, null, false)
        // id is moved forward just before each lookup, so a failure names the view that was
        // missing. If the ImageView is absent, id is 2131429223.
        var id = 2131428247
        val innerLayout = ViewBindings.findChildViewById(view, 2131428247) as ConstraintLayout?
        if (innerLayout != null) {
            // The root is cast only after the inner layout is found. A root that is not a
            // ConstraintLayout throws ClassCastException.
            val rootLayout = view as ConstraintLayout
            id = 2131429223
            // The image and text views are only checked for presence and are not stored in the
            // binding.
            if (ViewBindings.findChildViewById(view, 2131429223) as ImageView? != null) {
                id = 2131431256
                if (ViewBindings.findChildViewById(view, 2131431256) as TextView? != null) {
                    id = 2131432211
                    val bottomView: View? = ViewBindings.findChildViewById(view, 2131432211)
                    if (bottomView != null) {
                        binding = DualLayoutBinding(rootLayout, innerLayout, bottomView)
                        return rootLayout
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
        // widthPixels is the current display width, for example 1080 on a 1080-pixel-wide screen.
        // The inner layout is then asked to be at least that wide.
        val screenWidth = requireContext().resources.displayMetrics.widthPixels
        binding!!.innerLayout.minimumWidth = screenWidth
    }

    override fun setupListeners() {
        // The listener gets this fragment and index 1, and it is attached to the root, so touches
        // anywhere on the banner reach it.
        binding!!.root.setOnTouchListener(BannerTouchListener(this, 1))
    }

    override fun setupObservers() {
    }

    override fun setupViews() {
    }

}
