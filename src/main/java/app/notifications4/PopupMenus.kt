package app.notifications4

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.Switch
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.PopupMenuItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.PopupMenuSwitchItem

// The app's popup menus: a card of rows under (or above) the tapped view. A row's tap runs through
// PopupMenuItemClickListener (disabled rows only close the menu) and a switch row's change through
// PopupSwitchListener.

private fun menuContainer(context: Context): LinearLayout = LinearLayout(context).apply {
    orientation = LinearLayout.VERTICAL
    setBackgroundColor(Color.WHITE)
    elevation = 8f.dpToPx(context)
    val padding = 8.dpToPxInt()
    setPadding(0, padding, 0, padding)
}

private fun rowText(context: Context, title: String, drawable: Int, enabled: Boolean, titleColor: Int?): TextView =
    TextView(context).apply {
        text = title
        textSize = 15f
        setTextColor(titleColor ?: Color.rgb(33, 33, 33))
        gravity = Gravity.CENTER_VERTICAL
        minHeight = 44.dpToPxInt()
        setPadding(16.dpToPxInt(), 0, 16.dpToPxInt(), 0)
        if (drawable != -1 && drawable != 0) {
            setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, 0, 0, 0)
            compoundDrawablePadding = 12.dpToPxInt()
        }
        isEnabled = enabled
        alpha = if (enabled) 1f else 0.4f
    }

private fun divider(context: Context): View = View(context).apply {
    setBackgroundColor(Color.rgb(224, 224, 224))
    layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1.dpToPxInt())
}

private fun showMenu(container: LinearLayout, anchor: View, gravity: Int, marginDp: Int?): PopupWindow {
    val popup = PopupWindow(container, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
    popup.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    popup.isOutsideTouchable = true
    popup.elevation = container.elevation
    val xOff = marginDp?.dpToPxInt() ?: 0
    if (gravity == Gravity.TOP) {
        container.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        popup.showAsDropDown(anchor, xOff, -(anchor.height + container.measuredHeight))
    } else {
        popup.showAsDropDown(anchor, xOff, 0)
    }
    return popup
}

private fun Fragment.fillRows(container: LinearLayout, context: Context, items: List<PopupMenuItem>, dividers: Boolean, popup: () -> PopupWindow?) {
    items.forEachIndexed { index, item ->
        if (index > 0 && (dividers || item.showDivider == true)) container.addView(divider(context))
        val row = rowText(context, item.title, item.drawable, item.isEnabled, item.titleColor)
        row.setOnClickListener { v -> popup()?.let { PopupMenuItemClickListener(item, this, it, if (dividers) 1 else 0).onClick(v) } }
        container.addView(row)
    }
}

/**
 * Shows [items] in a popup under [anchor], shifted [middleMarginDp] dp to the side when given.
 * [showIncomeAndExpenses] and [showDeleteButton] are the callers' menu options; the rows come from
 * [items] alone.
 */
fun Fragment.showPopupMenu(
    context: Context,
    items: List<PopupMenuItem>,
    anchor: View,
    showIncomeAndExpenses: Boolean = false,
    showDeleteButton: Boolean = false,
    middleMarginDp: Int? = null,
): PopupWindow {
    var window: PopupWindow? = null
    val container = menuContainer(context)
    fillRows(container, context, items, false) { window }
    window = showMenu(container, anchor, Gravity.BOTTOM, middleMarginDp)
    return window
}

@JvmName("showPopupMenuOf")
fun showPopupMenu(
    fragment: Fragment,
    context: Context,
    items: List<PopupMenuItem>,
    anchor: View,
    showIncomeAndExpenses: Boolean = false,
    showDeleteButton: Boolean = false,
    middleMarginDp: Int? = null,
): PopupWindow = fragment.showPopupMenu(context, items, anchor, showIncomeAndExpenses, showDeleteButton, middleMarginDp)

/** [showPopupMenu] with a divider between every two rows, above [anchorView] for Gravity.TOP. */
fun Fragment.showPopupMenuWithDividers(
    context: Context,
    items: List<PopupMenuItem>,
    anchorView: View,
    gravity: Int = Gravity.BOTTOM,
): PopupWindow {
    var window: PopupWindow? = null
    val container = menuContainer(context)
    fillRows(container, context, items, true) { window }
    window = showMenu(container, anchorView, gravity, null)
    return window
}

/** A popup of switch rows under [anchor]; flipping one passes its new state on and keeps the menu open. */
fun Fragment.showSwitchPopupMenu(context: Context, items: List<PopupMenuSwitchItem>, anchor: View): PopupWindow {
    val container = menuContainer(context)
    items.forEach { item ->
        val row = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            setPadding(0, 0, 16.dpToPxInt(), 0)
        }
        row.addView(rowText(context, item.title, -1, item.isEnabled, null), LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        val switch = Switch(context).apply {
            isChecked = item.isChecked
            isEnabled = item.isEnabled
            setOnCheckedChangeListener(PopupSwitchListener(this@showSwitchPopupMenu, item, 0))
        }
        row.addView(switch)
        container.addView(row)
    }
    return showMenu(container, anchor, Gravity.BOTTOM, null)
}

@JvmName("showSwitchPopupMenuOf")
fun showSwitchPopupMenu(fragment: Fragment, context: Context, items: List<PopupMenuSwitchItem>, anchor: View): PopupWindow =
    fragment.showSwitchPopupMenu(context, items, anchor)
