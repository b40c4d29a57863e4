package app.ui.frame
import com.dalrivo.technologies.Draleto.R

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

class BodyFrameView(fallbackState: FallbackState, context: Context) : FrameLayout(context) {

    val primaryImage: ImageView
    val secondaryImage: ImageView
    val bodyFrame: View
    val footerImage: ImageView

    init {
        LayoutInflater.from(context).inflate(
            R.layout.body_frame,
            this
        )
        // The layout is inflated with this view as its root and attached, so these lookups find
        // its children; each must exist in body_frame or the lookup yields null.
        primaryImage = findViewById(R.id.image_view_primary_frame)
        secondaryImage = findViewById(R.id.image_view_secondary_frame)
        bodyFrame = findViewById(R.id.com_facebook_body_frame)
        footerImage = findViewById(R.id.footer_picture_frame)
    }
}
