package app.taldaria

import android.util.Log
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
    val loadingFlow = MutableStateFlow(null)
    val linkFlow: MutableStateFlow<ShareDataParam?> = MutableStateFlow(null)

    val premiumLoadingFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    /**
     * Publishes the given background data to [recipeFlow].
     */
    fun emitEvent(uriDataList: BackgroundUriData?) {
       recipeFlow.value = uriDataList
    }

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

}
