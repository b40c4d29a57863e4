/*
 * Runs six unrelated lists through one RecyclerView adapter, and the constructor used fixes which
 * one: it stores a mode number in viewType, and getItemCount, getItemViewType, onCreateViewHolder
 * and onBindViewHolder each branch on it first. The four untyped fields context, callback, items
 * and extra hold different things in each mode and are cast back at every use, so a field may only
 * be read the way the mode that filled it expects. Mode 2 fills its list through setItems and mode
 * 0 through setDataFasting; both replace the backing ArrayList and redraw every row. Mode 3
 * instead reads an AsyncListDiffer's current list, and mode 4 takes its row count from the section
 * titles array. Most holders are built with this adapter and read its shared fields back while
 * binding, so those fields must be set before the first layout pass.
 */
package app.recycler

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import app.adapters.viewholders.ItemCallback
import app.adapters.viewholders.MealItemHolder
import app.barcode.callbacks.MealItemListener
import app.compare.AddFoodHolder
import app.compare.CompareFoodItemViewHolder
import app.compare.CompareFoodRowViewHolder
import app.compare.Initializer
import app.food.model.ViewHolderBase
import app.notifications4.DateUtils
import app.notifications4.capitalize
import app.notifications4.setVisibleOrGone
import app.paywall.ClickDispatcher
import app.ui.binding.ConstraintRootBinding
import app.ui.binding.ItemCompareBinding
import app.ui.binding.RootConstraintBinding
import app.ui.binding.TextImageBinding
import app.ui.plan.ClickListener
import app.ui.updatedescription.SubtitleHolder
import app.util2.Session
import com.bumptech.glide.Glide
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.CompareFood
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.compareFoods.CompareFoodFragment
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.cameraBarcode.dataclass.HelperViewHolder
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.cameraBarcode.dataclass.MealItemViewHolder
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.ExerciseSearchMenu
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.fastic.FasticHistoryFragment
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.fastic.FastingHistoryItem
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.fastic.dataclass.Fast
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.math.roundToInt
import l5.ExpandableRecycler
import l5.SectionHolder
import wf.ExerciseHolder
import j6.AgeDialogBinding

class MultiViewAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Modes 0, 1, 2, 3 and 5 hold a Context here; mode 4 holds the Array<String> of section
     * titles, which also gives that mode its row count and its row labels.
     */
    val context: Any
    /**
     * Holds the FasticHistoryFragment in mode 0, the subtitle list in mode 1, the
     * CompareFoodFragment in mode 2, the MealItemListener in mode 3, the ClickListener in mode 5,
     * and an all-null Array<String?> as long as the titles in mode 4.
     */
    val callback: Any
    /**
     * Holds the row list in modes 0, 1, 2 and 5, an AsyncListDiffer in mode 3 and the
     * ExpandableRecycler in mode 4; every reader casts it, so a cast that does not match the mode
     * throws ClassCastException.
     */
    val items: Any
    /**
     * Holds the User in modes 0, 2, 3 and 5, the image-source list in mode 1 and the
     * Array<Drawable?> of icons in mode 4.
     */
    val extra: Any

    // Selects which list this instance shows; fixed by the constructor used.
    val viewType: Int

    /**
     * Mode 0, the fasting history, starts with an empty row list that setDataFasting fills later;
     * the User is kept so bind can pick the date language.
     */
    constructor(context: Context, callback: FasticHistoryFragment, extra: User) : super() {
        this.viewType = 0
        this.context = context
        this.callback = callback
        this.extra = extra

        items = ArrayList<Fast>()
    }

    /**
     * Mode 1 keeps three parallel lists, titles in items, subtitles in callback and image sources
     * in extra, all empty at first; bind reads the same index from each one, so all three must
     * have at least as many entries as items.
     */
    constructor(context: Context) : super() {
        this.viewType = 1
        this.context = context

        items = ArrayList<String>()
        callback = ArrayList<String?>()
        extra = ArrayList<String?>()
    }

    /**
     * Mode 2, the food comparison, starts empty; setItems adds the blank first row and the closing
     * "addFood" row around the foods.
     */
    constructor(context: Context, extra: User, callback: CompareFoodFragment) : super() {
        this.viewType = 2
        this.context = context
        this.extra = extra
        this.callback = callback
        items = ArrayList<CompareFood>()
    }

    /**
     * In mode 3 rows live in an AsyncListDiffer tied to this adapter through ItemCallback(1), so
     * the count and each row come from its currentList and not from an ArrayList.
     */
    constructor(context: Context, extra: User, callback: MealItemListener) : super() {
        this.viewType = 3
        this.context = context
        this.extra = extra
        this.callback = callback
        lazy(Initializer(this, 19))
        items = AsyncListDiffer(
            this,
            ItemCallback(1)
        )
    }

    /**
     * Mode 5 keeps the caller's list object itself, not a copy, so rows change when the caller
     * changes that list and tells the adapter.
     */
    constructor(
        extra: User,
        context: Context,
        mOnClickListener: ClickListener,
        items: ArrayList<String>
    ): super() {
        this.viewType = 5
        this.extra = extra
        this.context = context
        this.callback = mOnClickListener
        this.items = items
    }


    /**
     * Mode 4 stores no Context at all: the titles array takes that field, so onCreateViewHolder
     * inflates through the recycler's context. callback starts as nulls of the same length, so
     * every sub text begins hidden, and the icons array must be at least as long as the titles
     * because bind indexes it by position.
     */
    constructor(
        recycler: ExpandableRecycler,
        sectionTitles: Array<String>,
        icons: Array<Drawable?>
    ) : super() {
        viewType = 4
        this.items = recycler
        callback = arrayOfNulls<String>(sectionTitles.size)
        extra = icons
        this.context = sectionTitles

    }

    // The list gets a blank first row and an "addFood" row at the end.
    @SuppressLint("NotifyDataSetChanged")
    fun setItems(items: Collection<Any>){
        (this.items as ArrayList<Any>).apply {
            // For input [a, b] the list ends up as ["", a, b, "addFood"], four rows;
            // getItemViewType in mode 2 gives 1 to "", 0 to each CompareFood and 2 to "addFood".
            // Only modes 0, 1, 2 and 5 hold an ArrayList here, so in modes 3 and 4 the cast
            // throws.
            clear()
            add("")
            addAll(items)
            add("addFood")
        }
        // No diff is worked out, so every row is rebound after each call.
        notifyDataSetChanged()
    }

    /**
     * Mode 0: shows the fasting history's rows (each day card, then that day's fasts) at the same
     * positions as [history], so a swipe's position reads the same row there; the chart above the
     * list shows only while there are fasts.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setDataFasting(history: ArrayList<FastingHistoryItem>?, user: User?, context: Context, chartLayout: View) {
        (this.items as ArrayList<Any>).apply {
            clear()
            // orEmpty turns a null history into an empty list, which clears the rows instead of
            // throwing.
            addAll(history.orEmpty())
        }
        // For a history of only DateCards, or null, any finds no FastRow and the chart view is
        // gone; one FastRow is enough to show it.
        setVisibleOrGone(chartLayout, history.orEmpty().any { it is FastingHistoryItem.FastRow })
        notifyDataSetChanged()
    }

    /** A day card uses the fast row's layout: the day's date as its title, the rest hidden. */
    private fun bindDateCard(holder: FasticHistoryViewHolder, card: FastingHistoryItem.DateCard) {
        val language = (extra as User).language
        // "EN" gives English; any other code is lowercased into a language, e.g. "ES" becomes
        // Locale("es"), so month and weekday names follow the user's language.
        val locale = if (language == "EN") Locale.ENGLISH else Locale(language.lowercase(Locale.ROOT))
        // With English the pattern gives the full weekday, the day number and the full month, e.g.
        // "Monday 3 March", before capitalize is applied to it.
        holder.binding.title.text = capitalize(SimpleDateFormat("EEEE d MMMM", locale).format(card.date))
        // All four views are hidden here, and a fast row later makes subtitle, caption and icon
        // visible again while setting statusIcon through setVisibleOrGone, so one holder can show
        // either kind of row.
        listOf(holder.binding.subtitle, holder.binding.caption, holder.binding.statusIcon, holder.binding.icon)
            .forEach { it.visibility = View.GONE }
    }

    /**
     * Only mode 4 gives each row an id, equal to its position; every other mode returns the
     * default from super, which is RecyclerView.NO_ID.
     */
    override fun getItemId(position: Int): Long {
        return when (viewType) {
            4 -> position.toLong()
            else -> super.getItemId(position) // Implementación por defecto
        }
    }

    /**
     * Only valid in mode 4, where items is the ExpandableRecycler; a missing session disables
     * every row, and onBindViewHolder then shrinks a disabled row to zero size.
     */
    fun isItemEnabled(position: Int): Boolean {
        val session: Session? = (items as ExpandableRecycler).session
        if (session == null) {
            return false
        }
        // Row 0 needs session.supports(13), row 1 needs both supports(30) and supports(29), and
        // every later row is enabled whenever a session exists.
        return when (position) {
            0 -> session.supports(13)

            1 -> {
                (session).supports(30) && (this.items as ExpandableRecycler).session!!.supports(
                    29
                )
            }

            else -> true
        }
    }

    override fun getItemCount(): Int {

        // Mode 3 counts the differ's currentList, so rows submitted to it count only once the
        // differ has made them current; mode 4 counts the titles, so the callback and icon arrays
        // must be at least that long.
        return when (viewType) {
            0 -> (this.items as ArrayList<*>).count()
            1 -> (this.items as ArrayList<*>).count()
            2 -> (this.items as ArrayList<*>).count()
            3 -> (this.items as AsyncListDiffer<*>).currentList.count()
            4 -> (this.context as Array<String>).size
            5 -> (this.items as ArrayList<*>).size
            else -> (this.items as ArrayList<*>).count()
        }
    }

    /**
     * Only modes 2 and 3 have more than one row type; every other mode gets the value of super,
     * one type for all rows.
     */
    override fun getItemViewType(position: Int): Int {
        return when (viewType) {
            2 -> {
                // E.g. ["", food, "addFood"] gives types 1, 0, 2: a CompareFood is 0, the string
                // "addFood" is 2, and any other string or object, including the blank first row,
                // is 1.
                val item = (this.items as ArrayList<*>)[position]
                when (item) {
                    is CompareFood -> 0
                    is String -> {
                        when (item) {
                            "addFood" -> 2 // Si el item es "addFood"
                            else -> 1 // Para otro tipo de item
                        }
                    }
                    else -> 1
                }
            }
            3 -> {
                // A MealItemViewHolder entry is type 1 and a HelperViewHolder entry is type 2;
                // anything else is -1. onCreateViewHolder gives every type a MealItemHolder, and
                // onBindViewHolder fills only type 1.
                val item = (((this.items as AsyncListDiffer<*>).currentList as List<ViewHolderBase>)[position])
                return when (item) {
                    is MealItemViewHolder -> 1
                    is HelperViewHolder -> 2
                    else -> -1
                }
            }
            else -> super.getItemViewType(position)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // Branches on the adapter's mode, and in modes 2 and 3 then on the holder's own row type,
        // which getItemViewType chose for this position.
        when (this.viewType) {
            5 -> {

                val mealItemViewHolder = holder as ExerciseHolder

                // The row's shared values are read through the holder's adapter;
                // onCreateViewHolder builds the ExerciseHolder with this adapter, so these are the
                // same fields.
                val food = (this.items as ArrayList<*>)[position] as ExerciseSearchMenu
                val adapter = mealItemViewHolder.adapter
                val context = adapter.context as Context
                val packageName = context.packageName
                // The category becomes a drawable name, e.g. "weight-lifting" turns into
                // "weight_lifting"; getIdentifier returns 0 when no drawable has that name.
                val resourceName = food.category.replace("-", "_", ignoreCase = true)
                Log.d("catgoryy", food.category)
                val imageID =
                    context.resources.getIdentifier("$packageName:drawable/$resourceName", null, null)

                // A click on the first view goes to ClickHandler, which carries the adapter and
                // this exercise.
                mealItemViewHolder.binding.first.setOnClickListener(
                    ClickHandler(
                        29,
                        adapter,
                        food
                    )
                )

                mealItemViewHolder.binding.second.setText(food.name)

                Glide.with(context).load(imageID)
                    .into(mealItemViewHolder.binding.root)


                // The duration is rounded to whole minutes, e.g. 29.6 gives "30 min".
                val duration = "${food.duration.roundToInt()} min"
                mealItemViewHolder.binding.fourth.text = duration

                val burnedKcl = food.burnedCaloriesWithSelectedMetric.roundToInt()
                // A preference of exactly "kj" gives " kJ"; any other value, or missing
                // preferences, gives " kcal". Only the label changes, the number is not converted,
                // e.g. 152.4 shows as "152 kcal".
                val energyUnit =
                    (adapter.extra as User).preferences?.metricPreferences?.energyUnit
                val energyImperial = if (energyUnit == "kj") " kJ" else " kcal"


                mealItemViewHolder.binding.third.text =
                    "$burnedKcl$energyImperial"


            }
            0 -> {
                val fasticHistoryViewHolder = holder as FasticHistoryViewHolder
                val row = (this.items as ArrayList<*>)[position]
                // Day cards are bound by bindDateCard and return at once; every other row must be
                // a FastRow, or the cast below throws.
                if (row is FastingHistoryItem.DateCard) return bindDateCard(fasticHistoryViewHolder, row)
                val fast = (row as FastingHistoryItem.FastRow).fast
                // A holder that last showed a day card gets the fast row's views back.
                listOf(fasticHistoryViewHolder.binding.subtitle, fasticHistoryViewHolder.binding.caption, fasticHistoryViewHolder.binding.icon).forEach { it.visibility = View.VISIBLE }
                val binding = fasticHistoryViewHolder.binding
                val startDate = DateUtils.fromUtc(fast.startDateUTC)
                val adapter = fasticHistoryViewHolder.adapter
                val user = adapter.extra as User
                val language = user.language
                val context = adapter.context as Context
                // The locale and format are used only by the else branch, which runs only if the
                // calendar gives a month outside 0 to 11.
                val locale = if (language == "EN") Locale.ENGLISH else Locale.ROOT
                val format: DateFormat = SimpleDateFormat("LLL d", locale)
                val calendar = Calendar.getInstance()
                calendar.time = startDate
                val month = calendar.get(Calendar.MONTH)
                val day = calendar.get(Calendar.DAY_OF_MONTH)
                val dayName = DateUtils.dayOfWeekName(calendar.get(Calendar.DAY_OF_WEEK), context)
                // Calendar months count from 0, so 2 is March: a fast on Monday the 3rd shows
                // "Monday 3, March" in English and, with dayName "Lunes", "3 Marzo Lunes" in any
                // other language.
                val dateText = when (month) {
                    0 -> if (language == "EN") "$dayName $day, January" else "$day Enero $dayName"
                    1 -> if (language == "EN") "$dayName $day, February" else "$day Febrero $dayName"
                    2 -> if (language == "EN") "$dayName $day, March" else "$day Marzo $dayName"
                    3 -> if (language == "EN") "$dayName $day, April" else "$day Abril $dayName"
                    4 -> if (language == "EN") "$dayName $day, May" else "$day Mayo $dayName"
                    5 -> if (language == "EN") "$dayName $day, June" else "$day Junio $dayName"
                    6 -> if (language == "EN") "$dayName $day, July" else "$day Julio $dayName"
                    7 -> if (language == "EN") "$dayName $day, August" else "$day Agosto $dayName"
                    8 -> if (language == "EN") "$dayName $day, September" else "$day Septiembre $dayName"
                    9 -> if (language == "EN") "$dayName $day, October" else "$day Octubre $dayName"
                    10 -> if (language == "EN") "$dayName $day, November" else "$day Noviembre $dayName"
                    11 -> if (language == "EN") "$dayName $day, December" else "$day Diciembre $dayName"
                    else -> format.format(startDate)
                }
                binding.title.text = capitalize(dateText)

                val startTime = DateUtils.formatHour(context, user.language, DateUtils.fromUtc(fast.startDateUTC))
                // The end time comes from finishDateUTC when the fast was finished, falling back
                // to endDateUTC if that formatting gives null; an unfinished fast shows its
                // endDateUTC.
                val finishDateUTC = fast.finishDateUTC
                var endTime: String?
                if (finishDateUTC != null) {
                    endTime = DateUtils.formatHour(context, user.language, DateUtils.fromUtc(finishDateUTC))
                    if (endTime == null) {
                        endTime = DateUtils.formatHour(context, user.language, DateUtils.fromUtc(fast.endDateUTC))
                    }
                } else {
                    endTime = DateUtils.formatHour(context, user.language, DateUtils.fromUtc(fast.endDateUTC))
                }
                // The subtitle joins the two times with a string resource read by its raw id.
                binding.subtitle.text = "$startTime ${context.getString(2132088301)} $endTime"

                val fetchTotalHours = fast.fetchTotalHours()
                val fetchObjectiveHours = fast.fetchObjectiveHours()
                // E.g. 14 hours and 5 minutes gives "14 h 05 m", 14 and 30 gives "14 h 30 m", and
                // 14 and 0 gives just "14 h"; the padding zero is added in front of the second
                // value as it prints.
                val hoursAndMinutes = fast.fethHoursAndMinutes()
                val minutes = hoursAndMinutes.second.toInt()
                if (minutes != 0) {
                    val minutesText =
                        if (minutes < 10) "0${hoursAndMinutes.second}" else minutes.toString()
                    binding.caption.text = "${hoursAndMinutes.first} h $minutesText m"
                } else {
                    binding.caption.text = "${hoursAndMinutes.first} h"
                }
                // The status icon shows when the fast reached its goal, including a tie, e.g. 16
                // total hours against 16 objective hours.
                setVisibleOrGone(binding.statusIcon, fetchTotalHours >= fetchObjectiveHours)
                // A click on the icon goes to ClickHandler with this holder and the fast.
                binding.icon.setOnClickListener(ClickHandler(0, fasticHistoryViewHolder, fast))
            }


            1 -> {
                val subtitleHolder = holder as SubtitleHolder
                val title = (this.items as ArrayList<*>)[position] as String
                // Title, subtitle and image come from the same index of the three parallel lists
                // filled in mode 1.
                val subtitle = (this.callback as ArrayList<*>)[position] as String
                val image = (this.extra as ArrayList<*>)[position] as String

                // The holder keeps the subtitle and image source, and the lines below read them
                // back from it.
                subtitleHolder.subTitle = subtitle
                subtitleHolder.image = image

                (subtitleHolder.binding.title as TextView).text = title


                if (subtitleHolder.subTitle.isNotEmpty()) {
                    (subtitleHolder.binding.subtitle as TextView).text = subtitleHolder.subTitle
                } else {
                    (subtitleHolder.binding.subtitle as TextView).visibility = View.GONE
                }

                val btnContex = subtitleHolder.adapter.context as Context

                // panda_lift is shown only when Glide fails to load the image source; a loaded
                // image is cropped to a circle.
                val defaultImage: Drawable? =
                    ContextCompat.getDrawable(btnContex, R.drawable.panda_lift)

                Glide.with(btnContex).load(subtitleHolder.image)
                    .error(defaultImage).circleCrop().into(subtitleHolder.binding.image as ImageView)

            }

            2 -> {
                // Row type 0 is a CompareFood, type 1 the blank first row and type 2 the closing
                // "addFood" row, as getItemViewType assigns them.
                when (holder.itemViewType) {
                    0 -> {
                        val compareHolder: CompareFoodRowViewHolder = holder as CompareFoodRowViewHolder
                        val compareFood = (this.items as ArrayList<*>)[position] as CompareFood
                        val mealItem = compareFood.mealItem
                        val isFood = (mealItem is Food)
                        val binding = compareHolder.binding
                        val context = compareHolder.userHolder.context as Context
                        if (isFood) {
                            val value = mealItem as Food
                            // The brand is shown only if it is non-empty and, lowercased, is none
                            // of "genérico", "generic" or "generico"; the text is set either way.
                            setVisibleOrGone(
                                binding.second,
                                value.brand.length > 0 &&
                                    value.brand.lowercase(Locale.ROOT) != "genérico" &&
                                    value.brand.lowercase(Locale.ROOT) != "generic" &&
                                    value.brand.lowercase(Locale.ROOT) != "generico"
                            )

                            binding.second.text = (mealItem as Food).brand

                            // A non-empty selectedCokkingState wins over cookingState; only "Raw"
                            // and "Boiled" give a label, anything else gives "" and hides the
                            // view. In English the state word comes first, e.g. "(" + uncooked + "
                            // " + cooked_active + ")", and other languages swap the two words.
                            val cooked = if ((value.selectedCokkingState.length == 0)) {
                                if (value.cookingState == "Raw") {
                                    "(" + (
                                            if (compareHolder.isEnglishLanguage) context.getString(
                                                R.string.uncooked
                                            ) else context.getString(R.string.cooked_active)
                                            ) + " " + (if (compareHolder.isEnglishLanguage) context.getString(
                                        R.string.cooked_active
                                    ) else context.getString(
                                        R.string.uncooked
                                    )) + ")"
                                } else if (value.cookingState == "Boiled") {
                                    "(" + (
                                            if (compareHolder.isEnglishLanguage) context.getString(
                                                R.string.boiled
                                            ) else context.getString(R.string.cooked_active)
                                            ) + " " + (if (compareHolder.isEnglishLanguage) context.getString(
                                        R.string.cooked_active
                                    ) else context.getString(
                                        R.string.boiled
                                    )) + ")"
                                } else ""
                            } else {
                                if (value.selectedCokkingState == "Raw") {
                                    "(" + (
                                            if (compareHolder.isEnglishLanguage) context.getString(
                                                R.string.uncooked
                                            ) else context.getString(R.string.cooked_active)
                                            ) + " " + (if (compareHolder.isEnglishLanguage) context.getString(
                                        R.string.cooked_active
                                    ) else context.getString(
                                        R.string.uncooked
                                    )) + ")"
                                } else if (value.selectedCokkingState == "Boiled") {
                                    "(" + (
                                            if (compareHolder.isEnglishLanguage) context.getString(
                                                R.string.boiled
                                            ) else context.getString(R.string.cooked_active)
                                            ) + " " + (if (compareHolder.isEnglishLanguage) context.getString(
                                        R.string.cooked_active
                                    ) else context.getString(
                                        R.string.boiled
                                    )) + ")"
                                } else {
                                    ""
                                }
                            }
                            setVisibleOrGone(binding.third, cooked.length > 0)
                            binding.third.text = cooked
                        } else if (mealItem is Recipe) {
                            // A Recipe has no brand or cooking state, so both lines are hidden.
                            setVisibleOrGone(binding.second, false)
                            setVisibleOrGone(binding.third, false)
                        }


                        // The nutrition facts line is built from the item's name and underlined
                        // over its whole length; its click goes to ClickHandler with the holder
                        // and the meal item.
                        val spannableString = SpannableString(
                            context.getString(
                                R.string.nutrition_facts_compare,
                                mealItem.name
                            )
                        )
                        spannableString.setSpan(
                            UnderlineSpan(),
                            0,
                            spannableString.length,
                            0
                        )
                        binding.fourth.setText(spannableString)
                        binding.fourth.setOnClickListener(
                            ClickHandler(
                                5,
                                compareHolder,
                                mealItem
                            )
                        )
                        // A click anywhere else on the row goes through ClickDispatcher with this
                        // holder.
                        binding.root.setOnClickListener(ClickDispatcher(compareHolder, 8))
                    }
                    1 -> {
                        // The blank first row has nothing to bind apart from the cast.
                        val addFoodHolder = holder as AddFoodHolder
                    }
                    2 -> {
                        var handler = holder as CompareFoodItemViewHolder
                        val holderRootLayout = handler.binding.root
                        // The closing "addFood" row's whole root view reacts to a click through
                        // ClickDispatcher.
                        holderRootLayout.setOnClickListener(ClickDispatcher(handler, 7))
                    }
                }
            }

            3 -> {
                // Only type 1 rows are bound here; a HelperViewHolder row (type 2) keeps what its
                // holder showed before.
                when ((holder.itemViewType)) {
                    1 -> {
                        val mealItemViewHolder = holder as MealItemHolder
                        val item = (this.items as AsyncListDiffer<*>).currentList[position]
                        val food = (item as MealItemViewHolder).mealItem
                        // The holder keeps the item, so its listener can act on whichever item the
                        // holder shows now.
                        mealItemViewHolder.mealItem = food
                        val binding = mealItemViewHolder.binding
                        val context = mealItemViewHolder.adapter.context as Context

                        val multiText = binding.caption
                        val multiText2 = binding.subtitle
                        val checkText = binding.title
                        val enumImage = binding.icon

                        if (food is Food) {

                            // A food with an empty brand hides the brand line; its name gets one
                            // line, while a recipe's name gets two.
                            setVisibleOrGone(multiText2, food.brand.length > 0)
                            multiText.maxLines = 1
                            multiText.text = food.name
                            multiText2.text = food.brand
                            setVisibleOrGone(checkText, true)
                            setVisibleOrGone(binding.statusIcon, false)
                            checkText.text = context.getString(food.fetchNameResourceCategoryV2())


                            // isVerified is compared with true, so null counts as not verified: a
                            // food that is not a favorite gets verified_icon_pink or ic_edit_field
                            // after its name, and a favorite gets no icon.
                            if (!food.isFavorite) {
                                if (food.isVerified == true) {

                                    multiText.setCompoundDrawablesWithIntrinsicBounds(
                                        0,
                                        0,
                                        R.drawable.verified_icon_pink,
                                        0
                                    )
                                } else {
                                    multiText.setCompoundDrawablesWithIntrinsicBounds(
                                        0,
                                        0,
                                        R.drawable.ic_edit_field,
                                        0
                                    )
                                }
                            } else {
                                multiText.setCompoundDrawables(null, null, null, null)
                            }

                            val enumImageId = food.fetchIconResourceCategoryV2(context)

                            enumImage.setImageResource(enumImageId)
                        } else if (food is Recipe) {
                            println("isRecipe ")
                            println("category $")

                            setVisibleOrGone(multiText2, false)
                            multiText.maxLines = 2
                            multiText.text = food.name
                            // A recipe always gets the verified icon first, and the favorite check
                            // below takes it off again.
                            binding.caption.setCompoundDrawablesWithIntrinsicBounds(
                                0,
                                0,
                                R.drawable.verified_icon_pink,
                                0
                            )

                            // A recipe's category line always reads the recipe string, while a
                            // food reads the name of its own category.
                            val title = context.getString(R.string.recipe)
                            binding.title.text = title

                            if (food.isFavorite) {
                                binding.caption.setCompoundDrawables(null, null, null, null)
                            }
                            val enumImageId = food.fetchIconCategoryResourceName()
                            enumImage.setImageResource(enumImageId)

                        }

                    }
                }
            }

            4 -> {
                val sectionHolder = holder as SectionHolder
                // A disabled row gets zero-by-zero layout params, so it takes no space while every
                // position still lines up with the titles and icons arrays.
                if (isItemEnabled(position)) {
                    sectionHolder.itemView.layoutParams = RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                } else {
                    sectionHolder.itemView.layoutParams = RecyclerView.LayoutParams(0, 0)
                }
                sectionHolder.mainText.text = (this.context as Array<String>)[position]
                val subText = (this.callback as Array<String?>)[position]
                // A null entry in callback hides the sub text; the array starts as all nulls in
                // mode 4.
                if (subText == null) {
                    sectionHolder.subText.visibility = View.GONE
                } else {
                    sectionHolder.subText.text = subText
                }
                // A null icon hides the icon view; otherwise the drawable at the same index is
                // shown.
                val drawable = (this.extra as Array<Drawable?>)[position]
                if (drawable == null) {
                    sectionHolder.icon.visibility = View.GONE
                } else {
                    sectionHolder.icon.setImageDrawable(drawable)
                }
            }
        }
    }

    override
    fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The mode picks the layout; the viewType parameter is the row type from getItemViewType
        // and matters only in modes 2 and 3.
        when (this.viewType) {
            5 -> {
                val inflater = LayoutInflater.from(this.context as Context)
                // The layout is inflated without a parent, so any layout params on its root in the
                // XML are not applied.
                val viewHolder = inflater.inflate(R.layout.exercise_result_menu, null, false)

                // missingId always holds the id being looked up, so the exception below names the
                // first view that was not found.
                var missingId = R.id.id_preview
                val imageView = viewHolder.findViewById<ImageView>(missingId)
                if (imageView != null) {
                    missingId = R.id.id_action_add
                    val imageView2 = viewHolder.findViewById<TextView>(missingId)
                    if (imageView2 != null) {
                        missingId = R.id.id_action
                        val mcvWarning = viewHolder.findViewById<TextView>(missingId)
                        if (mcvWarning != null) {
                            missingId = R.id.id_security
                            val id_red = viewHolder.findViewById<TextView>(missingId)
                            if (id_red != null) {
                                // The exercise row reuses the compare row's binding type, with its
                                // five views filled in this order.
                                val exerciseBinding = ItemCompareBinding(viewHolder as ConstraintLayout, imageView, imageView2, mcvWarning, id_red)

                                return ExerciseHolder(this, exerciseBinding)
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + viewHolder.resources.getResourceName(missingId))

            }
            3 -> {
                val context = this.context as Context
                val item = callback as MealItemListener
                var viewHolder: MealItemHolder

                // Both branches build the same holder from the same layout, so every row type in
                // mode 3 gets a MealItemHolder.
                when {
                    viewType == 1 -> {
                        val binding = TextImageBinding.inflate(LayoutInflater.from(context), parent)
                        viewHolder = MealItemHolder(this, binding, item)
                    }
                    else -> {
                        val binding = TextImageBinding.inflate(LayoutInflater.from(context), parent)
                        viewHolder = MealItemHolder(this, binding, item)
                    }
                }
                return viewHolder
            }



            4 -> {
                // The inflater comes from the recycler's context, because in this mode
                // this.context holds the titles array.
                val arrayRecycler = this.items as ExpandableRecycler
                val inflater = LayoutInflater.from(arrayRecycler.context)
                val view = inflater.inflate(R.layout.item_preference, parent, false)
                return SectionHolder(arrayRecycler, view)
            }

            1 -> {
                val context = this.context as Context
                val inflater = LayoutInflater.from(context)
                val view = inflater.inflate(R.layout.fragment_subtitle_dialog, parent, false)

                var missingId = R.id.image
                val imageView = view.findViewById<ImageView>(missingId)
                if (imageView != null) {
                    missingId = R.id.subtitle
                    val textView = view.findViewById<TextView>(missingId)
                    if (textView != null) {
                        missingId = R.id.title
                        val textView2 = view.findViewById<TextView>(missingId)
                        if (textView2 != null) {
                            val ageDialogBinding =
                                AgeDialogBinding(view as ConstraintLayout, imageView, textView, textView2)
                            return SubtitleHolder(this, ageDialogBinding)
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))

            }

            2 -> {
                val context = this.context as Context

                // Type 1 (the blank row) and any unknown type get an AddFoodHolder, type 0 a
                // CompareFoodRowViewHolder, and type 2, the "addFood" row, the progress layout in
                // a CompareFoodItemViewHolder.
                when (viewType) {
                    1 -> {
                        val binding = RootConstraintBinding.inflate(LayoutInflater.from(context), parent, false)
                        return AddFoodHolder(binding.rootLayout)
                    }
                    0 -> {
                        val item = callback as CompareFoodFragment
                        val inflater = LayoutInflater.from(context)
                        val view = inflater.inflate(R.layout.item_compare, parent, false)

                        // The variable holds the id being looked up, so the exception below names
                        // the first of first, second, third or badge that is missing.
                        var mcvTextImageSearched1 = R.id.first
                        var imageView: TextView? = view.findViewById(mcvTextImageSearched1)
                        if (imageView != null) {
                            mcvTextImageSearched1 = R.id.second
                            var textView: TextView? = view.findViewById(mcvTextImageSearched1)
                            if (textView != null) {
                                mcvTextImageSearched1 = R.id.third
                                var textView1 = view.findViewById<TextView?>(mcvTextImageSearched1)
                                if (textView1 != null) {
                                    mcvTextImageSearched1 = R.id.badge
                                    var imageView1 = view.findViewById<TextView?>(mcvTextImageSearched1)
                                    if (imageView1 != null) {
                                        val binding = ItemCompareBinding(view as ConstraintLayout, imageView, textView, textView1, imageView1)
                                        return CompareFoodRowViewHolder(this, binding, item)
                                    }

                                }
                            }
                        }
                        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(mcvTextImageSearched1))
                    }

                    2 -> {
                        val item = callback as CompareFoodFragment
                        val inflater = LayoutInflater.from(context)
                        val view = inflater.inflate(R.layout.item_progress, parent, false)

                        val rootView = view
                        if (rootView == null) {
                            throw NullPointerException("rootView")
                        }
                        val binding = ConstraintRootBinding(rootView as ConstraintLayout)
                        return CompareFoodItemViewHolder(binding, item)
                    }
                    else -> {
                        val binding = RootConstraintBinding.inflate(LayoutInflater.from(context), parent, false)
                        return AddFoodHolder(binding.rootLayout)
                    }
                }
            }
            else -> {
                // This branch serves mode 0: it builds the six-view TextImageBinding that
                // bindDateCard and the fast rows use, and throws with the name of the first id it
                // cannot find.
                val context = this.context as Context
                val inflater = LayoutInflater.from(context)
                val view = inflater.inflate(2131624467, parent, false)

                var missingId = 2131428504
                if (view.findViewById<ConstraintLayout>(missingId) != null) {
                    missingId = 2131428871
                    val textView = view.findViewById<TextView>(missingId)
                    if (textView != null) {
                        missingId = 2131428872
                        val imageView = view.findViewById<ImageView>(missingId)
                        if (imageView != null) {
                            missingId = 2131428874
                            val textView2 = view.findViewById<TextView>(missingId)
                            if (textView2 != null) {
                                missingId = 2131429145
                                val textView3 = view.findViewById<TextView>(missingId)
                                if (textView3 != null) {
                                    missingId = 2131429146
                                    val imageView2 = view.findViewById<ImageView>(missingId)
                                    if (imageView2 != null) {
                                        val itemFastDialogBinding =
                                            TextImageBinding(
                                                view as ConstraintLayout, textView, imageView,
                                                textView2, textView3, imageView2
                                            )

                                        return FasticHistoryViewHolder(this, itemFastDialogBinding, callback as FasticHistoryFragment)
                                    }
                                }
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))

            }


        }
    }


}
