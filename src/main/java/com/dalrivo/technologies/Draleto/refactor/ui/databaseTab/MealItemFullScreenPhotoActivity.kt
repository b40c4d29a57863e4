/*
 * Shows one image full screen, taking it first from a byte-array extra, then from a URL extra
 * loaded by Glide, and otherwise showing nothing. The enter transition is postponed in onCreate
 * and released by revealImage. Every branch of loadImage reaches revealImage, either directly or
 * through the Glide listener on success or failure, and revealImage also swaps the initial
 * background for the final colour. The loadOnStart extra decides when loading begins: in onStart
 * if it is set, otherwise in onCreate. Two flags make loading and revealing happen once each, so
 * repeated onStart calls, the delayed call and listener callbacks do not repeat the work.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.databaseTab

import android.content.res.Configuration
import android.graphics.BitmapFactory
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.signature.ObjectKey
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.databinding.ActivityMealItemFullScreenPhotoBinding
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import extensions.afterDebounceClicks
import zoom.ZoomImageViewDragListener

@AndroidEntryPoint
class MealItemFullScreenPhotoActivity : BaseActivity(), ZoomImageViewDragListener {

  private lateinit var binding: ActivityMealItemFullScreenPhotoBinding
  /**
   * Colour resource id applied at reveal: black when loading waits for onStart, otherwise
   * black_3b3a3a.
   */
  private val backgroundColor: Int by lazy {
    if (loadOnStart) {
      R.color.black
    } else {
      R.color.black_3b3a3a
    }
  }
  private val loadOnStart by lazy { intent.getBooleanExtra("ARGS_LOAD_ON_START", false) }
  private val imageUrl by lazy { intent.getStringExtra("ARGS_URL").orEmpty() }
  /**
   * Background shown from onCreate until revealImage replaces it.
   */
  private val backgroundDrawable by lazy { ColorDrawable(ContextCompat.getColor(this, R.color.log_initial_color)) }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = ActivityMealItemFullScreenPhotoBinding.inflate(layoutInflater)

    val lightSBarColor = ContextCompat.getColor(applicationContext, R.color.white)
    val darkSBarColor = ContextCompat.getColor(applicationContext, R.color.white)
    // True only when the night bits of uiMode equal UI_MODE_NIGHT_YES; this chooses the dark or
    // light navigation bar style below.
    val isNightMode =
      (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

    this.enableEdgeToEdge(
      navigationBarStyle = if (isNightMode) {
        SystemBarStyle.dark(darkSBarColor)
      } else {
        SystemBarStyle.light(lightSBarColor, darkSBarColor)
      },
    )

    setContentView(binding.root)
    val screenHeight = resources.displayMetrics.heightPixels

    binding.root.background = backgroundDrawable
    binding.iv.setDragToDismissListener(this)
    // The close button goes back through the back-press dispatcher, with a 1500 ms window passed
    // to afterDebounceClicks.
    afterDebounceClicks(1500L, binding.ivClose, this) {
      onBackPressedDispatcher.onBackPressed()
    }

    // Holds the enter transition until revealImage starts it, so the screen does not animate in
    // before the image or its error drawable is ready.
    supportPostponeEnterTransition()

    if (!loadOnStart){
      // loadImage runs right after this is posted and sets imageLoaded, so when this fires 180 ms
      // later it returns without loading.
      binding.iv.postDelayed({
        loadImage()
      }, 180L)
      loadImage()
    }
  }

  override fun onStart() {
    super.onStart()
    // onStart runs on every return to the foreground; imageLoaded limits loading to the first
    // time.
    if (loadOnStart){
      loadImage()
    }
  }

  private var revealed = false

  private var imageLoaded = false

  private fun loadImage() {
    if (imageLoaded){
      return
    }
    // Set before any loading starts, so every later call returns at the check above.
    imageLoaded = true

    // Primero, intentar con ARGS_BYTE_ARRAY
    val imageByteArray = intent.getByteArrayExtra("ARGS_BYTE_ARRAY")

    if (imageByteArray!=null){
      val bitmap = imageByteArray.let { bytes ->
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
      }

      Glide
        .with(this)
        .load(bitmap)
        .dontAnimate()
        .into(binding.iv)

      binding.root.setBackgroundColor(backgroundColor)

      // The bitmap is already in memory, so the transition starts without waiting for a Glide
      // callback.
      revealImage()

      return
    }

    // Segundo, intentar con ARGS_URL
    val imageUrl = intent.getStringExtra("ARGS_URL")
    // The local name shadows the lazy property. let returns Glide's target, so the elvis branch
    // runs only when the extra is missing, and the transition still starts in that case.
    imageUrl?.let { url ->
      val requestBuilder = Glide
        .with(this)
        .load(url)
        .placeholder(R.drawable.ic_account_circle_24dp)
        .dontAnimate()
        .error(R.drawable.ic_account_circle_24dp)
        .listener(object : RequestListener<Drawable> {
          override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
            revealImage()
            return false // Permite que el error se maneje
          }

          override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
            revealImage()
            return false // Permite que la imagen se muestre
          }
        })
      // this.imageUrl is the lazy, never-null copy of the same extra; a blank value skips the URL
      // signature and the disk-cache setting.
      if (this.imageUrl.isNotBlank()) {
        requestBuilder.signature(ObjectKey(this.imageUrl)).diskCacheStrategy(DiskCacheStrategy.NONE)
      }
      requestBuilder.into(binding.iv)
    }?: revealImage()
  }

  private fun revealImage() {
    // Both the byte-array path and the listener callbacks call here; the flag keeps the transition
    // start and background change to one time.
    if (revealed){
      return
    }
    revealed = true

    supportStartPostponedEnterTransition()

    binding.root.setBackgroundColor(backgroundColor)
  }

}
