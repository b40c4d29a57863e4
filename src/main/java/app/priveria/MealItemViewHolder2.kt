/*
 * Binds one row of the meal plan list. bindItem takes a MealItemAdapter entry and finds the meal
 * header above it in the adapter's current list. It then fills the row's views by branching on the
 * item's concrete type: PlannerFood, Food, Recipe or QuickItem. Each branch sets the quantity,
 * icon, name, calorie text and eaten check, and installs check and click listeners that get an
 * integer code and the found header. The swipe and drag fields are public vars that bindItem never
 * writes; the accessors at the end expose the item, adapter and swipe flag to callers.
 * clearCallbacks removes the adapter's pending animator runnables from its timer handler.
 */
package app.priveria

import android.text.Html
import android.util.Log
import android.view.View
import android.view.ViewConfiguration
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.ui.images.ImageLoaders.loadInto as loadCategoryIcon
import app.imagetransform.CornerTransformation
import app.imagetransform.CropTransformation
import foodcategory.FoodCategory as SharedPrefEditor
import app.notifications4.fadeIn
import app.notifications4.setVisibleOrGone
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.QuickItem
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.RegularItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.PlanAdapterAddingButtonMealItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.PlanAdapterHeaderMeal
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.PlanAdapterMealItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.NutritionLabel
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.PlannerFood
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.HeaderMeal
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.MealItemAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

class MealItemViewHolder2(
    val adapter: PlanAdapter,
    val binding: MealItemRowBinding,
) : RecyclerView.ViewHolder(binding.transportName) {

    /**
     * Set at the very start of each bindItem, so it names the row's item even if a later step
     * throws; it stays null until the first bind.
     */
    var currentMealItem: MealItem? = null
    /**
     * Touch state for this row. bindItem neither reads nor writes these, so their values come only
     * from code outside this method.
     */
    var isSwiping = false
    var initialX = 0f
    var initialY = 0f
    var dragging = false
    var location: IntArray? = null

    /**
     * Read once when the holder is built. It is the platform's scaled touch slop for this context,
     * the distance in pixels a pointer must move before the gesture counts as a drag or scroll.
     */
    val touchSlop: Int = ViewConfiguration.get(binding.transportName.context).scaledTouchSlop

    /**
     * position must be this row's index in adapter.adapterData.currentList, because the separator
     * step looks at the entry at position + 1. The holder argument is passed on to the touch
     * listener next to this.
     */
    fun bindItem(item: MealItemAdapter, position: Int, holder: MealItemViewHolder2) {
        currentMealItem = item.mealItem
        val constraintRoot = binding.transportName as ConstraintLayout
        val eatenCheck = binding.autoMetadata as CheckBox

        constraintRoot.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)

        // Visibilidad del check de comido
        if (adapter.hideEatenCheck == true) {
            eatenCheck.setVisibleOrGone(false)
        } else {
            eatenCheck.setVisibleOrGone(!adapter.sharedPrefs.isPlanPreview())
        }

        // Animación flash
        if (item.showUpdateAnimation) {
            // The flag is cleared before the fade starts, so a later rebind of the same item does
            // not replay the 1000 ms fade-in.
            item.showUpdateAnimation = false
            constraintRoot.fadeIn(1000L)
        }

        // Each bind overwrites this adapter-wide field, so it always holds the root of the most
        // recently bound row, not of this one in particular.
        adapter.rootView = constraintRoot
        val container = binding.extras as LinearLayout

        container.setOnTouchListener(
            MealItemTouchListener(this, adapter, item, holder)
        )

        val meal = item.mealItem

        // Buscar el header de comida correspondiente
        val plannerList = adapter.adapterData
        // Finds this item's index by uniqueID, then walks backward from that index to 0 and takes
        // the nearest PlanAdapterHeaderMeal. Example: for [Header A, x, y, Header B, z], binding z
        // at index 4 checks 4, then 3, and takes Header B's headerMeal. If the item is not found,
        // or no header comes before it, the run block is used.
        val headerMeal = plannerList.currentList
            .indexOfFirst { it is PlanAdapterMealItem && it.mealItemAdapter.mealItem.uniqueID == meal.uniqueID }
            .takeIf { it != -1 }
            ?.let { index ->
                (index downTo 0)
                    .firstOrNull { plannerList.currentList[it] is PlanAdapterHeaderMeal }
                    ?.let { (plannerList.currentList[it] as PlanAdapterHeaderMeal).headerMeal }
            }?: run {
                // Before falling back, the whole current list is serialized with Gson into a
                // Crashlytics custom key, so a later crash report carries the list as it was. The
                // fallback takes the first HeaderMeal element, and `!!` throws if there is none.
                FirebaseCrashlytics.getInstance().setCustomKey("LIST", Gson().toJson(plannerList.currentList))
                plannerList.currentList.filterIsInstance<HeaderMeal>().firstOrNull()!!
        }
        val context = adapter.context
        // Keep this test before the Food test. This branch casts the same item to Food at the
        // nutrition step, so a PlannerFood also passes `is Food` and would otherwise be bound by
        // the Food branch.
        if (item.mealItem is PlannerFood) {
            // INVISIBLE keeps the space of productId in the layout, while the food-style views are
            // made visible because a recycled row may have had them hidden.
            binding.productId.visibility = View.INVISIBLE
            binding.payload.setVisibleOrGone(true)
            binding.encodedPayload.setVisibleOrGone(true)
            binding.uptimeMillis.setVisibleOrGone(true)

            val food = item.mealItem as PlannerFood
            // The quantity comes back as HTML, built with the unit system and the preview flag,
            // and is parsed with legacy mode into styled text for encodedPayload.
            val quantityHtml =
                (item.mealItem as RegularItem).generateNumberForMainPortion(
                    adapter.isImperialUnits,
                    adapter.sharedPrefs.isPlanPreview()
                )
            val formattedQuantity = Html.fromHtml(quantityHtml, Html.FROM_HTML_MODE_LEGACY)

            binding.encodedPayload.text = formattedQuantity

            val iconRes = (item.mealItem as PlannerFood).fetchResourceIconPlannerFood()

            // Glide is given the application context. The placeholder shows until the icon
            // resource loads, and centerCrop fills the view.
            Glide.with(context.applicationContext).load(iconRes).placeholder(R.drawable.ic_planner_food_placeholder).centerCrop().into(binding.payload)

            // Cooking label. selectedCokkingState wins when it is non-empty; otherwise
            // cookingState is used. Only "Raw" and "Boiled" give a label. For English the state
            // word comes first: with an empty selection and cookingState "Boiled" the label is
            // "(boiled X)", where X is the my_foods_platof string; for other languages it is "(X
            // boiled)". Any other value gives "".
            val category = if ((item.mealItem as PlannerFood).selectedCokkingState.isEmpty()) {
                if ((item.mealItem as PlannerFood).cookingState == "Raw") {
                    if (isEnglishLanguage())
                        "(${context.getString(R.string.rawAlone).lowercase()} ${context.getString(R.string.my_foods_platof)})"
                    else
                        "(${context.getString(R.string.my_foods_platof)} ${context.getString(R.string.rawAlone).lowercase()})"
                } else if ((item.mealItem as PlannerFood).cookingState == "Boiled") {
                    if (isEnglishLanguage())
                        "(${context.getString(R.string.boiled).lowercase()} ${context.getString(R.string.my_foods_platof)})"
                    else
                        "(${context.getString(R.string.my_foods_platof)} ${context.getString(R.string.boiled).lowercase()})"
                } else
                    ""
            } else {
                if ((item.mealItem as PlannerFood).selectedCokkingState == "Raw") {
                    if (isEnglishLanguage())
                        "(${context.getString(R.string.rawAlone).lowercase()} ${context.getString(R.string.my_foods_platof)})"
                    else
                        "(${context.getString(R.string.my_foods_platof)} ${context.getString(R.string.rawAlone).lowercase()})"
                } else if ((item.mealItem as PlannerFood).selectedCokkingState == "Boiled") {
                    if (isEnglishLanguage())
                        "(${context.getString(R.string.boiled).lowercase()} ${context.getString(R.string.my_foods_platof)})"
                    else
                        "(${context.getString(R.string.my_foods_platof)} ${context.getString(R.string.boiled).lowercase()})"
                } else
                    ""
            }
            // Subtitle priority: the cooking label, lowercased; else the brand, when
            // fetchBrandToShow is non-empty; else the view is cleared and hidden, so a recycled
            // row shows no stale text.
            if (category.isNotEmpty()) {
                binding.uptimeMillis.text = category.lowercase()
                binding.uptimeMillis.setVisibleOrGone(true)
            } else if ((item.mealItem as PlannerFood).fetchBrandToShow.isNotEmpty()) {
                binding.uptimeMillis.text = (item.mealItem as PlannerFood).brand
                binding.uptimeMillis.setVisibleOrGone(true)
            } else {
                binding.uptimeMillis.text = ""
                binding.uptimeMillis.setVisibleOrGone(false)
            }

            binding.eventMillis.text = (item.mealItem as PlannerFood).name

            // Calories are taken from the calculated nutrition label of the item seen as a Food.
            val nutritionLabel = (item.mealItem as Food).fetchNutritionLabelCalculated()

            // When the adapter uses kilojoules, the calories are converted first. The value is
            // then rounded to the nearest integer (123.5 becomes 124) and followed by
            // adapter.calorieUnit.
            val calories = if (adapter.isEnergyUnitKj)
                app.util.UnitConverter.caloriesToKilojoules(nutritionLabel.calories)
            else {
                nutritionLabel.calories
            }

            binding.eventCode.text = "${calories.roundToInt()} ${adapter.calorieUnit}"
            // isChecked is set from the item before the listener is attached. The listener codes
            // differ by type: for the check they are PlannerFood 1, Food 0, QuickItem 2 and Recipe
            // 3, and for the row click they are Recipe 0, Food 1, PlannerFood 2 and QuickItem 3.
            eatenCheck.isChecked = (item.mealItem as PlannerFood).isEaten
            eatenCheck.setOnClickListener(
                MealItemCheckListener(
                    item,
                    this,
                    adapter,
                    headerMeal,
                    1
                )
            )
            // A new click listener is created on every bind and replaces the one from the row's
            // previous item.
            container.setOnClickListener(
                MealItemClickListener(
                    adapter,
                    item,
                    2
                )
            )
        } else if (item.mealItem is Food) {
            binding.productId.visibility = View.INVISIBLE
            binding.payload.setVisibleOrGone(true)
            binding.encodedPayload.setVisibleOrGone(true)
            binding.uptimeMillis.setVisibleOrGone(true)

            val food = item.mealItem as Food

            val quantityHtml = (item.mealItem as RegularItem).generateNumberForMainPortion(
                adapter.isImperialUnits,
                adapter.sharedPrefs.isPlanPreview()
            )
            val formattedQuantity = Html.fromHtml(quantityHtml, Html.FROM_HTML_MODE_LEGACY)

            binding.encodedPayload.text = formattedQuantity

            // A result of 0 means no category icon, and the default food drawable is then set
            // directly without Glide.
            val iconFood = (item.mealItem as Food).fetchIconResourceCategoryV2(context)
            if (iconFood != 0){
                loadCategoryIcon(iconFood, Glide.with(binding.payload.context), binding.payload)
            } else {
                binding.payload.setImageResource(R.drawable.ic_food_default)
            }
            // Same label rule as the PlannerFood branch, but the words are not lowercased here.
            // The whole label is lowercased when it is shown.
            val category = if ((item.mealItem as Food).selectedCokkingState.isEmpty()) {
                if ((item.mealItem as Food).cookingState == "Raw") {
                    if (isEnglishLanguage())
                        "(${context.getString(R.string.rawAlone)} ${context.getString(R.string.my_foods_platof)})"
                    else
                        "(${context.getString(R.string.my_foods_platof)} ${context.getString(R.string.rawAlone)})"
                } else if ((item.mealItem as Food).cookingState == "Boiled") {
                    if (isEnglishLanguage())
                        "(${context.getString(R.string.boiled)} ${context.getString(R.string.my_foods_platof)})"
                    else
                        "(${context.getString(R.string.my_foods_platof)} ${context.getString(R.string.boiled)})"
                } else
                    ""
            } else {
                if ((item.mealItem as Food).selectedCokkingState == "Raw") {
                    if (isEnglishLanguage())
                        "(${context.getString(R.string.rawAlone)} ${context.getString(R.string.my_foods_platof)})"
                    else
                        "(${context.getString(R.string.my_foods_platof)} ${context.getString(R.string.rawAlone)})"
                } else if ((item.mealItem as Food).selectedCokkingState == "Boiled") {
                    if (isEnglishLanguage())
                        "(${context.getString(R.string.boiled)} ${context.getString(R.string.my_foods_platof)})"
                    else
                        "(${context.getString(R.string.my_foods_platof)} ${context.getString(R.string.boiled)})"
                } else
                    ""
            }


            binding.eventMillis.text = (item.mealItem as Food).name
            // SharedPrefEditor is the alias under which FoodCategory is imported. For a generic
            // brand ("Genérico" or "Generic"), or a category whose factor is exactly 1.0, the
            // subtitle follows the label-then-brand priority. Any other food always shows its
            // brand, and the view stays visible even when the brand is empty.
            if ((item.mealItem as Food).brand == "Genérico" || (item.mealItem as Food).brand == "Generic" || SharedPrefEditor.categoryFactor(
                    (item.mealItem as Food).category
                ) == 1.0
            ) {
                if (category.isNotEmpty()) {
                    binding.uptimeMillis.text = category.lowercase()
                    binding.uptimeMillis.setVisibleOrGone(true)
                } else if ((item.mealItem as Food).fetchBrandToShow.isNotEmpty()) {
                    binding.uptimeMillis.text = (item.mealItem as Food).brand
                    binding.uptimeMillis.setVisibleOrGone(true)
                } else {
                    binding.uptimeMillis.text = ""
                    binding.uptimeMillis.setVisibleOrGone(false)
                }
            } else {
                binding.uptimeMillis.text =
                    (item.mealItem as Food).brand.ifEmpty { "" }
                binding.uptimeMillis.setVisibleOrGone(true)
            }

            val nutritionLabel: NutritionLabel =
                (item.mealItem as Food).fetchNutritionLabelCalculated()

            // The same kJ conversion and rounding as the PlannerFood branch, written here with a
            // reassigned variable.
            var calories = nutritionLabel.calories

            if (adapter.isEnergyUnitKj) {
                calories = app.util.UnitConverter.caloriesToKilojoules(calories)
                binding.eventCode.text = "${calories.roundToInt()} ${adapter.calorieUnit}"
            } else
                binding.eventCode.text = "${calories.roundToInt()} ${adapter.calorieUnit}"
            eatenCheck.isChecked = (item.mealItem as Food).isEaten
            eatenCheck.setOnClickListener(
                MealItemCheckListener(
                    item,
                    this,
                    adapter,
                    headerMeal,
                    0
                )
            )
            container.setOnClickListener(
                MealItemClickListener(
                    adapter,
                    item,
                    1
                )
            )
        } else if (item.mealItem is Recipe) {
            // Recipes show their picture in productId instead of payload, and have no subtitle.
            binding.productId.setVisibleOrGone(true)
            binding.payload.visibility = View.INVISIBLE
            binding.uptimeMillis.setVisibleOrGone(false)
            // On every bind the item's own servingsCustom is overwritten from servingsCalculated,
            // using the user's database language, before the quantity text is built.
            val recipe = item.mealItem as Recipe
            (item.mealItem as Recipe).servingsCustom =
                (item.mealItem as Recipe).servingsCalculated(adapter.user.databaseLanguage)
            val quantityHtml = (item.mealItem as RegularItem).generateNumberForMainPortion(
                adapter.isImperialUnits,
                adapter.sharedPrefs.isPlanPreview()
            )
            val formattedQuantity = Html.fromHtml(quantityHtml, Html.FROM_HTML_MODE_LEGACY)
            binding.encodedPayload.text = formattedQuantity

            binding.encodedPayload.setVisibleOrGone(true)

            // In preview the recipe's stored foods are used as they are. Otherwise they are
            // rescaled by serving and number of servings. The calorie total is computed from
            // whichever list was chosen.
            val listOfFood = if (adapter.sharedPrefs.isPlanPreview())
                (item.mealItem as Recipe).foods
            else
                (item.mealItem as Recipe).updatingFoodValuesByRecipeServingAndNumberOfServings()
            if (adapter.isEnergyUnitKj)
                binding.eventCode.text =
                    "${app.util.UnitConverter.caloriesToKilojoules((item.mealItem as Recipe).fetchNutritionLabelCalculated(listOfFood).calories).roundToInt()} ${adapter.calorieUnit}"
            else binding.eventCode.text =
                "${(item.mealItem as Recipe).fetchNutritionLabelCalculated(listOfFood).calories.roundToInt()} ${adapter.calorieUnit}"

            binding.eventMillis.text = (item.mealItem as Recipe).name

            // resourceIcon is passed to every image request below. The two Log.d lines write it
            // and the AI flag under the tag "resourceIcon".
            val resourceIcon = (item.mealItem as Recipe).fetchIconCategoryResourceName()
            Log.d("resourceIcon","resourceIcon $resourceIcon")
            Log.d("resourceIcon","generatedByIA ${ (item.mealItem as Recipe).isGeneratedByAI}")

            // Image source order: a Belderia recipe loads pictureUrl. Otherwise, an AI-generated
            // recipe outside the "mealPlanning" subcollection loads resourceIcon itself. Otherwise
            // a non-null, non-empty pictureUrl is loaded. If none of these apply, the image is
            // left to a coroutine. Each Glide request applies CropTransformation and
            // CornerTransformation.
            if ((item.mealItem as Recipe).isBelderiaRecipe) {
                Glide.with(context.applicationContext)
                    .load((item.mealItem as Recipe).pictureUrl)
                    .p(resourceIcon)
                    .b().E(CropTransformation(), CornerTransformation())
                    .into(binding.productId)
            } else {
                if ((item.mealItem as Recipe).isGeneratedByAI && (item.mealItem as Recipe).subcollection !="mealPlanning") {
                    Glide.with(context.applicationContext)
                        .load(resourceIcon)
                        .p(resourceIcon)
                        .b().E(CropTransformation(), CornerTransformation())
                        .into(binding.productId)
                } else {
                    if( (item.mealItem as Recipe).pictureUrl!=null && (item.mealItem as Recipe).pictureUrl!= ""){
                        Glide.with(context.applicationContext)
                            .load((item.mealItem as Recipe).pictureUrl)
                            .p(resourceIcon)
                            .b().E(CropTransformation(), CornerTransformation())
                            .into(binding.productId)
                    }else {
                        // LoadRecipeItemCoroutine runs on Dispatchers.IO with the adapter, the
                        // item, the icon and this holder. bindItem returns without waiting for it.
                        CoroutineScope(Dispatchers.IO).launch(
                            block = LoadRecipeItemCoroutine(adapter, item, resourceIcon, this, null)
                        )
                    }
                }
            }
            eatenCheck.isChecked = (item.mealItem as Recipe).isEaten
            eatenCheck.setOnClickListener(
                MealItemCheckListener(
                    item,
                    this,
                    adapter,
                    headerMeal,
                    3
                )
            )
            container.setOnClickListener(
                MealItemClickListener(
                    adapter,
                    item,
                    0
                )
            )
        } else if (item.mealItem is QuickItem) {
            // Quick items have no quantity or subtitle. The default icon is loaded through Glide
            // into payload, like the other branches that use payload.
            binding.productId.visibility = View.INVISIBLE
            binding.payload.setVisibleOrGone(true)
            binding.uptimeMillis.setVisibleOrGone(false)
            binding.encodedPayload.setVisibleOrGone(false)
            val quickItem = item.mealItem as QuickItem
            Glide.with(context.applicationContext)
                .load(R.drawable.ic_food_default)
                .into(binding.payload)
            // A quick item with an empty name is shown under the quickitem string.
            var title = (item.mealItem as QuickItem).name
            if(title.isEmpty()){
                title= context.getString(R.string.quickitem)
            }
            binding.eventMillis.text = title

            // Quick items carry their calories directly, with no nutrition label; the kJ
            // conversion and rounding match the other branches.
            if (adapter.isEnergyUnitKj)
                binding.eventCode.text =
                    "${app.util.UnitConverter.caloriesToKilojoules(
                        (item.mealItem as QuickItem).calories
                    ).roundToInt()} ${adapter.calorieUnit}"
            else
                binding.eventCode.text =
                    "${(item.mealItem as QuickItem).calories.roundToInt()} ${adapter.calorieUnit}"

            // The eaten state is read from the quick item itself and shown before the check
            // listener with code 2 is attached.
            eatenCheck.isChecked = (item.mealItem as QuickItem).isEaten
            eatenCheck.setOnClickListener(
                MealItemCheckListener(
                    item,
                    this,
                    adapter,
                    headerMeal,
                    2
                )
            )
            container.setOnClickListener(
                MealItemClickListener(
                    adapter,
                    item,
                    3
                )
            )
        }
        // Ocultar el separador si sigue el botón de agregar o un header
        try {
            // The separator `code` is hidden when the next entry is the add button or a meal
            // header. For the last row, position + 1 is past the end: with a list of size 5 and
            // position 4, index 5 throws, the exception is caught, and the separator is hidden.
            if (plannerList.currentList[position + 1] is PlanAdapterAddingButtonMealItem || plannerList.currentList[position + 1] is PlanAdapterHeaderMeal) {
                binding.code.setVisibleOrGone(false)
            } else {
                binding.code.setVisibleOrGone(true)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            binding.code.setVisibleOrGone(false)
        }

        if(item.updateServingAnimationChange){

        }
    }

    /**
     * The runnables belong to the adapter, not to this row, so this removes whichever animatorX
     * and animatorY are pending on timerHandler. Null ones are skipped.
     */
    fun clearCallbacks() {
        adapter.animatorX?.let { adapter.timerHandler.removeCallbacks(it) }
        adapter.animatorY?.let { adapter.timerHandler.removeCallbacks(it) }
    }

    /**
     * An exact, case-sensitive match with "EN". Any other value, including "en", uses the
     * non-English word order in the cooking labels.
     */
    fun isEnglishLanguage(): Boolean {
        return (adapter.user.language == "EN")
    }
    /** For PlanItemTouchCallback's drag start, which cancels this row's pending popup: the bound item and the adapter. */
    val mealItem: MealItem? get() = currentMealItem
    /**
     * A plain getter over the constructor property; unlike mealItem it is never null.
     */
    val planAdapter: PlanAdapter get() = adapter

    /** [isSwiping] under the name the long-press runnables (SwitchRunnable kinds 24 and 25) set it by. */
    var swiping: Boolean
        get() = isSwiping
        set(value) {
            isSwiping = value
        }
}
