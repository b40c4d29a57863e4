/*
 * Handles clicks in the feedback dialog: indices 0 to 4 toggle one of five rating icons, and any
 * other index submits. Each toggle flips one of the dialog's five selection flags, refreshes the
 * UI and re-checks whether anything is selected. Submit reads those shared flags to resolve a
 * rating and logs an analytics event for Food or Recipe items. It then sends the report through
 * one of three IO coroutines, picked by the dialog's source string and arguments. Finally it
 * either starts the reveal animation or marks the feedback as submitted and closes the dialog.
 */
package app.meal.sheets

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.dailyrecord2.ActionButton
import app.database.coroutines.LoadSuspendLambda
import app.database.coroutines.RegularItemUpdateAction
import app.database.coroutines.ReportRecipeSuspend
import app.tallaria.SendResultsFeedbackRequest
import app.sync3.AnalyticsLogger
import app.notifications4.isDarkMode
import app.notifications4.vibrateDoubleClick
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The index fixes the view this instance serves: 0 to 4 map to primaryIcon, secondaryIcon,
 * tertiaryIcon, closeIcon and menuView, and any other value maps to the submit button.
 */
class FeedbackClickListener(val dialog: FeedbackDialogFragment, val index: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (index) {0 ->{
            // The vibration preference is passed through, so vibrateDoubleClick decides with it;
            // this runs before the flag flips.
            vibrateDoubleClick(dialog, dialog.sharedPreferences.isPhoneVibrationEnabled())
            // Only this icon's flag flips and the other four keep their state, so several ratings
            // can be selected at once; submit later keeps the lowest-numbered one.
            dialog.firstSelected = !dialog.firstSelected
            // updateUI runs in both branches after the flip, so it sees the new flag value.
            if (dialog.firstSelected) {
                // Primer ícono seleccionado
                dialog.updateUI()
                dialog.firstSelected = true
                // The selected state uses the plain star_off drawable, and the unselected state
                // picks a theme-specific variant below.
                dialog.binding!!.primaryIcon.setImageResource(R.drawable.star_off)
            } else {
                // Cambiar de vuelta al recurso no seleccionado
                dialog.updateUI()
                // Dark mode picks star_off_dark and light mode picks star_off_light.
                if (dialog.isDarkMode()) {
                    dialog.binding!!.primaryIcon.setImageResource(R.drawable.star_off_dark)
                } else {
                    dialog.binding!!.primaryIcon.setImageResource(R.drawable.star_off_light)
                }
            }
            // The return value is ignored here; only submit branches on it.
            dialog.ifSelectAnythings()
        }
            // Same toggle pattern as index 0, for the second flag and secondaryIcon, which is cast
            // to ImageView.
            1 -> {
                vibrateDoubleClick(dialog, dialog.sharedPreferences.isPhoneVibrationEnabled())
                dialog.secondSelected = !dialog.secondSelected
                if (dialog.secondSelected) {
                    // Segundo ícono seleccionado
                    dialog.updateUI()
                    dialog.secondSelected = true
                    (dialog.binding!!.secondaryIcon as ImageView).setImageResource(R.drawable.star_off)
                } else {
                    // Cambiar de vuelta al recurso no seleccionado
                    dialog.updateUI()
                    if (dialog.isDarkMode()) {
                        (dialog.binding!!.secondaryIcon as ImageView).setImageResource(R.drawable.star_off_dark)
                    } else {
                        (dialog.binding!!.secondaryIcon as ImageView).setImageResource(R.drawable.star_off_light)
                    }
                }
                dialog.ifSelectAnythings()
            }
            // Same toggle pattern, for the third flag and tertiaryIcon.
            2 -> {
                vibrateDoubleClick(dialog, dialog.sharedPreferences.isPhoneVibrationEnabled())
                dialog.thirdSelected = !dialog.thirdSelected
                if (dialog.thirdSelected) {
                    // Tercer ícono seleccionado
                    dialog.updateUI()
                    dialog.thirdSelected = true
                    (dialog.binding!!.tertiaryIcon as ImageView).setImageResource(R.drawable.star_off)
                } else {
                    // Cambiar de vuelta al recurso no seleccionado
                    dialog.updateUI()
                    if (dialog.isDarkMode()) {
                        (dialog.binding!!.tertiaryIcon as ImageView).setImageResource(R.drawable.star_off_dark)
                    } else {
                        (dialog.binding!!.tertiaryIcon as ImageView).setImageResource(R.drawable.star_off_light)
                    }
                }
                dialog.ifSelectAnythings()
            }
            // Same toggle pattern, for the fourth flag and the view named closeIcon.
            3 -> {
                vibrateDoubleClick(dialog, dialog.sharedPreferences.isPhoneVibrationEnabled())
                dialog.fourthSelected = !dialog.fourthSelected
                if (dialog.fourthSelected) {
                    // Cuarto ícono seleccionado
                    dialog.updateUI()
                    dialog.fourthSelected = true
                    (dialog.binding!!.closeIcon as ImageView).setImageResource(R.drawable.star_off)
                } else {
                    // Cambiar de vuelta al recurso no seleccionado
                    dialog.updateUI()
                    if (dialog.isDarkMode()) {
                        (dialog.binding!!.closeIcon as ImageView).setImageResource(R.drawable.star_off_dark)
                    } else {
                        (dialog.binding!!.closeIcon as ImageView).setImageResource(R.drawable.star_off_light)
                    }
                }
                dialog.ifSelectAnythings()
            }
            // Same toggle pattern, for the fifth flag and the view named menuView.
            4 -> {
                vibrateDoubleClick(dialog, dialog.sharedPreferences.isPhoneVibrationEnabled())
                dialog.fifthSelected = !dialog.fifthSelected
                if (dialog.fifthSelected) {
                    // Quinto ícono seleccionado
                    dialog.updateUI()
                    dialog.fifthSelected = true
                    (dialog.binding!!.menuView as ImageView).setImageResource(R.drawable.star_off)
                } else {
                    // Cambiar de vuelta al recurso no seleccionado
                    dialog.updateUI()
                    if (dialog.isDarkMode()) {
                        (dialog.binding!!.menuView as ImageView).setImageResource(R.drawable.star_off_dark)
                    } else {
                        (dialog.binding!!.menuView as ImageView).setImageResource(R.drawable.star_off_light)
                    }
                }
                dialog.ifSelectAnythings()
            }
            else -> {
                // Activa la animación en el footerView si no hay opción seleccionada
                if (!dialog.ifSelectAnythings()) {
                    (dialog.binding!!.footerView as LinearLayout).startAnimation(dialog.slideAnimation.value)
                } else {
                    // The first set flag in the order 1 to 5 gives the rating, so with the second
                    // and fourth set the result is 2. It stays null when no flag is set, and both
                    // analytics blocks below are then skipped.
                    var valueregister: Int? = null
                    if (dialog.firstSelected) {
                        valueregister = 1
                    } else if (dialog.secondSelected) {
                        valueregister = 2
                    } else if (dialog.thirdSelected) {
                        valueregister = 3
                    } else if (dialog.fourthSelected) {
                        valueregister = 4
                    } else if (dialog.fifthSelected) {
                        valueregister = 5
                    }

                    // Desactiva el botón après de la selección
                    (dialog.binding!!.dividerView as AppCompatButton).isEnabled = false

                    // regularItem is copied into a local so the is-checks below can smart-cast it.
                    val itemMeal = dialog.regularItem
                    val inputValue = valueregister

                    if (itemMeal is Food && inputValue != null) {
                        val food = itemMeal
                        // A Food item with a rating is logged directly through the Firebase
                        // Analytics instance held by the manager.
                        val manager = dialog.draletoAnalyticManager
                        val value = inputValue
                        val src = food.fetchFoodSourceForEvent()
                        try {
                            // verified solo si isVerified == true y no es AI ni creado por usuario
                            val verified = food.isVerified == true && !food.isGeneratedByAI && !food.isCreatedByUser

                            // objectId solo se envía si aplica
                            val objId = if (verified) food.objectId else null

                            // The "id" key is left out of the bundle when objId is null, rather
                            // than stored with an empty value.
                            val paramsSend = Bundle().apply {
                                putString("name", food.name)
                                objId?.let { putString("id", it) }
                                putInt("rating", value)
                                putBoolean("premium", AnalyticsLogger.isPremiumUser())
                                putString("source", src)
                            }
                            // Any Exception while building or logging the event is caught and
                            // logged, so the report below is still sent.
                            manager.firebaseAnalytics.logEvent("foodSendFeedback", paramsSend)
                            Log.d("LogEvent", " ====== foodSendFeedback ===== $paramsSend")
                        } catch (e: Exception) {
                            Log.e("LogEvent", "fail", e)
                        }
                    }

                    // A Recipe item with a rating goes through the manager's own helper instead of
                    // a hand-built bundle.
                    if (itemMeal is Recipe && inputValue != null) {
                        dialog.draletoAnalyticManager.logRecipeSendFeedback(
                            rating = inputValue,
                            finalRecipe = itemMeal,
                            source = itemMeal.fetchRecipeSourceForEvent()
                        )
                    }

                    val editValue = dialog.getSource()
                    // The source string picks which report path runs below: "Text", "Belderia" and
                    // "Voice" go through LoadSuspendLambda, the simple-recipe argument goes
                    // through ReportRecipeSuspend, and everything else goes through
                    // RegularItemUpdateAction.
                    val isText = editValue == "Text"

                    // The report coroutines below run on this ViewModel's viewModelScope, not on
                    // the dialog's lifecycleScope, so they outlive a dismissed dialog for as long
                    // as the ViewModel lives.
                    val shared = dialog.databaseViewModel

                    if (isText || editValue == "Belderia" || editValue == "Voice") {
                        // traceId is the source string itself, for example "Voice".
                        val text = dialog.getSource()
                        // An empty search field becomes null, so "" gives null and "no salt" stays
                        // "no salt".
                        val search: String? = (dialog.binding!!.searchInput as EditText).text.toString().ifEmpty { null }

                        // The recipe, picture URL and crop flag are set only for the "Belderia"
                        // source with a Recipe item; otherwise all three stay null.
                        val selectedRecipe = (if (dialog.getSource() == "Belderia" && dialog.regularItem is Recipe) {
                            // The is-check just above guarantees this cast succeeds.
                            dialog.regularItem as Recipe
                        } else null)

                        val urlPictureString = (if (dialog.getSource() == "Belderia" && dialog.regularItem is Recipe) {
                            (dialog.regularItem as? Recipe)?.pictureUrl
                        } else null)

                        val croppedImage = (if (dialog.getSource() == "Belderia" && dialog.regularItem is Recipe) {
                            // The crop flag is true when cropMode is above zero, so 0 gives false
                            // and 2 gives true.
                            dialog.belderiaViewModel.value.cropMode > 0
                        } else null)

                        // score may be null when no flag was set; success and smallScore come from
                        // values held on ActionButton.
                        val reportBody: SendResultsFeedbackRequest = SendResultsFeedbackRequest(
                            traceId = text,
                            score = inputValue,
                            search = search,
                            recipe = selectedRecipe,
                            success = ActionButton.success,
                            smallScore = ActionButton.smallScore,
                            pictureUrl = urlPictureString,
                            croppedImage = croppedImage
                        )

                        // Only the "Text" source gets versionText, the message list and
                        // draftItems. draftItems joins every draft entry of every meal item with
                        // "|", so ["a","b"] and ["c"] give "a|b|c".
                        if (isText) {
                            reportBody.versionText = "original"
                            reportBody.items = dialog.messageLazy.value
                            reportBody.draftItems = dialog.tallariaViewModel.value.getMealItems(dialog.requireContext(), null, false, false)
                                .flatMap { logItem -> logItem.draftMealItemsProcesed }
                                .joinToString("|")
                        } else if (dialog.getSource() == "Voice") {
                            // "Voice" gets only the message list; "Belderia" gets neither extra.
                            reportBody.items = dialog.messageLazy.value
                        }

                        shared.viewModelScope.launch(Dispatchers.IO) {
                            // The launched coroutine's own scope is passed to the lambda as its
                            // argument.
                            app.database.coroutines.LoadSuspendLambda(shared, reportBody).invoke(this)
                        }
                    } else if (dialog.arguments?.getBoolean("ARGS_IS_SIMPLE_RECIPE") == true){
                        // On the simple-recipe path, a non-Recipe item sends no report at all.
                        if (dialog.regularItem != null && dialog.regularItem is Recipe){
                            Log.d("CREATE_WITH_IA","feeback normal")
                            val message = (dialog.binding!!.searchInput as EditText).text.toString()
                            val source = dialog.getSource()
                            val recipe = dialog.regularItem as Recipe
                            // The text field, source and lazy values are all read here on the
                            // calling thread before the IO coroutine starts, so the coroutine does
                            // not touch views.
                            val recipeId = dialog.recipeIdLazy.value
                            shared.viewModelScope.launch(Dispatchers.IO) {
                                app.database.coroutines.ReportRecipeSuspend(
                                    inputValue,
                                    message,
                                    source,
                                    recipe,
                                    recipeId
                                )
                            }
                        }
                    } else {
                        Log.d("CREATE_WITH_IA","feeback IA")
                        // This redeclares shared with the same databaseViewModel used above.
                        val shared = dialog.databaseViewModel
                        val message = (dialog.binding!!.searchInput as EditText).text.toString()
                        val source = dialog.getSource()
                        val flag = dialog.isPremiumLazy.value
                        val regularItem = dialog.regularItem
                        // recipeCache falls back to false when flagLazy holds null.
                        val recipeCache = dialog.flagLazy.value?:false
                        shared.viewModelScope.launch(Dispatchers.IO) {
                            app.database.coroutines.RegularItemUpdateAction(
                                inputValue,
                                message,
                                source,
                                flag = flag,
                                regularItem = regularItem,
                                recipeCache = recipeCache
                            )

                        }
                    }


                    // If the dialog stays open after submit, the reveal animation runs on its
                    // lifecycleScope. AnimationEndListener then chains a shrink animation and
                    // shows the action text.
                    if(!dialog.shouldCloseOnSubmit()){
                        // Inicia la corrutina que lanza las animaciones
                        dialog.lifecycleScope.launch {
                            revealAnimationCoroutine(dialog)
                        }
                    }else {
                        // feedbackSubmitted is set before dismiss, so anything observing the
                        // shared ViewModel sees the submission even after the dialog is gone.
                        shared.feedbackSubmitted.value = true
                        dialog.dismiss()
                    }

                }
            }
        }
    }
}
