/*
 * Hosts the description screen by inflating its layout by resource id and using it as the content
 * view. Before that, it checks that the fragment container is present and throws a
 * NullPointerException naming the missing view's resource if it is not.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.activities.updateDescription

import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseActivity as BaseDescriptionActivity
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBindings

class UpdateDescriptionActivity : BaseDescriptionActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(2131623998, null, false)
        // The layout has to contain the host for the description fragment
        if (ViewBindings.findChildViewById<FragmentContainerView>(view, 2131430213) == null) {
            val resourceName = view.resources.getResourceName(2131430213)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        // The cast requires the layout root to be a ConstraintLayout; any other root type throws
        // ClassCastException here.
        setContentView(view as ConstraintLayout)
    }
}
