/*
 * Lets the user pick an image from device content and shows a preview. onCreate sets edge-to-edge
 * bars and the layout, then at once opens the system picker for any image type under request code
 * 1002. onActivityResult handles two outcomes. On RESULT_OK it loads the picked URI into the image
 * view with Glide. On code 0 it returns a result intent with the stored URI and a false fromCamera
 * flag, then finishes. imageUri is the only state carried between the two callbacks.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.cameraDefault

import camera.CameraClickListener
import app.ui.callbacks3.ArgumentMappers

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle

import com.bumptech.glide.Glide
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseActivity

import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge

import androidx.core.content.ContextCompat

import com.dalrivo.technologies.Draleto.refactor.ui.cameraDefault.AnimationBinding

class CheckImageFromGallery : BaseActivity() {


    private lateinit var binding : AnimationBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AnimationBinding.inflate(layoutInflater)

        // In night mode only the grey color is used. In day mode white is the light style's scrim
        // and grey is its darkScrim.
        val lowerSdkColor = ContextCompat.getColor(applicationContext, R.color.color_onboarding2021_white)
        val statusBarColor = ContextCompat.getColor(applicationContext, R.color.color_onboarding2021_grey)
        // Dark bars when the device is in night mode, light bars otherwise
        enableEdgeToEdge(if ((resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
            SystemBarStyle.dark(statusBarColor)
        } else {
            SystemBarStyle.light(lowerSdkColor, statusBarColor)
        })

        setContentView(binding.getRoot())


        val cameraIntent = Intent(Intent.ACTION_GET_CONTENT)
        cameraIntent.type = "image/*"
        startActivityForResult(cameraIntent, 1002)

        //Control_Buttons
        binding.closeButton.setOnClickListener(CameraClickListener(this,0))
        binding.okButton.setOnClickListener(CameraClickListener(this,1))

        setActivityWindowInsetsListenerIme(binding.getRoot())





    }

    companion object{
        const val RESULT_NONE = 0
    }
    /**
     * Picked content URI as a string, or null until a pick returns RESULT_OK.
     */
    var imageUri: String? = null
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {


        super.onActivityResult(requestCode, resultCode, data)

        if(requestCode == 1002
            && resultCode == Activity.RESULT_OK){
            imageUri = data?.dataString
            val cameraIntent= Glide.with(applicationContext)
                .load(imageUri)
            cameraIntent.into(binding.imageView)


        }

        // RESULT_NONE is 0, the same value as Activity.RESULT_CANCELED, so backing out of the
        // picker ends here. The uri extra is then whatever an earlier RESULT_OK stored, or null if
        // none did.
        if(requestCode == 1002
            && resultCode == RESULT_NONE){

            val resultIntent = Intent()
            resultIntent.putExtra("uri",imageUri)
            resultIntent.putExtra("fromCamera",false)
            setResult(RESULT_NONE,resultIntent)

            finish()
        }


    }

}
