package app.taldaria

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.provider.MediaStore
import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import app.notifications4.saveBitmapToGallery
import app.share.ShareHelper
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.DraletoApplication
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.share.dataclass.ShareCardStyle
import kotlinx.coroutines.withContext
import androidx.lifecycle.viewModelScope
import app.model.meal.BackgroundUriData
import app.model.meal.MealItem2
import app.model.meal.MealShare
import app.model.meal.RecipeMealItem
import app.model.meal.ShareDataParam
import app.model.meal.ShareLink
import app.model.meal.ShareTouchLink
import app.model.meal.ShareType
import app.model.meal.ShareWhatsAppTouchLink
import app.recipes.RecipeFetcher
import app.sync3.DraletoAnalyticsManager
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseViewModel
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import dagger.hilt.android.lifecycle.HiltViewModel
import belderia.RecipeUploadUseCase
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

@HiltViewModel
class ShareRecipeViewModel @Inject constructor(
    private val recipeRepository: RecipeFetcher,
    private val shareRepository: RecipeUploadUseCase,
   val draletoAnalyticsManager: DraletoAnalyticsManager

): BaseViewModel() {
    var hasPendingShare: Boolean = false
    /**
     * A RecipeMealItem with a description is shared through the picture upload; one without a
     * description but with a recipe is fetched as a link; any other state does nothing.
     */
    fun shareRecipe(shareType: ShareType,shareDataParam: ShareDataParam) {
        val value = stateFlow.value
        if (value is RecipeMealItem) {
            if(value.description != null){
                val item = value
                 // Both recipe and description are forced non-null here; a described item with a
                 // null recipe throws.
                 shareMealRecipe(item.recipe!!, item.description!!,shareType,shareDataParam)
            }else {
                val recipe = value.recipe
                if (recipe != null) {

                    // The selected serving's short name is sent with the recipe fetch.
                    val quantity =
                        value.recipe!!.selectedServing.fetchServingShortName()

                    viewModelScope.launch(Dispatchers.IO) {
                        when (val response = recipeRepository.fetchRecipe(recipe, quantity, shareType)) {
                            is Response.Success -> {
                                // Only LINK and WHATSAPP produce an event; any other share type
                                // finishes silently.
                                if (shareType == ShareType.LINK) {
                                    // The success payload is cast to String, so a different
                                    // payload type throws inside the coroutine.
                                    eventChannel.send(ShareTouchLink(response.data as String))
                                } else if (shareType == ShareType.WHATSAPP) {
                                    eventChannel.send(
                                        ShareWhatsAppTouchLink(
                                            response.data as String,
                                            shareDataParam
                                        )
                                    )
                                }
                            }

                            is Response.Error -> {
                                // Errors are logged and recorded but no event is sent, so the
                                // caller receives nothing on failure.
                                Log.e("ShareRecipeIntent", "fail", response.failure)
                                registerFailureInCrashlytics(
                                    response.failure,
                                    "Databaseviewmodel",
                                    "fail createShareIntentForRecipe"
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /** Shares the selected item through [shareType] ([shareRecipe]). */
    fun share(shareType: ShareType, shareDataParam: ShareDataParam) = shareRecipe(shareType, shareDataParam)

    private fun shareMealRecipe(recipe: Recipe, description: String,shareType: ShareType, shareDataParam: ShareDataParam) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = shareRepository.uploadRecipePicture(recipe = recipe, description = description, shareType=shareType)
            // A failed upload still emits the share event, with an empty link
            val links = when (result) {
                is Response.Success -> result.data as Pair<String?, String?>
                is Response.Error -> Pair<String?, String?>(null, null)
            }
            // Only the first link is used for sharing; the second is read but unused here.
            val deepLinkUrl = links.first
            val deepLinkUrlCaching = links.second
            if (shareType == ShareType.WHATSAPP){
                // On failure the link is an empty string, not null.
                eventChannel.send(ShareWhatsAppTouchLink(deepLinkUrl ?: "",shareDataParam))
            }else if (shareType == ShareType.LINK){
                eventChannel.send(ShareTouchLink(deepLinkUrl ?: ""))
            }
        }
    }


    val sourceFlow: MutableStateFlow<String?> = MutableStateFlow(null)

    /**
     * A rendezvous channel: send suspends until eventFlow is collected, and each event goes to a
     * single collector.
     */
    val eventChannel = Channel<ShareLink>()

    val recipeFlow: MutableStateFlow<BackgroundUriData?> = MutableStateFlow(null)
    val mealItemFlow: MutableStateFlow<MealItem2?> = MutableStateFlow(null)
    // Same flow instance as mealItemFlow
    val stateFlow: MutableStateFlow<MealItem2?> = mealItemFlow
    /** The item being shared (a meal, the day, a recipe ...), as the share screens read it. */
    val selectedState: MutableStateFlow<MealItem2?> get() = mealItemFlow
    val errorFlow = MutableStateFlow<String?>(null)
    val loadingFlow = MutableStateFlow<MealShare?>(null)
    val linkFlow: MutableStateFlow<ShareDataParam?> = MutableStateFlow(null)

    val premiumLoadingFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    /**
     * Publishes the given background data to [recipeFlow].
     */
    fun emitEvent(uriDataList: BackgroundUriData?) {
       recipeFlow.value = uriDataList
    }

    /** Set when the background is a photo the user picked (the share screen's photo result). */
    var isCustomImage: Boolean = false
    /** Set while a picked image is being shared (before the delayed share starts). */
    var isSharing: Boolean = false

    val firstOptionFlow = MutableStateFlow<ShareDataParam?>(null)
    val secondOptionFlow = MutableStateFlow<ShareDataParam?>(null)
    val thirdOptionFlow = MutableStateFlow<ShareDataParam?>(null)

    fun setFirstShareOption(shareDataParam:ShareDataParam?) {
        // Only the first option sets premium loading; the second and third leave it unchanged.
        premiumLoadingFlow.value = true
        val value = stateFlow.value
        if (value != null) {
            if (value is MealShare) {
                // A shared meal passes its numeric id along with the share parameters
                shareDataParam?.mealToShare = value.id?.toIntOrNull() ?: 0
                firstOptionFlow.value = shareDataParam
            } else {
                firstOptionFlow.value = shareDataParam
            }
        } else {
            firstOptionFlow.value = shareDataParam
        }

    }
    fun setSecondShareOption(shareDataParam:ShareDataParam?) {
        val value = stateFlow.value
        if (value != null) {
            if (value is MealShare) {
                shareDataParam?.mealToShare = value.id?.toIntOrNull() ?: 0
                secondOptionFlow.value = shareDataParam
            } else {
                secondOptionFlow.value = shareDataParam
            }
        } else {
            secondOptionFlow.value = shareDataParam
        }
    }
    fun setThirdShareOption(shareDataParam:ShareDataParam?) {
        val value = stateFlow.value
        if (value != null) {
            if (value is MealShare) {
                shareDataParam?.mealToShare = value.id?.toIntOrNull() ?: 0
                thirdOptionFlow.value = shareDataParam
            } else {
                thirdOptionFlow.value = shareDataParam
            }
        } else {
            thirdOptionFlow.value = shareDataParam
        }
    }

    val firstOptionState = MutableStateFlow<ShareDataParam?>(null)
    val secondOptionState = MutableStateFlow<ShareDataParam?>(null)
    val thirdOptionState = MutableStateFlow<ShareDataParam?>(null)
    val shareOptionsFlow = MutableStateFlow<ShareDataParam?>(null)
    val eventFlow = eventChannel.receiveAsFlow()

    fun setPremiumLoading(loading: Boolean) {
        premiumLoadingFlow.value = loading
    }

    /** Shows or hides the premium check's loading ([setPremiumLoading]). */
    fun isPremiumLoading(loading: Boolean) = setPremiumLoading(loading)

    /** False while a finger is down on the share card's preview, so the sheet does not drag along. */
    val isDraggable = MutableStateFlow(true)

    /** The share card's pinch/rotate gesture has ended (the transform handler's name for [isDraggable]). */
    val gestureSettled: MutableStateFlow<Boolean> get() = isDraggable

    /** Records a share option picked on the share sheet (the dispatcher's name for [trackShareOptions]). */
    fun logShare(source: String?, option: String, isPremium: Boolean) = trackShareOptions(source, option, isPremium)

    /** The same record, as the insights sheet names it (source, the picked option's id, premium). */
    fun share(source: String?, option: String, isPremium: Boolean) = trackShareOptions(source, option, isPremium)

    fun trackShareOptions(sourceString: String? = null,shareOptionsMade:String,isPremium:Boolean) {
        // Falls back to the stored source and then to an empty string, so the event always carries
        // a source.
        val source = sourceString ?: sourceFlow.value ?: ""

        draletoAnalyticsManager.logEvent {
            event = "shareOptions"
            params {
                param("source", source)
                param("options", shareOptionsMade)
                param("premium", isPremium)
            }
        }
    }


    /** The photo picked (camera or gallery) as the share card's background; null: the plain one. */
    val backgroundImage: MutableStateFlow<BackgroundUriData?> get() = recipeFlow

    /** The camera waiting for the permission that [openCamera] asked for. */
    private var pendingCamera: ActivityResultLauncher<Void?>? = null

    fun updateSelectedObject(item: MealItem2) {
        mealItemFlow.value = item
    }

    fun removeBackgroundImage() {
        recipeFlow.value = null
    }

    fun trackBackgroundOption(recordType: String) = draletoAnalyticsManager.logEvent {
        event = "shareBackgroundOption"
        params { param("type", recordType) }
    }

    fun trackShare(recordType: String, user: User, cardStyle: ShareCardStyle?) =
        trackShareAction("open", recordType, user, null, cardStyle)

    private fun trackShareAction(action: String, recordType: String, user: User, trackName: String?, cardStyle: ShareCardStyle?) =
        draletoAnalyticsManager.logEvent {
            event = "shareProgress"
            params {
                param("action", action)
                param("type", recordType)
                param("format", trackName)
                param("style", cardStyle?.javaClass?.simpleName ?: "default")
                param("premium", user.isPremium)
            }
        }

    /** Writes [bitmap] to the cache and returns its content URI from the app's FileProvider. */
    private suspend fun cacheImage(context: Context, bitmap: Bitmap, prefix: String): Uri = withContext(Dispatchers.IO) {
        val file = java.io.File(context.cacheDir, "${prefix}_${System.currentTimeMillis()}.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        FileProvider.getUriForFile(context, "${context.packageName}.provider", file)
    }

    /** The card drawn centred over a copy of the background capture. */
    private fun combineCard(card: Bitmap, background: Bitmap): Bitmap {
        val result = background.copy(Bitmap.Config.ARGB_8888, true)
        Canvas(result).drawBitmap(card, (result.width - card.width) / 2f, (result.height - card.height) / 2f, null)
        return result
    }

    /** Opens Instagram's story editor on [background], with [sticker] on top when given. */
    private fun openStory(context: Context, background: Uri, sticker: Uri?) {
        val intent = Intent("com.instagram.share.ADD_TO_STORY").apply {
            putExtra("source_application", context.getString(R.string.app_name))
            setDataAndType(background, "image/png")
            if (sticker != null) putExtra("interactive_asset_uri", sticker)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        listOfNotNull(background, sticker).forEach {
            context.grantUriPermission("com.instagram.android", it, Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Log.e("ShareToInstagram", "Instagram not installed", e)
            errorFlow.value = context.getString(R.string.error_general)
        }
    }

    suspend fun shareToStories(context: Context, bitmap: Bitmap, recordType: String, user: User, trackName: String, cardStyle: ShareCardStyle?) {
        openStory(context, cacheImage(context, bitmap, "story"), null)
        trackShareAction("story", recordType, user, trackName, cardStyle)
    }

    suspend fun saveImage(context: Context, bitmap: Bitmap, user: User, trackName: String, cardStyle: ShareCardStyle?) {
        val uri = withContext(Dispatchers.IO) { saveBitmapToGallery(context, bitmap) }
        if (uri == null) errorFlow.value = context.getString(R.string.error_general)
        else trackShareAction("save", "", user, trackName, cardStyle)
    }

    suspend fun shareImage(context: Context, bitmap: Bitmap, recordType: String, user: User, trackName: String, cardStyle: ShareCardStyle?, shareContent: MealItem2?) {
        ShareHelper.shareImage(context, cacheImage(context, bitmap, "share"), null) {
            errorFlow.value = context.getString(R.string.error_general)
        }
        trackShareAction("share", recordType, user, trackName, cardStyle)
    }

    suspend fun shareCard(context: Context, card: Bitmap, background: Bitmap, imageUri: Uri?, recordType: String, user: User, trackName: String, cardStyle: ShareCardStyle?, shareContent: MealItem2?) {
        val image = if (imageUri == null) card else combineCard(card, background)
        shareImage(context, image, recordType, user, trackName, cardStyle, shareContent)
    }

    /** The background (the picked photo's capture) is the story's, the card its sticker. */
    suspend fun shareCardToStories(context: Context, card: Bitmap, background: Bitmap, imageUri: Uri?, recordType: String, user: User, trackName: String, cardStyle: ShareCardStyle?) {
        val sticker = cacheImage(context, card, "sticker")
        if (imageUri == null) openStory(context, sticker, null)
        else openStory(context, cacheImage(context, background, "background"), sticker)
        trackShareAction("story", recordType, user, trackName, cardStyle)
    }

    suspend fun copyImage(context: Context, bitmap: Bitmap, recordType: String, user: User, cardStyle: ShareCardStyle?) {
        val uri = cacheImage(context, bitmap, "copy")
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newUri(context.contentResolver, "image", uri))
        trackShareAction("copy", recordType, user, null, cardStyle)
    }

    fun openGallery(context: Context, launcher: ActivityResultLauncher<Intent>) {
        launcher.launch(Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).setType("image/*"))
    }

    /** Takes a photo, asking for the camera permission first when it isn't granted. */
    fun openCamera(cameraLauncher: ActivityResultLauncher<Void?>, permissionLauncher: ActivityResultLauncher<String>) {
        val context = DraletoApplication.appContext
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            cameraLauncher.launch(null)
        } else {
            pendingCamera = cameraLauncher
            permissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }

    fun onCameraPermissionResult(granted: Boolean) {
        if (granted) pendingCamera?.launch(null)
        pendingCamera = null
    }

    /** A taken photo becomes the background; a cancelled one keeps [current]. */
    suspend fun onCameraResult(photo: Bitmap?, current: BackgroundUriData?) {
        recipeFlow.value = if (photo == null) current
        else BackgroundUriData(cacheImage(DraletoApplication.appContext, photo, "background"), "camera")
    }

    /** A picked image becomes the background; a cancelled pick keeps [current]. */
    fun onGalleryResult(context: Context, result: ActivityResult, current: BackgroundUriData?) {
        val uri = result.data?.data
        recipeFlow.value = if (result.resultCode == Activity.RESULT_OK && uri != null) BackgroundUriData(uri, "gallery") else current
    }
    /**
     * For the share sheet's template popup (ValueCallback2, "remove"): whether a template is
     * selected. Only state; the popup's caller sets it.
     */
    var hasSelectedTemplate: Boolean = false

    /** For the same popup: set to true when the selected template is removed. Only state. */
    val templateRemoved = MutableStateFlow(false)

    /**
     * For the same popup: the template chosen in it, null when none. Guess: only state, as
     * [hasSelectedTemplate]; the popup's "remove" clears it through [selectTemplate].
     */
    val selectedTemplate = MutableStateFlow<Any?>(null)

    /** Sets [selectedTemplate]; null clears the choice. */
    fun selectTemplate(template: Any?) {
        selectedTemplate.value = template
    }
}
