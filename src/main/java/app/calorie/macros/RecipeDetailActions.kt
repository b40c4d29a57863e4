/*
 * Gathers many recipe screen callbacks into one Function1 whose caseIndex, fixed at construction,
 * picks the work: ComposeView or ImageView setup, a dispose result, carbs input filtering, a
 * billing analytics Bundle, image sharing, family-plan routes or chat text taps. The constructors
 * only fill five untyped slots, and each case casts them back to the types it needs. A slot
 * holding the wrong type fails with a ClassCastException only when its case runs. The third
 * constructor swaps its third and fourth arguments into slots D and C.
 */
package app.calorie.macros

import android.app.Activity
import androidx.navigation.NavBackStackEntry
import androidx.compose.runtime.Composable
import androidx.compose.animation.AnimatedContentScope
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import app.database.coroutines.DatabaseViewModel
import app.effects.SetsDisposeResult
import app.priveria.PriveRiaScreenLambda
import app.format.SnackbarType
import app.format.ToastController
import app.imageload.ImageLoadOptions
import app.meal.StoreId
import app.paywall3.ActionCallback
import app.paywall3.PriveRiaSource
import app.feed4.ShareResultCallback
import app.paywall4.PriveRiaAlreadyPremiumAction
import app.paywall4.PriveRiaEvent
import app.paywall4.PriveRiaResultLambda
import app.pending.ComposeContentLambda
import app.photo.ShareCallbackAction
import app.photo.ShareCoroutineAction
import app.recipe.RecipeDescriptionViewModel
import app.recipe.RecipeImageLoadState
import app.share.ShareHelper
import app.ui.composables.ComposeScreenLambda
import androidx.navigation.NavController
import app.ui.observers2.NavHostScope
import collections.ListUtils2
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.products.ProductBillingClient
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.recipeDescription.dataclass.RecipeUiState
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.profile.ui.cancelationFlow.domain.FetchCurrentPlanUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.fragment.app.Fragment

class RecipeDetailActions private constructor(
    private val caseIndex: Int,
    private val capturedA: Any?,
    private val capturedB: Any?,
    private val capturedC: Any?,
    private val capturedD: Any?,
    private val capturedE: Any?,
) : Function1<Any?, Any?> {

    /**
     * Keeps argument order: activity to slot A, toastController to B, context to C, then first and
     * second to D and E, as the two share cases read them.
     */
    constructor(
        activity: Activity?,
        toastController: ToastController,
        context: Context,
        first: Any?,
        second: Any?,
        caseIndex: Int,
    ) : this(caseIndex, activity, toastController, context, first, second)

    /**
     * Always selects case 1 and places viewModel, imageUrl, context, loadState and uiState in
     * slots A to E, as setUpRecipeImageView reads them.
     */
    constructor(
        context: Context,
        imageUrl: String,
        viewModel: RecipeDescriptionViewModel,
        loadState: RecipeImageLoadState,
        uiState: RecipeUiState,
    ) : this(1, viewModel, imageUrl, context, loadState, uiState)

    /**
     * Arguments (a, b, c, d, e) become slots A=a, B=b, C=d, D=c, E=e; createDisposeResult reads D
     * before C, so it passes them on as a, b, c, d, e.
     */
    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        fifth: Any?,
        caseIndex: Int,
    ) : this(caseIndex, first, second, fourth, third, fifth)

    /**
     * Only case 2 returns a value, the SetsDisposeResult; every other case returns Unit, and any
     * caseIndex outside 0 to 7 falls through to onChatMessageTap.
     */
    override fun invoke(
        p1: Any?,
    ): Any? = when (caseIndex) {
        0 -> setUpFavoriteComposeView(p1)
        1 -> setUpRecipeImageView(p1)
        2 -> createDisposeResult()
        3 -> onCarbsValueChange(p1)
        4 -> putBillingAnalyticsParams(p1)
        5 -> shareRecipeImage(p1)
        6 -> launchRecipeImageShare(p1)
        7 -> buildPriveRiaGraph(p1)
        else -> onChatMessageTap(p1)
    }

    /**
     * Gets the ComposeView being set up and installs ComposeContentLambda as its content, with the
     * values from slots A to E; slot D may be null.
     */
    private fun setUpFavoriteComposeView(
        `$this$AndroidView`: Any?,
    ) = run {
        val composeView = `$this$AndroidView` as ComposeView

        val viewModel = capturedA as RecipeDescriptionViewModel

        val favoriteLottieOfData = capturedB as ListUtils2

        val context = capturedC as Context

        val stateDelegate = capturedD as State<*>?

        val databaseViewModel = capturedE as DatabaseViewModel

        composeView.setContent {
            ComposeContentLambda(
                viewModel = viewModel,
                favoriteLottie = favoriteLottieOfData,
                stateDelegate = stateDelegate,
                context = context,
                databaseViewModel = databaseViewModel
            )
        }
    }

    /**
     * Prepares a given ImageView for the recipe image and starts loading imgUrl into it; the
     * possibly null loadState goes to RecipeImageListener along with the view model.
     */
    private fun setUpRecipeImageView(
        p1: Any?,
    ): Unit {
        val viewModel = capturedA as RecipeDescriptionViewModel

        val imgUrl = capturedB as String

        val context = capturedC as android.content.Context

        val loadState = capturedD as RecipeImageLoadState?

        val uiState = capturedE as RecipeUiState

        val imageView = p1 as ImageView

        // Logs before the apply block resets alpha and visibility, so the log shows the values the
        // view came with.
        android.util.Log.d(
            "ImageViewDebug",
            "alpha=${imageView.alpha}, visibility=${imageView.visibility}"
        )

        imageView.apply {
            transitionName = "recipe_image_view"
            scaleType = ImageView.ScaleType.CENTER_CROP
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // FORZAR visibilidad y opacidad
            alpha = 1f
            visibility = View.VISIBLE
        }

        // Cargar imagen
        (com.bumptech.glide.b.b(context)
            .b(context)
            .b()
            .P(imgUrl)
            .x(ImageLoadOptions.BOOLEAN_OPTION, true) as com.bumptech.glide.k_2)
            .N(RecipeImageListener(viewModel, loadState))
            .L(imageView)

        // Configurar click
        imageView.setOnClickListener(
            RecipeImageClickListener(
                viewModel, uiState, imgUrl, imageView, 0
            )
        )
    }

    /**
     * Casts slots B and D to sets and C and E to mutable states, and passes slot A untyped;
     * reading D before C undoes the third constructor's swap.
     */
    private fun createDisposeResult(): Any? {
        return SetsDisposeResult(
            capturedA,
            capturedB as Set<*>,
            capturedD as Set<*>,
            capturedC as MutableState<*>,
            capturedE as MutableState<*>
        )
    }

    @Suppress("UNCHECKED_CAST")
    private fun onCarbsValueChange(
        p1: Any?,
    ): Unit = run {
        val it = p1 as TextFieldValue
        val capturedTextFieldValue = capturedA as TextFieldValue

        val onSelectionChange = capturedB as Function1<TextRange, Unit>

        val saveCarbsGrams = capturedC as Function1<String?, Unit>

        val user = capturedD as User

        val carbsGramsOfData = capturedE as Function1<String?, Unit>

        // Comparing plain text tells caret moves from edits: moving the caret in "120" leaves the
        // text equal, so only onSelectionChange runs and nothing is saved.
        val currentValue = it.annotatedString
        val oldValue = capturedTextFieldValue.annotatedString

        // Verificar si el texto realmente cambió
        if (currentValue.text == oldValue.text) {
            if (it.selection != capturedTextFieldValue.selection) {
                onSelectionChange(it.selection)
            }
            return@run
        }

        // Validar si el usuario es premium
        if (!user.isPremium) {
            // Si no es premium, mostramos el paywall
            saveCarbsGrams.invoke("CALORIES_AND_MACROS_SETTINGS")
        } else {
            // Validar solo números
            val regex = Regex("^\\d+$")
            // Drops one trailing space, then trims: " 120 " becomes " 120", then "120", which
            // matches the digits-only regex and is passed on; "12a" fails and is ignored.
            val cleanedText = currentValue.text
                .removeSuffix(" ") // elimina el espacio final
                .trim()

            // An empty field passes as well, so clearing the input sends an empty string instead
            // of being blocked.
            if (cleanedText.isEmpty() || regex.matches(cleanedText)) {
                carbsGramsOfData.invoke(cleanedText)
            }
        }
    }

    /**
     * Fills the given Bundle with billing state for analytics; each yes/no fact is stored as Int 1
     * or 0, not as a Boolean.
     */
    @Suppress("UNCHECKED_CAST")
    private fun putBillingAnalyticsParams(
        p1: Any?,
    ): Unit = run {
        val bundle = p1 as Bundle
        val currentBillingId = capturedA as String?

        val products = capturedB as List<ProductBillingClient>

        val subscription = capturedC as FetchCurrentPlanUseCase.SubscriptionByPlayBilling?

        val productIds = capturedD as ArrayList<String?>

        val currentProduct = capturedE as ProductBillingClient?

        bundle.putString("currentBillingId", currentBillingId)
        bundle.putInt("productsCount", products.size)
        bundle.putInt("productIdsCount", productIds.size)
        bundle.putInt("hasSubscription", if (subscription != null) 1 else 0)
        // Stays 0 both with no subscription and with a subscription that lacks productBilling,
        // because the safe call yields null in both cases.
        bundle.putInt("hasProductBilling", if (subscription?.productBilling != null) 1 else 0)
        // Gives 1 for null or blank ids: "  " gives 1, and "abc" gives 0.
        bundle.putInt(
            "billingIdIsNull",
            if (currentBillingId != null && !currentBillingId.isBlank()) 0 else 1
        )
        bundle.putInt("matchedCurrentProduct", if (currentProduct != null) 1 else 0)

        val hasPriveRia =
            products.any { it.storeID == StoreId.STORE_ID_FAMILY_PLAN.value }

        bundle.putInt("hasPriveRiaProduct", if (hasPriveRia) 1 else 0)
        // Writes only the first five ids; getOrNull stores null for missing positions, so with two
        // ids productId3 to productId5 are null, and ids past the fifth are left out.
        bundle.putString("productId1", productIds.getOrNull(0))
        bundle.putString("productId2", productIds.getOrNull(1))
        bundle.putString("productId3", productIds.getOrNull(2))
        bundle.putString("productId4", productIds.getOrNull(3))
        bundle.putString("productId5", productIds.getOrNull(4))
    }

    /**
     * Shares the image at the given Uri through ShareHelper when both the Uri and the activity are
     * present; otherwise it shows error_sharing_recipe as a negative toast.
     */
    private fun shareRecipeImage(
        p1: Any?,
    ): Unit = run {
        val activity = capturedA as Activity?

        val toastController = capturedB as ToastController

        val context = capturedC as Context

        val view = capturedD as View

        val imageUrl = capturedE as String?

        val uri = p1 as android.net.Uri?

        if (uri != null && activity != null) {
            ShareHelper.shareImage(
                view,
                activity,
                uri,
                imageUrl,
                ShareResultCallback(8),
                ShareCallbackAction(toastController, context, 1)
            )
        } else {
            // A null Uri and a null activity lead to the same message.
            val errorMessage = context.getString(R.string.error_sharing_recipe)
            toastController.show(
                errorMessage,
                SnackbarType.NEGATIVE
            )
        }
    }

    /**
     * Uses the same guard as shareRecipeImage, but runs the share as a ShareCoroutineAction
     * launched in the captured scope, so this returns without waiting for the share.
     */
    private fun launchRecipeImageShare(
        p1: Any?,
    ): Unit = run {
        val activity = capturedA as Activity?

        val toastController = capturedB as ToastController

        val context = capturedC as Context

        val scope = capturedD as CoroutineScope

        val view = capturedE as View

        val uri = p1 as Uri?

        if (uri != null && activity != null) {
            scope.launch(
                block = ShareCoroutineAction(
                    view,
                    activity,
                    uri,
                    toastController,
                    context,
                    null
                )
            )
        } else {
            val errorMessage = context.getString(R.string.error_sharing_recipe)
            toastController.show(
                errorMessage,
                SnackbarType.NEGATIVE
            )
        }
    }

    /**
     * Registers five routes on the given NavHostScope: join master, join member, already premium,
     * join success and full. The two result routes share PriveRiaResultLambda, with 0 for success
     * and 1 for full.
     */
    private fun buildPriveRiaGraph(
        p1: Any?,
    ): Unit = run {
        val navHostScope = p1 as NavHostScope
        val activity = capturedA as Fragment?

        val paywallActionSlot = capturedB as ActionCallback?

        val resultCallback = capturedC as ActionCallback?

        val source = capturedD as PriveRiaSource

        val navController = capturedE as NavController

        val joinMasterScreen = PriveRiaEvent.FAMILY_PLAN_JOIN_MASTER
        com.facebook.appevents.g_2.x(
            navHostScope,
            "priveRiaJoinMaster",
            composableLambdaInstance(-1486490069, true, ComposeScreenLambda(14, activity, paywallActionSlot)) as @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit
        )
        com.facebook.appevents.g_2.x(
            navHostScope,
            "priveRiaJoinMember",
            composableLambdaInstance(
                -149638828,
                true,
                PriveRiaScreenLambda(activity, source, resultCallback, navController, 24)
            ) as @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit
        )
        com.facebook.appevents.g_2.x(navHostScope, "priveRiaAlreadyPremium", PriveRiaAlreadyPremiumAction.content)
        com.facebook.appevents.g_2.x(
            navHostScope,
            "priveRiaJoinSuccess",
            composableLambdaInstance(401605010, true, PriveRiaResultLambda(resultCallback, 0)) as @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit
        )
        com.facebook.appevents.g_2.x(
            navHostScope,
            "priveRiaFull",
            composableLambdaInstance(-1470256719, true, PriveRiaResultLambda(resultCallback, 1)) as @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit
        )
    }

    /**
     * Handles a tap on rendered chat text: finds the character under the tap and opens the URL
     * annotated there, or runs the optional callback when the tap lands on plain text.
     */
    @Suppress("UNCHECKED_CAST")
    private fun onChatMessageTap(
        p1: Any?,
    ): Unit = run {

        val annotatedText = capturedA as AnnotatedString

        val layoutResultState =
            capturedC as MutableState<TextLayoutResult?>

        val callback = capturedD as Function0<Unit>?

        val uriHandler = capturedE as UriHandler

        val tapOffset = p1 as Offset
        // Taps before any TextLayoutResult has been stored are ignored, because without one the
        // position cannot be mapped to a character.
        val layoutResult = layoutResultState.value ?: return@run
        val offset = layoutResult.getOffsetForPosition(tapOffset)
        // The range offset..offset returns annotations tagged chat_message_url_action that cover
        // that one character; when several overlap, only the first is used.
        val annotation = annotatedText.getStringAnnotations(
            "chat_message_url_action",
            offset,
            offset
        ).firstOrNull()
        val url = annotation?.item
        if (url != null) {
            // runCatching keeps any exception from openUri from leaving the tap handler; the
            // failure is dropped with no feedback.
            runCatching {
                uriHandler.openUri(url)
            }
        } else {
            callback?.invoke()
        }


    }
}
