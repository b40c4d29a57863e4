/*
 * Shows one image in a PhotoView. onCreate inflates the layout by resource id, looks up a header
 * view and the PhotoView, and throws if either is missing. It then wraps them with the root in a
 * G_2 binding and sets edge-to-edge bars and the content view. onStart reads the image from the
 * launching intent as a byte array, a URL string or both. It loads the image with Glide without
 * animation and attaches a ClickDispatcher to the header's clickable view.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.common

import androidx.viewbinding.ViewBindings

import app.paywall.ClickDispatcher
import app.ui.callbacks3.ArgumentMappers

import android.content.res.Configuration
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.LinearLayoutCompat

import com.bumptech.glide.Glide
import com.github.chrisbanes.photoview.PhotoView
import com.google.common.reflect.G_2
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseActivity

import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge

import androidx.core.content.ContextCompat

import layoutbinding.ClickableLayoutBinding

class ImageViewerActivity : BaseActivity() {

    private lateinit var binding : G_2


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(2131623981, null, false)
        // findChildViewById returns null when the id is absent from the inflated tree. The elvis
        // turns that into an exception naming the resource, so a layout mismatch fails in
        // onCreate.
        val header: View = ViewBindings.findChildViewById(view, 2131427866)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131427866))
        val headerBinding = ClickableLayoutBinding.bind(header)
        // The nullable cast lets a missing view reach the elvis. A view of another type throws
        // ClassCastException instead.
        val contentView = ViewBindings.findChildViewById(view, 2131429486) as PhotoView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131429486))
        binding = G_2(view as LinearLayoutCompat, headerBinding, contentView, 23)

        val lowerSdkColor = ContextCompat.getColor(applicationContext, R.color.color_onboarding2021_white)
        val statusBarColor = ContextCompat.getColor(applicationContext, R.color.color_onboarding2021_grey)
        // Dark bars when the device is in night mode, light bars otherwise
        enableEdgeToEdge(if ((resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
            SystemBarStyle.dark(statusBarColor)
        } else {
            SystemBarStyle.light(lowerSdkColor, statusBarColor)
        })
        setContentView(binding.b_2 as LinearLayoutCompat)

        setActivityWindowInsetsListenerIme(binding.b_2 as LinearLayoutCompat)

    }


    /**
     * Loading sits in onStart, so it repeats each time the activity comes back to the foreground.
     */
    override fun onStart() {
        super.onStart()

        val byteArray = intent.getByteArrayExtra("byteArray")
        if (byteArray != null) {
            // decodeByteArray returns null for bytes it cannot decode.
            val bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)
            Glide.with(applicationContext)
                .load(bitmap)
                .dontAnimate().into(binding.d as PhotoView)
        }

        val urlPhoto = intent.getStringExtra("urlPhoto")
        // If both extras are sent, both loads target the same view. Glide clears the earlier
        // request on that target, so the URL image is the one shown.
        if (urlPhoto != null) {
            Glide.with(applicationContext)
                .load(urlPhoto)
                .dontAnimate().into(binding.d as PhotoView)
        }



        (binding.c as ClickableLayoutBinding).clickable.setOnClickListener(ClickDispatcher(this,5))


    }
    companion object{
        const val RESULT_NONE = 0
    }
}
