/*
 * Renders a shopping list whose entries are either ShoppingListItem rows or marker strings
 * ("header", "header_title", "empty_state", "spacer"), and any other entry is treated as a
 * category title. getItemViewType maps each entry to a ViewType ordinal. onCreateViewHolder builds
 * the matching holder and hands most holders this adapter. onBindViewHolder then reads items,
 * user, context, preferences and fragment back through that adapter reference. setUser and
 * refreshHeader redraw only the header entry, which is the one view that reads the user's dates.
 */
package app.shopping

import app.ui.binding.CategoryTitleBinding
import app.meal.FirestoreIdHolder
import app.notifications4.setVisibleOrGone
import app.notifications4.setDebouncedClickListener
import app.notifications4.toTitleCase
import app.notifications4.formatDayMonthYear
import createfood.AdapterClickCallback
import app.database.coroutines.ClickActionListener as CheckBoxClickListener
import app.shopping.ShoppingRowViewHolder as ShoppingListAdapter
import app.shopping.ShoppingClickListener as HeaderClickCallback
import providers.LazyInitializer
import ui2.ShoppingListHeaderBinding as ItemBinding
import draleto.domain.coach.ObvaBexViewModel
import draleto.domain.coach.obvaBex
import ui.shoppinglist.PurchasedListener
import com.bumptech.glide.Glide
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.databinding.ItemEmptyMealListBinding
import com.dalrivo.technologies.Draleto.databinding.ItemSpaceRvBinding
import com.dalrivo.technologies.Draleto.databinding.LayoutTitleShoppingListBinding
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.shoppingList.dataclass.ShoppingListItem
import app.migrations.AppPreferences
import app.uihelpers.UpdateDescriptionBinding
import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import java.util.Calendar

/**
 * items is kept by reference and read at bind time, so the caller must call the matching notify
 * method after changing it. isEditable only picks which reset-mode label the header shows.
 */
class ShoppingListAdapter2(
    private val context: Context, private val items: ArrayList<Any>,
    private var user: User, val callbackIsPurchased: PurchasedListener, private val listener: ItemClickListener,
    private val fragment: Fragment,
    private val sharedPreferences: AppPreferences,
    private val obvaBexViewModel: ObvaBexViewModel,
    private val isEditable: Boolean
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Kotlin's lazy computes this once, on first read, and caches it for the life of the adapter.
     * Rows pass it to the item as isImperialMassVolume when building their description.
     */
    private val lazyFlag: Boolean by lazy(LazyInitializer(this, 25))

    /**
     * Refresca el item "header" de la lista.
     */
    fun refreshHeader() {
        // indexOfFirst gives -1 when no "header" marker exists, so nothing is notified then. Only
        // the first marker is refreshed.
        val headerIndex = items.indexOfFirst { it is String && it == "header" }
        if (headerIndex != -1) {
            notifyItemChanged(headerIndex)
        }
    }

    /**
     * Replaces the user and rebinds the header, since the header binding reads the user's
     * shopping-list dates, country and userID. Row bindings don't read user, so rows are not
     * redrawn here.
     */
    fun setUser(user: User) {
        this.user = user
        val headerIndex = items.indexOfFirst { it is String && it == "header" }
        if (headerIndex != -1) {
            notifyItemChanged(headerIndex)
        }

    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Checks run in order. A ShoppingListItem wins first, then the exact marker strings. Anything
     * else falls to CATEGORY; for example "Frutas" becomes a category title.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            items[position] is ShoppingListItem -> ViewType.ROW.ordinal
            items[position] is String && items[position] == "header" -> ViewType.HEADER.ordinal
            items[position] is String && items[position] == "header_title" -> ViewType.HEADER_TITLE.ordinal
            items[position] is String && items[position] == "empty_state" -> ViewType.EMPTY_STATE.ordinal
            items[position] is String && items[position] == "spacer" -> ViewType.SPACE.ordinal
            else -> ViewType.CATEGORY.ordinal // fallback
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        when (holder.itemViewType) {

            ViewType.CATEGORY.ordinal -> {
                val viewHolder = holder as CategoryViewHolder
                val title = items[position] as String

                // Reads the entry just before this one, so a category entry must not sit at index
                // 0. The divider shows only when a row precedes it, which separates a category
                // from the rows of the one above.
                viewHolder.binding.divider.setVisibleOrGone(
                    viewHolder.adapter.items[viewHolder.bindingAdapterPosition - 1] is ShoppingListItem
                )
                viewHolder.binding.titleText.text = title
            }

            ViewType.ROW.ordinal -> {
                val viewHolder = holder as ShoppingListAdapter
                val item = items[position] as ShoppingListItem
                val binding = viewHolder.binding
                val adapter = viewHolder.adapter

                // The icon is hidden when the previous entry is a String (a category or marker),
                // so it shows only on rows that follow another row. For example, in ["Frutas",
                // apple, pear], apple hides it and pear shows it. As with categories, this needs
                // position ≥ 1.
                binding.selectIcon.setVisibleOrGone(adapter.items[position - 1] !is String)

                // A null tropicalizedName makes let return null, and the name text ends up empty.
                // An empty one falls back to item.name, and any other value is used as is. For
                // example, "" with name "Apple" shows "Apple".
                val tropicalizedMealName = item.tropicalizedName?.let {
                    if (it.isEmpty()) item.name else item.tropicalizedName
                }
                binding.nameText.text = tropicalizedMealName
                Log.d("mealItemName", item.name.toString())
                Log.d("mealItemTropicalized", item.tropicalizedName.toString())
                // The item builds its own text from its total size, its selected serving's unit
                // and the adapter's cached lazyFlag.
                val mealDescripValue =
                    item.fetchShoppingListDescrip(
                        portion = item.totalSizeDescrip,
                        unitType = item.selectedServing.unit,
                        isImperialMassVolume = adapter.lazyFlag,
                        context = adapter.context
                    )

                binding.descriptionText.text = mealDescripValue

                val context = adapter.context
                context.packageName
                println("shoppingCategory ${item.category}")
                println("shoppingCategory ${item.name}")

                // The regex accepts only all-digit ids: "123" matches, while "12a" and "" don't. A
                // matching id takes its icon from FirestoreIdHolder.map through Glide. Every other
                // id, including null, uses the item's category icon resource.
                val id = item.firestoreId

                // Los ids numéricos tienen un icono propio; el resto usa el icono de la categoría
                if (id != null && Regex("^\\d+$").matches(id)) {
                    val resId = FirestoreIdHolder.map[id]?.iconResId
                    Glide.with(context).load(resId).into(binding.iconImage)
                } else {
                    binding.iconImage.setImageResource(item.fetchIconResourceCategoryV2(context))
                }

                val checkboxValue = item.isPurchased
                // The checked state is set from isPurchased on every bind, because holders are
                // recycled and would otherwise keep a previous row's state.
                binding.checkBox.isChecked = checkboxValue

                // setOnClickListener replaces the listener left by an earlier bind, so the click
                // always acts on the item bound now.
                binding.checkBox.setOnClickListener(CheckBoxClickListener(item, viewHolder, adapter, 2))

            }

            ViewType.HEADER.ordinal -> {
                val viewHolder = holder as ShoppingItemViewHolder
                val adapter = viewHolder.adapter

                // The loop stops at the first ShoppingListItem found, so the result is true as
                // soon as the list has any row. The banner then shows only if this is true and the
                // SHOW_BANNER_RAW_WEIGHT_SHOPPING_LIST preference is on; it counts as on while
                // unset, because of the true default.
                var hasShoppingList = false
                if (adapter.items.isNotEmpty()) {
                    loop@ for (entry in adapter.items) {
                        when (entry) {
                            is ShoppingListItem -> {
                                hasShoppingList = true
                                break@loop // Stop at first ShoppingListItem
                            }
                        }
                    }

                }
                viewHolder.binding.bannerLayout.setVisibleOrGone(
                    adapter.sharedPreferences.preferences.getBoolean(
                        "SHOW_BANNER_RAW_WEIGHT_SHOPPING_LIST",
                        true
                    ) && hasShoppingList
                )


                val defaultStartDate = Calendar.getInstance()
                val defaultEndDate = Calendar.getInstance()
                defaultEndDate.add(Calendar.DAY_OF_MONTH, 7)

                // Both dates come from the user's shopping list. They are formatted for the user's
                // country and title-cased before being shown.
                val startDate = adapter.user.shoppingList.startDate
                val endDate = adapter.user.shoppingList.endDate
                val country = adapter.user.country
                val context = adapter.context
                val formattedStartDate =
                    formatDayMonthYear(context, country, startDate).toTitleCase()
                defaultStartDate.time = startDate

                val formattedEndDate =
                    formatDayMonthYear(context, country, endDate).toTitleCase()
                defaultEndDate.time = endDate

                // Set values
                viewHolder.binding.startDateText.setText(formattedStartDate)
                viewHolder.binding.endDateText.setText(formattedEndDate)

                // Each of the five header targets gets a 500 ms debounced listener tied to the
                // fragment. The HeaderClickCallback index tells them apart: 0 start date, 1 end
                // date, 2 uncheck all, 3 check all, 4 header icon.
                setDebouncedClickListener(500L, viewHolder.binding.startDateText, adapter.fragment, HeaderClickCallback(viewHolder, 0))
                setDebouncedClickListener(500L,
                    viewHolder.binding.endDateText,
                    adapter.fragment,
                    HeaderClickCallback(viewHolder, 1)
                )
                setDebouncedClickListener(500L,
                    viewHolder.binding.uncheckAllLayout,
                    adapter.fragment,
                    HeaderClickCallback(viewHolder, 2)
                )

                setDebouncedClickListener(500L,
                    viewHolder.binding.checkAllLayout,
                    adapter.fragment,
                    HeaderClickCallback(viewHolder, 3)
                )

                setDebouncedClickListener(500L,
                    viewHolder.binding.headerIcon,
                    adapter.fragment,
                    HeaderClickCallback(viewHolder, 4)
                )
                // The sync row shows only when the ViewModel currently holds a value and the
                // member found for this userID has syncShoppingList set to true. A missing value
                // or a missing member hides it.
                val obvaBex = adapter.obvaBexViewModel.obvaBex.value

                if (obvaBex != null) {
                    val isSyncActive = obvaBex.fetchCurrentMember(adapter.user.userID)?.syncShoppingList == true
                    viewHolder.binding.syncLayout.setVisibleOrGone(isSyncActive)
                } else {
                    viewHolder.binding.syncLayout.setVisibleOrGone(false)
                }

                // Editable lists show the manual-reset label; other lists show the daily-reset
                // label.
                val shoppingListText =
                    if (adapter.isEditable)
                        adapter.context.getString(R.string.label_lista_compras_reinicio_manual)
                    else
                        adapter.context.getString(R.string.label_lista_compras_reinicio_diario)

                viewHolder.binding.resetModeText.text = shoppingListText

                val prime = adapter.context.getString(R.string.label_solo_prime)

                // Styles the first occurrence of the prime label inside the reset text; if the
                // label is absent, the text stays plain.
                var spannable: SpannableString = SpannableString(viewHolder.binding.resetModeText.text)
                var index = viewHolder.binding.resetModeText.text.indexOf(prime)
                if (index != -1) {
                    val end = index + prime.length
                    spannable.setSpan(UnderlineSpan(), index, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    viewHolder.binding.resetModeText.text = spannable
                }

                // The second SpannableString is built from text that already carries the
                // underline. A SpannableString copies spans from a Spanned source, so the same
                // range ends up both underlined and bold.
                spannable = SpannableString(viewHolder.binding.resetModeText.text)
                index = viewHolder.binding.resetModeText.text.indexOf(prime)
                if (index != -1) {
                    val end = index + prime.length
                    spannable.setSpan(StyleSpan(Typeface.BOLD), index, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    viewHolder.binding.resetModeText.text = spannable
                }

                // The sync row's debounced click goes to AdapterClickCallback with this adapter
                // and code 17.
                setDebouncedClickListener(500L, viewHolder.binding.syncLayout, adapter.fragment, AdapterClickCallback(adapter, 17))


            }

            // Title, empty-state and spacer holders show fixed layouts. Their branches only cast
            // the holder and bind no data.
            ViewType.HEADER_TITLE.ordinal -> {
                holder as ShoppingListTitleViewHolder
            }

            ViewType.EMPTY_STATE.ordinal -> {
                holder as ShoppingListEmptyViewHolder
            }

            ViewType.SPACE.ordinal -> {
                // Espaciador - no necesita bindeo de texto
                holder as ShoppingListSpaceViewHolder
            }
        }

    }

    /**
     * Layouts are inflated with the parent for layout params but not attached, because
     * RecyclerView attaches the views itself. Category and row holders get this adapter, and the
     * header holder also gets the item click listener. Any unknown viewType falls back to a
     * category holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        return when (viewType) {
            ViewType.CATEGORY.ordinal -> {
                CategoryViewHolder(
                    this,
                    CategoryTitleBinding.inflate(inflater, parent, false)
                )
            }

            ViewType.ROW.ordinal -> {
                ShoppingListAdapter(
                    this,
                    UpdateDescriptionBinding.inflate(inflater, parent, false)
                )
            }

            ViewType.HEADER.ordinal -> {
                ShoppingItemViewHolder(
                    this,
                    ItemBinding.inflate(inflater, parent, false),
                    listener
                )
            }

            ViewType.HEADER_TITLE.ordinal -> {
                ShoppingListTitleViewHolder(
                    LayoutTitleShoppingListBinding.inflate(inflater, parent, false).root
                )
            }

            ViewType.EMPTY_STATE.ordinal -> {
                ShoppingListEmptyViewHolder(
                    ItemEmptyMealListBinding.inflate(inflater, parent, false).root
                )
            }

            ViewType.SPACE.ordinal -> {
                ShoppingListSpaceViewHolder(
                    ItemSpaceRvBinding.inflate(inflater, parent, false).root
                )
            }

            else -> CategoryViewHolder(
                this,
                CategoryTitleBinding.inflate(inflater, parent, false)
            )
        }
    }


    /** The user whose dates and units the rows are drawn with ([setUser] replaces it). */
    val shownUser: User get() = user
}
