/*
 * Handles the rechange fragment's clicks and launcher callbacks, with kind choosing the action and
 * the argument cast to what that action expects. Kind 0 launches pickerLauncher with an Intent.
 * Kinds 1 to 3 open the food replacement, kind 4 toggles the bookmark, and any other kind only
 * logs a card tap. The toggle reads and sets the fragment's selectedDate, selectedUniqueId and
 * rechange.uniqueId. It updates foodViewModel's selected foods and stored bookmark and hands the
 * animations to AnimatorUpdateHandler and AnimatorStateHandler by kind number.
 */
package app.recipe.detail

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Intent
import android.view.View
import app.data.SaveSource
import bundles.BundleUtils
import app.notifications4.DateUtils
import app.notifications4.captureViewBitmap
import app.notifications4.hasFragmentNetworkTransport
import app.notifications4.isDarkMode
import app.notifications4.showToast
import app.notifications4.vibrateDoubleClick
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.rechanges.dataclass.SimpleFoodsBookmark
import java.util.Date
import java.util.UUID
import kotlin.jvm.functions.Function1
import androidx.core.content.ContextCompat

class RechangeClickHandler(private val fragment: RechangeFoodFragment, private val kind:Int) : Function1<Any?,Unit>{
    override fun invoke(p1: Any?) {
        with(fragment){
            val v =p1
            when(kind){
                0->{
                    val intentThatStartedTheActivity =v as Intent
                    pickerLauncher.launch(intentThatStartedTheActivity)
                }
                1,2,3->{
                    // The cast runs first, so an argument that is not a View throws before
                    // anything else happens.
                    v as View
                    showFoodReplacement()
                }
                4->{
                    v as View
                    // Without network transport the bookmark state is left unchanged and only a
                    // toast is shown.
                    if(hasFragmentNetworkTransport(fragment)){
                        // startColor is the saved tint and endColor the theme's unsaved surface.
                        // Saving fades end to start, and removing fades start to end.
                        val startColor: Int = ContextCompat.getColor(requireContext(), R.color.emerald_saved_color)
                        val endColor: Int = if (isDarkMode(fragment)) {
                            ContextCompat.getColor(requireContext(), R.color.dark_surface_variant)
                        } else
                            ContextCompat.getColor(requireContext(), R.color.light_surface_variant)
                        // The saved state comes from the view model's list, matching a
                        // SimpleFoodsBookmark by uniqueId or by object id, so an entry stored
                        // under either key counts.
                        val foodSaved = foodViewModel.selectedFoodsList.value.any { it is SimpleFoodsBookmark && (it.uniqueId == rechange.uniqueId || it.objectId == rechange.fetchObjectID()) }
                        if (foodSaved) {
                            binding!!.bookmarkIcon.setImageDrawable(
                                ContextCompat.getDrawable(
                                    requireContext(),
                                    R.drawable.bookmark_filled_outline_icon
                                )
                            )
                            // Removal is a 500 ms fade back to the surface color through update
                            // kind 3. State kind 2 then swaps in the empty background.
                            val animationAlpha = ValueAnimator.ofObject(ArgbEvaluator(), startColor, endColor);
                            animationAlpha.setDuration(500);
                            animationAlpha.addUpdateListener(AnimatorUpdateHandler(fragment,3))
                            animationAlpha.addListener(AnimatorStateHandler(fragment,2))
                            animationAlpha.start();
                            // The removal entry uses the current rechange ids with isSaved false.
                            // selectedDate falls back to the current UTC date when it is unset.
                            foodViewModel.removeSelectedItems(listOf(SimpleFoodsBookmark(uniqueId = rechange.uniqueId, objectId = rechange.fetchObjectID(), meal = rechange.meal, isSaved = false, date = selectedDate ?: DateUtils.convertToUtc(Date()))))
                            foodViewModel.removeDocument(rechange.uniqueId)
                            draletoAnalyticsManager.logTapSavedBtnCard("only ingredients",false)

                        } else {
                            // -1 means the key was never written, so the first save stores 1 and
                            // later saves leave it as it is.
                            val userRichCircle = mSharedPreferences.prefs.getInt("SHOW_CIRCLE_SAVED_INDICATOR",-1)
                            if(userRichCircle == -1){
                                BundleUtils.putInt(mSharedPreferences.prefs, "SHOW_CIRCLE_SAVED_INDICATOR", 1)
                            }
                            // mealsForDay is posted true, then the meal card is captured as a
                            // bitmap over rechange.mealBackgroundColor and posted to dayRecord.
                            foodViewModel.mealsForDay.post(true)
                            val compressedBitmap = captureViewBitmap(
                                view = binding!!.mealCard.root,
                                context = requireContext(),
                                fromArgb = false,
                                color = rechange.mealBackgroundColor
                            )
                            foodViewModel.dayRecord.post(compressedBitmap)
                            vibrateDoubleClick(fragment, mSharedPreferences.isPhoneVibrationEnabled())
                            binding!!.bookmarkIcon.setImageDrawable(
                                ContextCompat.getDrawable(
                                    requireContext(),
                                    R.drawable.bookmark_full_icon
                                )
                            )
                            // Saving runs a 250 ms fade to the saved color alongside a 1.0 to 1.2
                            // scale of the icon. State kind 0 sets the filled background when the
                            // fade ends, and state kind 1, attached to scaleX, scales the icon
                            // back to 1.0.
                            val animationAlpha = ValueAnimator.ofObject(ArgbEvaluator(), endColor, startColor);
                            animationAlpha.setDuration(250);
                            val animationScaleX = ValueAnimator.ofFloat(1.0f, 1.2f)
                            val animationScaleY =ValueAnimator.ofFloat(1.0f, 1.2f)
                            animationScaleY.addUpdateListener(AnimatorUpdateHandler(fragment,0))
                            animationScaleX.addUpdateListener(AnimatorUpdateHandler(fragment,1))
                            animationAlpha.addUpdateListener(AnimatorUpdateHandler(fragment,2))
                            animationAlpha.addListener(AnimatorStateHandler(fragment,0))
                            animationScaleX.start()
                            animationScaleY.start()
                            animationAlpha.start();
                            animationScaleX.addListener(AnimatorStateHandler(fragment,1))
                            // Each save gets a new date and UUID, copied into rechange.uniqueId,
                            // so a later removal in this fragment refers to the same id the view
                            // model stored.
                            selectedDate = DateUtils.convertToUtc(Date())
                            selectedUniqueId = UUID.randomUUID().toString()
                            if (selectedUniqueId != null) { rechange.uniqueId = selectedUniqueId!! }
                            val simpleFoodsBookmark = SimpleFoodsBookmark(uniqueId = selectedUniqueId ?: UUID.randomUUID().toString(),objectId = rechange.fetchObjectID(),meal = rechange.meal,isSaved = true, date = selectedDate ?: DateUtils.convertToUtc(Date()))
                            foodViewModel.appendSelectedFoods(listOf(simpleFoodsBookmark))
                            // currentDailyRecord must already hold a value, or the !! throws.
                            foodViewModel.saveBookmark(simpleFoodsBookmark, mPlanViewmodel.currentDailyRecord.value!!)
                            draletoAnalyticsManager.logTapSavedBtnCard("only ingredients",true)
                            // Only premium users with no load or refresh in progress log this
                            // event. Both flags are then set true, so repeat saves skip it until
                            // something resets them.
                            if(!foodViewModel.isLoadingRecipes && mUserViewModel!!.isPremium && !foodViewModel.isRefreshing){
                                draletoAnalyticsManager.logForYouSuccess("save","simpleFoods")
                                foodViewModel.isLoadingRecipes = true
                                foodViewModel.isRefreshing = true
                            }
                            // A failure while adding the foods or logging is printed and
                            // swallowed, so the bookmark already saved above and the running
                            // animations are unaffected.
                            try {
                                foodViewModel.addFoods(simpleFoodsBookmark.meal.plannerFoods,SaveSource.SAVED_SIMPLE_FOODS)
                                draletoAnalyticsManager.logForYouSimpleFoodsSaved(simpleFoodsBookmark.meal.plannerFoods, mUserViewModel!!,foodViewModel.loadedCount.value)
                            }catch(exception: Exception){
                                exception.printStackTrace()
                            }
                        }
                    }else{
                        showToast(fragment, getString(R.string.need_open_app_to_continue_text))
                    }
                }
                else->{
                    v as View
                    draletoAnalyticsManager.logTapOnlyIngredientsCard("for you")
                }
            }
        }
    }
}
