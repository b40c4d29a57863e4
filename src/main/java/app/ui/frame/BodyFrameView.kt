/*
 * Builds a FrameLayout that inflates the body_frame layout into itself and exposes four of its
 * child views as properties.
 */
package app.ui.frame
import com.dalrivo.technologies.Draleto.R

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.facebook.login.widget.ToolTipPopup as FallbackState

class BodyFrameView(fallbackState: FallbackState, context: Context) : FrameLayout(context) {

    val primaryImage: ImageView
    val secondaryImage: ImageView
    val bodyFrame: View
    val footerImage: ImageView

    init {
        // Passing this as the root attaches the inflated views to this frame, so the lookups below
        // find them; each !! throws during construction if an id is missing.
        LayoutInflater.from(context).inflate(
            R.layout.body_frame,
            this
        )
        primaryImage = findViewById<ImageView>(R.id.image_view_primary_frame)!!
        secondaryImage = findViewById<ImageView>(R.id.image_view_secondary_frame)!!
        bodyFrame = findViewById<View>(R.id.com_facebook_body_frame)!!
        footerImage = findViewById<ImageView>(R.id.footer_picture_frame)!!
    }
}
