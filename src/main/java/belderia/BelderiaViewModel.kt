@file:Suppress("EXPOSED_PARAMETER_TYPE")
package belderia

import android.content.Context
import android.graphics.Bitmap
import android.graphics.RectF
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.barcode.callbacks.BelderiaCameraCropSpec
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import imaging.prepareForUpload
import kotlin.math.ceil
import kotlin.math.floor
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import app.sync3.AnalyticsLogger
import app.notifications4.dpToPx

class BelderiaViewModel(
    val repository: FetchDraletoBelderiaResultsUseCase,
    private val userRepository: DraletoBelderiaUploadImageUseCase,
    private val analyticsUseCase: AnalyticsLogger,
    val recipeUploadUseCase: RecipeUploadUseCase,
    val updatePictureUseCase: UpdatePictureUrlInShareCollectionUseCase,
    draletoBelderiaActivityManager: HealthConnectHolder,
) : ViewModel() {

    val pictureUri = MutableStateFlow<Uri?>(null)
    val croppedPictureFlow: MutableStateFlow<Bitmap?> = MutableStateFlow(null)

    /** The cropped picture as the result sheet's secondary state (collectSecondaryState) reads it. */
    val secondaryFlow: MutableStateFlow<Bitmap?> get() = croppedPictureFlow

    private val _isLoading: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val isLoading = _isLoading
    val isLoadingFlow: MutableStateFlow<Boolean> get() = _isLoading
    var fromGallery: Boolean = false
    val sharedCollectionFlow = repository.sharedCollectionFlow
    val activityFlow = draletoBelderiaActivityManager.activityFlow

    val isCroppingFlow = MutableStateFlow(false)

    val progressFlow = MutableStateFlow(0)

    private val _isAdjust = MutableStateFlow(false)

    val recipeResultFlow = MutableStateFlow<Meal?>(null)

    private val _createdRecipe = MutableStateFlow<Recipe?>(null)
    val createdRecipeFlow: StateFlow<Recipe?> = _createdRecipe

    private val _adjustResult = MutableStateFlow<Bitmap?>(null)
    val adjustResult = _adjustResult

    /** The saved recipe's id and picture URL after an adjust (updateRecipe); null once reset. */
    val adjustResultFlow = MutableStateFlow<Pair<String?, String?>?>(null)

    /** The last picture upload's response (SaveUploadResultLambda); null once reset. */
    val uploadResultFlow = MutableStateFlow<com.dalrivo.technologies.Draleto.refactor.core.bases.Response<String>?>(null)

    var cropMode: Int = 0

    var pictureUrl: String? = null

    /** The meal of the day the scan result is added to. */
    val selectedMeal = MutableStateFlow<Meal?>(null)

    /**
     * Guess: where the picture's recipe request stands (a BelderiaState), as the recipe sheet collects it
     * (collectPrimaryState); null until a state is set.
     */
    val stateFlow = MutableStateFlow<BelderiaState?>(null)
    lateinit var lastUri: String

    var selectedBitmap: Bitmap? = null

    var isSaved = false

    suspend fun prepareAndUploadPicture(
        bitmap: Bitmap?,
        context: Context,
        isFromGallery: Boolean,
        fragmentId: Int?,
        origin: String,
        user: User?,
        isWorkout: Boolean,
        cropSpec: BelderiaCameraCropSpec?,
    ) {
        val screenWidth = context.resources.displayMetrics.widthPixels
        Log.d("Screen Width", "width -> $screenWidth")

        val source = if (isFromGallery) "gallery" else "camera"
        val isPremium = user?.isPremium ?: false
        try {
            // Analytics fire only when origin is empty. Logging failures are caught so they never
            // block the upload.
            if (origin == "") {
                val bundle = Bundle().apply {
                    putString("source", source)
                    putBoolean("isPremium", isPremium)
                    AnalyticsLogger.putCountry(this, null)
                }
                if (isPremium) {
                    Log.d("LogEvent", "=========== setBelderiaSendPhoto $bundle ===============")
                    analyticsUseCase.getEventLogger().logEvent(bundle, "belderiaSendPhoto")
                } else {
                    Log.d("LogEvent", "=========== setBelderiaSendPhotoFree $bundle ===============")
                    analyticsUseCase.getEventLogger().logEvent(bundle, "belderiaSendPhotoFree")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        selectedBitmap = bitmap
        val finalBitmap = if (isFromGallery) {
            bitmap?.prepareForUpload()
        } else {
            // In the camera path the bitmap must be non-null, or this throws.
            bitmap!!.let { source ->
                cropSpec?.let { spec ->
                    val previewW = spec.previewWidthPx
                    val previewH = spec.previewHeightPx
                    // A non-positive preview size makes the camera result null.
                    if (previewW <= 0f || previewH <= 0f) {
                        null
                    } else {
                        val overlay = RectF(spec.overlayRectPx).apply {
                            top -= spec.extraVerticalMarginPx
                            bottom += spec.extraVerticalMarginPx
                        }
                        // The scale is the larger of the two ratios, so the image fills the
                        // preview on both axes like a center-crop. Example: a 1000x2000 source in
                        // a 1080x1920 preview gives max(1.08, 0.96) = 1.08.
                        val scale = maxOf(
                            previewW / source.width.toFloat(),
                            previewH / source.height.toFloat(),
                        )
                        if (scale <= 0f) {
                            null
                        } else {
                            val renderedW = source.width * scale
                            val renderedH = source.height * scale
                            // dx and dy are zero or negative: they are the offsets of the rendered
                            // image's overflow, centered on the preview.
                            val dx = (previewW - renderedW) / 2f
                            val dy = (previewH - renderedH) / 2f
                            // Overlay preview coordinates are mapped back to source pixels by
                            // removing the centering offset and dividing by the scale. Floor and
                            // ceil round outward so the crop never loses an edge pixel.
                            val left = floor((overlay.left - dx) / scale).toInt().coerceIn(0, source.width - 1)
                            val top = floor((overlay.top - dy) / scale).toInt().coerceIn(0, source.height - 1)
                            // The right and bottom bounds are forced at least one pixel past left
                            // and top, so createBitmap always gets a non-empty rectangle.
                            val right = ceil((overlay.right - dx) / scale).toInt().coerceIn(left + 1, source.width)
                            val bottom = ceil((overlay.bottom - dy) / scale).toInt().coerceIn(top + 1, source.height)
                            val cropW = right - left
                            val cropH = bottom - top
                            if (cropW <= 0 || cropH <= 0) {
                                null
                            } else {
                                val cropped = Bitmap.createBitmap(source, left, top, cropW, cropH)
                                val targetW = context.resources.displayMetrics.widthPixels
                                // The height keeps the crop's aspect ratio at screen width.
                                // Example: a 500x250 crop on a 1080-wide screen gives a height of
                                // 540.
                                val targetH = cropH * targetW / cropW
                                Bitmap.createScaledBitmap(cropped, targetW, targetH, true)
                            }
                        }
                    }
                } ?: run {
                    val croppedWidth = context.resources.displayMetrics.widthPixels
                    val desiredHeight = dpToPx(325)
                    val centerY = (source.height / 2) - dpToPx(60)
                    var startY = centerY - desiredHeight
                    if (startY < 0) startY = 0
                    var endY = centerY + desiredHeight
                    if (endY > source.height) endY = source.height
                    val clampedHeight = endY - startY
                    val cropped = Bitmap.createBitmap(
                        source,
                        0,
                        startY,
                        source.width,
                        clampedHeight,
                    )
                    Log.d("BitmapCrop", "W: ${cropped.width}, H: ${cropped.height}")
                    // The band keeps the full source width, so only the height needs to be scaled
                    // to the screen-width ratio.
                    val scaledHeight = clampedHeight * croppedWidth / source.width
                    Bitmap.createScaledBitmap(cropped, croppedWidth, scaledHeight, true)
                }
            }
        }
        fromGallery = isFromGallery
        // The cropped bitmap is emitted before the request. A null result from any branch above
        // throws at the !! below, after the emit.
        croppedPictureFlow.emit(finalBitmap)
            pictureUrl = null
            val adjusting = _isAdjust.value
            repository.handleResponse(
                bitmap = finalBitmap!!,
                isAdjust = false,
                prompt = "",
                user = null,
                fragmentId = fragmentId,
                isWorkout = adjusting,
                cropMode = cropMode,
                origin = origin,
                isGlobal = isWorkout,
            )

    }

    fun uploadBitmap(recipe: Recipe?, bitmap: Bitmap, pictureUri: String?, isAdjust: Boolean, isWorkout: Boolean, fragmentSource: String) {
        viewModelScope.launch(Dispatchers.IO) {
            SaveUploadResultLambda(this@BelderiaViewModel, recipe, bitmap, pictureUri, isAdjust, isWorkout, fragmentSource)(this)
        }
    }

    /**
     * Uploads the recipe photo with the analysis outcome as its key ("success", "others" or
     * "internal"; the upload use case takes the failed ones, or any when [isRetry]); the slots are
     * [uploadBitmap]'s, which the use case's uploadImage reads in this order.
     */
    fun createRecipe(recipe: Recipe?, bitmap: Bitmap, outcome: String, isPremium: Boolean, isRetry: Boolean, recipeSource: String) =
        uploadBitmap(recipe, bitmap, outcome, isPremium, isRetry, recipeSource)

    fun setAdjusting(isAdjust: Boolean) {
        _isAdjust.value = isAdjust
    }

    fun submitPicture() {
        viewModelScope.launch(Dispatchers.IO) {
            uploadCurrentPicture()
        }
    }

    fun loadPicture(
        value: Uri,
        context: Context,
        isFromGallery: Boolean,
        fragmentId: Int?,
        fragmentSource: String,
        isWorkout: Boolean,
        cropSpec: BelderiaCameraCropSpec?,
    ) {
        val localContext = context.applicationContext
        fromGallery = isFromGallery
        Log.d("DraletoBelderiaVM", "Attempting to load URI: $value, isFromGallery: $isFromGallery")
        val screenWidth = context.resources.displayMetrics.widthPixels
        // The bitmap is loaded at its original size so crop coordinates stay in source pixels.
        // GlideFallbackListener handles the result or the failure.
        Glide.with(localContext)
            .asBitmap()
            .load(value)
            .listener(
                GlideFallbackListener(
                    value,
                    manualFallback = isWorkout,
                    viewModel = this,
                    context = context,
                    targetSize = screenWidth,
                    skipCache = isFromGallery,
                    width = fragmentId,
                    label = fragmentSource,
                    callback = cropSpec,
                ),
            )
            .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
    }

    fun processBitmap(
        resource: Bitmap,
        context: Context,
        fragmentId: Int?,
        fragmentSource: String,
        adjust: Boolean,
        cropSpec: BelderiaCameraCropSpec?,
    ) {
        val localContext = context.applicationContext
        fromGallery = false
        val screenWidth = context.resources.displayMetrics.widthPixels
        // Adjust loads run in GlobalScope and outlive this ViewModel. Other loads are cancelled
        // when the ViewModel is cleared.
        if (adjust) {
            GlobalScope.launch(Dispatchers.Default) {
                loadBitmapCoroutine(this@BelderiaViewModel, resource, context, fragmentId, fragmentSource, adjust, cropSpec)
            }
        } else {
            viewModelScope.launch(Dispatchers.Default) {
                reloadBitmapCoroutine(this@BelderiaViewModel, resource, context, fragmentId, fragmentSource, adjust, cropSpec)
            }
        }
    }


    // ---------------------------------------------------------------------------------------------
    //  Members the barcode/photo fragment and the upload retry read
    // ---------------------------------------------------------------------------------------------

    /** The adjust flag (setAdjusting) under the name UploadAttemptLambda reads. */
    val isAdjustFlow: StateFlow<Boolean> get() = _isAdjust

    /** Upload attempts so far; UploadAttemptLambda counts each retry here and passes the count on. */
    var totalAttempts: Int = 0

    /**
     * The gallery-photo analysis BarcodeAndDraletoBelderiaFragment starts: joined to loadPicture,
     * which takes the same seven arguments (uri, context, from gallery, meal type id, source,
     * workout/recipe flag, crop spec) and runs the photo on to the upload.
     */
    fun analyzeImage(
        value: Uri,
        context: Context,
        isFromGallery: Boolean,
        fragmentId: Int?,
        fragmentSource: String,
        isWorkout: Boolean,
        cropSpec: BelderiaCameraCropSpec?,
    ) = loadPicture(value, context, isFromGallery, fragmentId, fragmentSource, isWorkout, cropSpec)

    /**
     * The photo the fragment waits for in recipe-photo mode (it closes once one is non-null): joined
     * to croppedPictureFlow, which prepareAndUploadPicture fills with the prepared bitmap.
     */
    val recipePhoto: StateFlow<Bitmap?> get() = croppedPictureFlow

    /** Whether the recipe result sheet was closed by the user; RecipeActionCallback kind 27 sets it before dismissing. */
    val isDismissed = MutableStateFlow(false)

    fun setDismissed(dismissed: Boolean) {
        isDismissed.value = dismissed
    }

    /**
     * Foods that a Belderia photo analysis matched, as the camera fragment collects them to open the
     * food description; typed like ScanRepository.foodsFound. Guess: empty until an analysis fills it.
     */
    val foodsFound = MutableStateFlow<List<com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food>>(emptyList())

    /**
     * Clears the previous photo analysis before a new photo is taken: the upload and adjust results
     * (both documented as null once reset) and the matched foods.
     */
    fun resetAnalysis() {
        uploadResultFlow.value = null
        adjustResultFlow.value = null
        foodsFound.value = emptyList()
    }
}
