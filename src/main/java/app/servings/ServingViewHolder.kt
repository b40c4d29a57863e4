/*
 * Binds one text-to-food result row's unit and quantity views, using the RegularItem and
 * RegularItemResults held in this holder's public fields. bindServing shows the chosen unit label,
 * picks the matching entry of the item's servingsCustom, fills the quantity field from it when the
 * serving match flag is on, then calls applyMatchStyle and updateFooter. applyMatchStyle turns the
 * matchTypeServing and matchTypeQuantity flags of a FoodTallariaItem or RecipeTallaria into error
 * or warning backgrounds, cleared fields and a box animation. The adapter supplies the context,
 * the animation and the list that updateFooter searches. results must be non-null whenever a
 * styling branch runs.
 */
package app.servings

import android.os.Bundle
import android.util.Log
import android.view.animation.Animation
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.notifications4.containsSlash
import app.notifications4.parseRatioOrDouble
import voiceviews.LayoutFoodServingVoiceMessageBinding
import app.util.UnitConverter
import com.google.firebase.analytics.FirebaseAnalytics
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.RegularItem
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.FoodTallariaItem
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.HeaderResults
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.RecipeTallaria
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.RegularItemResults
import java.util.Locale
import text.watchers.TypedTextWatcher

/**
 * Keeps the adapter for its context, its shared box animation and its item list, which
 * updateFooter searches for the header row.
 */
class ServingViewHolder(
    private val adapter: TallariaResultsAdapter,
    val binding: LayoutFoodServingVoiceMessageBinding
): RecyclerView.ViewHolder(binding.root) {

    /**
     * adapter.getBoxAnimation() is not called until animation is first read, and this holder then
     * reuses that same Animation instance.
     */
    private val animationLazy = lazy { adapter.getBoxAnimation() } // Inicialización diferida

    var isBound = false
    /**
     * Row state whose showBoxAnimation and showAllItemAnimation flags gate animations here;
     * applyMatchStyle dereferences it with !! in every branch it enters.
     */
    var results: RegularItemResults? = null
    /**
     * The food or recipe in this row; bindServing changes its servingsCustom selected flags and
     * the match flags on FoodTallariaItem and RecipeTallaria.
     */
    var item: RegularItem? = null
    var isDirty = false
    val animation: Animation get() = animationLazy.value

    /**
     * View tag key on quantityInput, set to true only around the setText calls that clear the
     * field in applyMatchStyle, so a reader of the tag can tell that clear from typed input.
     */
    val matchTagKey = R.id.matchTypeTagKey

    var previousItems: List<String> = emptyList()
    /**
     * Unit labels indexed like the spinner positions; bindServing falls back to the spinner's
     * current item when a position has no entry here.
     */
    var items: List<String> = emptyList()
    var isUnitSelected = false

    val disableTagServing = "disableTagServing"

    /** The spinner tag that marks a selection made in code (set by the adapter, read by the listener). */
    val disableTagKey: String get() = disableTagServing

    private val spinnerCallback = SpinnerItemSelectedListener(this, 0)

    /** The unit spinner's listener, which the adapter sets back after a selection made in code. */
    val callback: SpinnerItemSelectedListener get() = spinnerCallback

    val listener = TypedTextWatcher(this, 4)

    companion object {
        const val NO_FLAGS = 0
    }

    /**
     * Steps run in a fixed order: unit label, serving choice, quantity text, match flag and
     * styling, then footer refresh.
     */
    fun bindServing(position: Int) {
        // Text
        binding.unitText.apply {
            // getOrNull returns null for any position outside items, for example -1 or items.size,
            // and the spinner's own selection is shown instead.
            text = items.getOrNull(position) ?: binding.unitSpinner.selectedItem.toString()
            setTextColor(ContextCompat.getColor(adapter.context, R.color.orange2))
            // Every selected flag is cleared first, so after this bind at most the one match found
            // below is marked selected.
            item?.servingsCustom?.forEach { serving -> serving.selected = false }
        }

        // Picks the first serving whose unit, normalized and lowercased, equals the lowercased
        // spinner selection and which passes the rules in the when below.
        var selectedServing = item?.servingsCustom?.find { servingsCustom ->
                val servingName =
                    if (servingsCustom.name.contains(" ")) {
                        // Multi-word names keep only their second word, so "100 g" gives "g" and
                        // "1 cup" gives "cup"; "fl oz" stays whole because its second word alone
                        // would be "oz".
                        if (servingsCustom.name == "fl oz") servingsCustom.name
                        else servingsCustom.name.split(" ").toTypedArray()[1]
                    } else servingsCustom.name
                // Logs the full servingsCustom list once for each candidate checked.
                Log.d("servingsss", item!!.servingsCustom.toString())
                // Lowercasing both sides makes "Cup" and "cup" equal; g and ml are first mapped to
                // their localized labels by normalizeUnit.
                val itemS = normalizeUnit(
                    servingName)
                    .lowercase(Locale.ROOT)
                val itemSpinner = binding.unitSpinner.selectedItem
                    .toString()
                    .lowercase(Locale.ROOT)
                if (itemS != itemSpinner) return@find false
                // Because && binds tighter than ||, the name test reads (g and "100 g") or (ml and
                // "100 ml"). Such a serving is rejected when the quantity field holds exactly 100,
                // and also rejected, with an analytics event, when it holds any other number; only
                // an empty or non-numeric field lets it fall through to the later cases.
                when {
                    (servingName == "g" &&
                            servingsCustom.name == "100 g" || servingName == "ml" &&
                            servingsCustom.name == "100 ml") && binding.quantityInput.text
                        .toString().isNotEmpty() &&
                            UnitConverter.isNumeric(binding.quantityInput.text
                                .toString()) && binding.quantityInput
                        .text
                        .toString()
                        .parseRatioOrDouble() == 100.0 -> false
                    //g ml check
                    (servingName == "g" && servingsCustom.name == "100 g" || servingName == "ml" && servingsCustom.name == "100 ml") &&
                            binding.quantityInput.text
                                .toString()
                                .isNotEmpty() &&
                            UnitConverter.isNumeric(binding.quantityInput.text.toString()) &&
                            binding.quantityInput.text.toString().parseRatioOrDouble() != 100.0 -> {
                        val analytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(adapter.context)
                        val bundle = Bundle().apply {
                            putString("DEBUG_SERVINGS_SERVING_100", item?.servings.toString())
                            putString("DEBUG_SERVINGS_NAME_100", item?.name + " " + item?.objectId)
                        }
                        analytics.logEvent("DEBUG_SERVINGS_100", bundle)
                        false
                    }
                    // Servings that are neither one-unit nor default are rejected and reported
                    // with the item's servings, name and objectId. The final else accepts
                    // non-default servings and default ones of size at most 1.0, so a default
                    // serving of size 2.0 is skipped.
                    !servingsCustom.isOneUnitServing() && !servingsCustom.validateIfItIsServingsDefault() -> {
                        val analytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(adapter.context)
                        val bundle = Bundle().apply {
                            putString("DEBUG_SERVINGS_SERVING", item?.servings.toString())
                            putString("DEBUG_SERVINGS_NAME", item?.name + " " + item?.objectId)
                        }
                        analytics.logEvent("DEBUG_SERVINGS", bundle)
                        false
                    }
                    else -> !servingsCustom.validateIfItIsServingsDefault() || !(servingsCustom.size > 1.0)
                }
            }

        // The flag goes on the first match; the search below may swap selectedServing for another
        // entry without moving this flag.
        selectedServing?.selected = true
        // hasChanged is set on every bind, whether or not a serving was found.
        if (item is RecipeTallaria) (item as RecipeTallaria).apply { hasChanged = true }
        if (item is FoodTallariaItem) (item as FoodTallariaItem).apply { hasChanged = true }

        // Looks for a non-default serving with the same servingNamesWithoutQuantity and a larger
        // numeric quantity; the first one in list order replaces the selection. With a selected
        // quantity of 1 and later entries of 2 and 3, the entry with 2 is taken, not the largest.
        item?.servingsCustom?.find { firstServing ->
            firstServing.run {
                servingNamesWithoutQuantity == selectedServing?.servingNamesWithoutQuantity &&
                        validateIfItIsServingsDefault().not() && UnitConverter.isNumeric(quantityWithoutName) &&
                        UnitConverter.isNumeric(selectedServing!!.quantityWithoutName) &&
                        quantityWithoutName.parseRatioOrDouble()!! >
                        selectedServing!!.quantityWithoutName.parseRatioOrDouble()!!
            }
        }?.let { selectedServing = it }

        // With the serving type already matched, the quantity field shows the selected serving's
        // quantity: values containing a slash, such as 1/2, are kept as written, while others are
        // parsed and passed through UnitConverter.formatNumber.
        if ((item is FoodTallariaItem && (item as FoodTallariaItem).matchTypeServing) ||
            (item is RecipeTallaria && (item as RecipeTallaria).matchTypeServing)) {
            if (selectedServing != null && !selectedServing!!.validateIfItIsServingsDefault()) {
                binding.quantityInput
                    .setText(
                        if (selectedServing!!.quantityWithoutName.containsSlash())
                            selectedServing!!.quantityWithoutName
                        else
                            selectedServing!!.quantityWithoutName
                                .parseRatioOrDouble()?.let { UnitConverter.formatNumber(it, 1) }.toString())
            } else {
                // A missing or default serving leaves the quantity text to the item's
                // fetchServingQuantityToChange.
                binding.quantityInput.setText(
                    item?.fetchServingQuantityToChange(
                        selectedServing))
            }
        }

        // This runs after the block above, so on the bind that first sets matchTypeServing the
        // quantity field is not refilled until a later bind. The flag is raised only when unitText
        // has text, which is empty only if the chosen label is an empty string.
        if ((item is RecipeTallaria && !(item as RecipeTallaria).matchTypeServing) ||
            (item is FoodTallariaItem && !(item as FoodTallariaItem).matchTypeServing)) {
            if (binding.unitText.text.isNotEmpty()) {
                if(item is RecipeTallaria) (item as RecipeTallaria)
                    .apply { matchTypeServing = true }
                if(item is FoodTallariaItem) (item as FoodTallariaItem)
                    .apply { matchTypeServing = true }
                applyMatchStyle(item!!)
            }
        }

        updateFooter()

    }

    /**
     * A false matchTypeServing gives quantityContainer the error background and clears unitText; a
     * false matchTypeQuantity gives quantityInput the error background and clears it. A true flag
     * gives its view the warning background. Items that are neither FoodTallariaItem nor
     * RecipeTallaria are left untouched.
     */
    fun applyMatchStyle(item: RegularItem) {
        val ctx = adapter.context

        when{
            item is FoodTallariaItem && !item.matchTypeServing &&
                    !item.matchTypeQuantity -> {
                // The tag is true only while setText runs, so a watcher reading matchTagKey can
                // tell this clear from typed input.
                binding.quantityInput.apply {
                if (text.isNotEmpty()) {
                    setTag(matchTagKey, true)
                    setText("")
                    setTag(matchTagKey, false)
                }
                }
                binding.unitText.apply {
                    if (text.isNotEmpty()) {
                        text = ctx.getString(R.string.empty)
                        setTextColor(ContextCompat.getColor(ctx, R.color.gray1))
                    }
                }
                binding.quantityInput.background = ContextCompat.getDrawable(ctx, R.drawable.background_item_recipe_error)
                binding.quantityContainer.background = ContextCompat.getDrawable(ctx, R.drawable.background_item_recipe_error)
                // showBoxAnimation is turned off after the first run, so the box animation plays
                // once per results object rather than on every rebind.
                if (results!!.showBoxAnimation) {
                    binding.unitText.startAnimation(animation)
                    binding.quantityInput.startAnimation(animation)
                    results!!.showBoxAnimation = false
                }
        }
            item is FoodTallariaItem && !item.matchTypeServing &&
                    item.matchTypeQuantity -> {
            binding.quantityContainer.background = ContextCompat.getDrawable(ctx, R.drawable.background_item_recipe_error)
            binding.quantityInput.background = ContextCompat.getDrawable(ctx, R.drawable.background_item_recipe_warning)
                binding.unitText.apply {
                    if (text.isNotEmpty()) {
                        text = ctx.getString(R.string.empty)
                        setTextColor(ContextCompat.getColor(ctx, R.color.gray1))
                    }
                }
                if (results!!.showBoxAnimation) {
                    binding.unitText.startAnimation(animation)
                    results!!.showBoxAnimation = false
                }
            }
            item is FoodTallariaItem && !item.matchTypeQuantity &&
                    item.matchTypeServing -> {
                binding.quantityInput.background = ContextCompat.getDrawable(ctx, R.drawable.background_item_recipe_error)
                binding.quantityContainer.background = ContextCompat.getDrawable(ctx, R.drawable.background_item_recipe_warning)
                // Unlike the both-false branch, this clear does not set matchTagKey, and it leaves
                // a "-" hint in the empty field.
                binding.quantityInput.apply {
                    if (text.isNotEmpty()) {
                        setText("")
                        hint = "-"
                    }
                }
                if (results!!.showBoxAnimation) {
                    binding.quantityInput.startAnimation(animation)
                    results!!.showBoxAnimation = false
                }
            }
            item is RecipeTallaria && !item.matchTypeServing &&
                    !item.matchTypeQuantity -> {
                binding.quantityInput.apply {
                    if (text.isNotEmpty()) {
                        setTag(matchTagKey, true)
                        setText("")
                        setTag(matchTagKey, false)

                    }
                }
                binding.unitText.apply {
                    if (text.isNotEmpty()) {
                        text = ctx.getString(R.string.empty)
                        setTextColor(ContextCompat.getColor(ctx, R.color.gray1))
                    }
                }
                binding.quantityInput.background = ContextCompat.getDrawable(ctx, R.drawable.background_item_recipe_error)
                binding.quantityContainer.background = ContextCompat.getDrawable(ctx, R.drawable.background_item_recipe_error)
                if (results!!.showBoxAnimation) {
                    binding.unitText.startAnimation(animation)
                    binding.quantityInput.startAnimation(animation)
                    results!!.showBoxAnimation = false
                }
            }
            // Same styling rules as the FoodTallariaItem branches, applied to recipes.
            item is RecipeTallaria && !item.matchTypeServing && item.matchTypeQuantity -> {
                binding.quantityContainer.background = ContextCompat.getDrawable(ctx, R.drawable.background_item_recipe_error)
                binding.quantityInput.background = ContextCompat.getDrawable(ctx, R.drawable.background_item_recipe_warning)
                binding.unitText.apply {
                    if (text.isNotEmpty()) {
                        text = ctx.getString(R.string.empty)
                        setTextColor(ContextCompat.getColor(ctx, R.color.gray1))
                    }

                }
                if (results!!.showBoxAnimation) {
                    binding.unitText.startAnimation(animation)
                    results!!.showBoxAnimation = false
                }
            }
            item is RecipeTallaria && !item.matchTypeQuantity && item.matchTypeServing -> {
                binding.quantityInput.background = ContextCompat.getDrawable(ctx, R.drawable.background_item_recipe_error)
                binding.quantityContainer.background = ContextCompat.getDrawable(ctx, R.drawable.background_item_recipe_warning)
                binding.quantityInput.apply {
                    if (text.isNotEmpty()) {
                        setText("")
                        hint = "-"
                    }
                }
                if (results!!.showBoxAnimation) {
                    binding.quantityInput.startAnimation(animation)
                    results!!.showBoxAnimation = false
                }
            }
        }

        // These run after the when and are the only styling for an item with both flags true,
        // giving both views the warning background; in the one-flag cases they re-apply the
        // warning already set.
        if (item is FoodTallariaItem && item.matchTypeQuantity)
            binding.quantityInput.background = ContextCompat.getDrawable(ctx, R.drawable.background_item_recipe_warning)
        if (item is FoodTallariaItem && item.matchTypeServing)
            binding.quantityContainer.background = ContextCompat.getDrawable(ctx, R.drawable.background_item_recipe_warning)
        if (item is RecipeTallaria && item.matchTypeQuantity)
            binding.quantityInput.background = ContextCompat.getDrawable(ctx, R.drawable.background_item_recipe_warning)
        if (item is RecipeTallaria && item.matchTypeServing)
            binding.quantityContainer.background = ContextCompat.getDrawable(ctx, R.drawable.background_item_recipe_warning)
    }

    /**
     * Returns early while showAllItemAnimation is on. Otherwise it rebinds the first HeaderResults
     * row through notifyItemChanged and does nothing when the list has none, since indexOfFirst
     * then returns -1.
     */
    fun updateFooter() {
        println("update footer 22")
        if (results?.showAllItemAnimation == true) return
        val indexHeaderIfShared = adapter.items.indexOfFirst { it is HeaderResults }
        if (indexHeaderIfShared != -1) adapter.notifyItemChanged(indexHeaderIfShared)

    }


    /**
     * Member extension form of normalizeUnit, so it can be called only within this holder's scope.
     */
    fun String.normalizeUnit(): String = normalizeUnit(this)

    /**
     * Maps the codes g and ml to the localized grams and milliliters labels, lowercased, so they
     * can equal the lowercased spinner selection in bindServing; any other unit is only
     * lowercased, so "Tbsp" becomes "tbsp".
     */
    fun normalizeUnit(unit: String): String {
        return when {
            unit == "g" -> adapter.context.getString(R.string.grams_g).lowercase(Locale.ROOT)
            unit == "ml" -> adapter.context.getString(R.string.milliliters_ml).lowercase(Locale.ROOT)
            else -> unit.lowercase(Locale.ROOT)
        }
    }
}
