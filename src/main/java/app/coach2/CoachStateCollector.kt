/*
 * Handles emissions from several coach-screen flows in one FlowCollector, choosing the branch by
 * kind. Each caller must pass the kind that matches its flow's value type, or the cast fails. Most
 * branches act on a non-null one-shot value and then write back null, or a copy without that
 * value, which consumes the event. That write may re-emit into the same collector, where the null
 * check ignores it.
 */
package app.coach2

import android.content.Intent
import android.widget.FrameLayout
import app.chat.items.ChatUiState
import app.chat.items.DismissDialog
import app.chat.items.ToastMessage
import app.fooddetail.FoodDescriptionDialog
import app.fooddetail.newInstance
import app.measurement.RecipeBottomSheet
import app.notifications4.isFragmentUsable
import app.notifications4.showMessageBanner
import app.recipe.editor.CreateRecipeUiState
import com.dalrivo.technologies.Draleto.refactor.ui.draletoCoach.DraletoCoachFragment
import createfood.CreateFoodUiState
import kotlinx.coroutines.flow.FlowCollector

// kind selects which of the fragment's flows this collector handles.
class CoachStateCollector(
    private val fragment: DraletoCoachFragment,
    private val kind: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val chatId = value as Long?
                if (chatId != null) {
                    fragment.coachViewModel.loadChat(chatId)
                    // Clearing the request re-emits null into this collector, which the null check
                    // skips, so the chat loads once per request.
                    fragment.draletoCoachSharedDataRepository.requireLoadChatAgain.value = null
                }
            }
            1 -> {
                val state = value as CreateFoodUiState
                val food = state.foodCreated
                // The dialog only shows on a usable fragment; otherwise foodCreated stays set and
                // is shown on a later emission.
                if (food != null && fragment.isFragmentUsable(fragment)) {
                    val mealPosition = fragment.navigationViewModel.selectedMealPosition.value
                    FoodDescriptionDialog.newInstance(food, mealPosition = mealPosition)
                        .show(fragment.parentFragmentManager, "TAG_FOOD_DESCRIPTION")
                    // Resetting foodCreated to null consumes the event so the dialog is not
                    // reopened.
                    fragment.navigationViewModel.setCreateFoodState(state.copy(foodCreated = null))
                }
            }
            2 -> {
                val state = value as CreateRecipeUiState
                val recipe = state.recipeCreated
                if (recipe != null && fragment.isFragmentUsable(fragment)) {
                    val firestoreId = recipe.firestoreId
                    // Recipe details load only when a Firestore id exists; the bottom sheet is
                    // shown either way.
                    if (firestoreId != null) {
                        fragment.navigationViewModel.loadRecipeDetails(recipe.objectId, firestoreId, recipe.allowPublic)
                    }
                    RecipeBottomSheet.newInstance(recipe, source = "database")
                        .show(fragment.parentFragmentManager, "TAG_RECIPE_BOTTOMSHEET")
                    // As with foods, clearing recipeCreated stops the sheet from opening again on
                    // the next emission.
                    fragment.navigationViewModel.updateCreateRecipeState(state.copy(recipeCreated = null))
                }
            }
            3 -> {
                val chat = value as ChatUiState
                // Storing the id in selectedId makes the filter in CoachInitCollector drop later
                // states, so the activity result is set for the first non-null chat id only.
                if (fragment.coachArgs != null) {
                    val chatId = chat.chatId
                    if (chatId != null) {
                        fragment.selectedId = chatId
                        fragment.activity?.setResult(110, Intent().putExtra("chatId", chatId))
                    }
                }
            }
            4 -> {
                // A non-null toast appears as a banner on the root view, which requires a binding
                // whose root is a FrameLayout. The toast state is then cleared.
                val toast = value as ToastMessage?
                if (toast != null) {
                    val root = fragment.binding!!.root as FrameLayout
                    fragment.showMessageBanner(root, toast.message, 2131232836)
                    fragment.coachViewModel.updateToast(null)
                }
            }
            else -> {
                // Any other kind treats a non-null Boolean as a dismiss request: it emits
                // DismissDialog and then clears the request.
                if ((value as Boolean?) != null) {
                    fragment.coachViewModel.dialogEvents.tryEmit(DismissDialog)
                    fragment.coachViewModel.dismissRequest.value = null
                }
            }
        }
    }
}
