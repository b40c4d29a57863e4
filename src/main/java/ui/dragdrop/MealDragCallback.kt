package ui.dragdrop

import app.servings.TallariaResultsAdapter as ProportionsTextBinding

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.Log

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import app.servings.ItemViewHolder
import app.servings.ProductViewHolder
import app.servings.ServingViewHolder

import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.MealModel
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.AddingMealItemResults
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.FooterResults
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.HeaderMeal
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.HeaderResults
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.RegularItemResults

import kotlin.math.min

class MealDragCallback(
    private val holder: ProportionsTextBinding,
    private val mealsSupplier: () -> List<Any> // Function to get the updated items directly
) : ItemTouchHelper.Callback() {

    private var dragState = ItemTouchHelper.ACTION_STATE_IDLE

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        var dragFlags = 0
        // Only ServingViewHolder rows that are still bound to an adapter position can move; every
        // other row gets 0 and so can be neither dragged nor swiped.
        if (viewHolder is ServingViewHolder &&  viewHolder.bindingAdapterPosition != RecyclerView.NO_POSITION ) {
            // Drag is limited to vertical moves; the second argument sets the swipe directions.
            dragFlags = ItemTouchHelper.Callback.makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0x00000010)

        }
        return dragFlags
    }

    override fun canDropOver(
        recyclerView: RecyclerView,
        current: RecyclerView.ViewHolder, // The item being dragged
        target: RecyclerView.ViewHolder  // The item being dragged over
    ): Boolean {
        val targetPos = target.bindingAdapterPosition

        // Basic checks: Ensure valid positions and items
        if (targetPos == RecyclerView.NO_POSITION) {
            return false
        }
        // The list is read fresh on each hover so that the bounds check below sees the current
        // list.
        val currentItems = mealsSupplier.invoke() // Get current list
        if (targetPos >= currentItems.size) {
            return false
        }

        // --- Rules for Target ---
        if (target is ServingViewHolder) {
            return true
        } else if (target is ItemViewHolder) {
            return true
        } else if (target is ProductViewHolder) {
            // Check if the item *after* the header exists and is not the specific AddingMealItemResults button
            val headerPos = targetPos // Target IS the header for ProductViewHolder
            // A ProductViewHolder row is expected to hold a HeaderMeal; the cast throws if the
            // item at that position is of another type.
            val headerItem = currentItems[headerPos] as HeaderMeal
            val nextItemPos = headerPos + 1

            // Check if next item exists and is the button for THAT meal
            if (nextItemPos < currentItems.size) {
                val nextItem = currentItems[nextItemPos]
                // A header directly followed by its own "+ Add" button is a meal with no items;
                // hovering over that header is refused. For example, with items [HeaderMeal(7),
                // AddingMealItemResults(7)], the header at 0 is blocked.
                val isBlocked = nextItem is AddingMealItemResults && nextItem.mealID == headerItem.mealID
                // Allow hover ONLY if it's NOT blocked
                return !isBlocked
            } else {
                // The header is the last item in the list, so nothing can block it.
                return true
            }
        }


        // Default to false if target type is unknown
        return false
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean
    ) {
        val itemView = viewHolder.itemView
        // Negative dX means the row is being pulled toward the start edge, so the delete
        // background is drawn only for that direction.
        if (dX < 0) {
            val binding = holder
            val icon = ContextCompat.getDrawable(
                binding.fragment.requireContext(),
                R.drawable.ic_delete_swipe
            )!!
            // The background runs from the row's right edge back by the swipe distance, so it
            // widens as the finger moves.
            val background = ColorDrawable(Color.parseColor("#ff0000")) // Red background

            val desiredIconWidthApproximation = icon.intrinsicWidth
            val desiredIconHeightApproximation = icon.intrinsicHeight

            // Calculate vertical position for the icon (centered vertically in the item)
            val iconVerticalMargin = (itemView.height - desiredIconHeightApproximation) / 2
            val iconTop = itemView.top + iconVerticalMargin
            val iconBottom = itemView.bottom - iconVerticalMargin

            // Calculate the left position for the icon
            val iconLeft = itemView.right - iconVerticalMargin - desiredIconWidthApproximation-60

            // Calculate the right position for the icon
            val iconRight = itemView.right - iconVerticalMargin - 90

            // Set the calculated bounds for the background
            background.setBounds(
                itemView.right + dX.toInt(),
                itemView.top,
                itemView.right,
                itemView.bottom-15
            )

            // Set the calculated bounds for the icon, accounting for margins
            icon.setBounds(
                iconLeft,
                iconTop+5,
                iconRight,
                iconBottom-20
            )

            // Draw the background and the icon on the canvas
            background.draw(c)
            icon.draw(c)
        }
        // Call the superclass implementation to handle the default swipe animation
        super.onChildDraw(
            c,
            recyclerView,
            viewHolder,
            dX,
            dY,
            actionState,
            isCurrentlyActive
        )
    }

    override fun onSwiped(
        viewHolder: RecyclerView.ViewHolder,
        direction: Int
    ) {
        // The position is read before any removal, because it goes stale once the list changes.
        val position = viewHolder.bindingAdapterPosition

        if (position != RecyclerView.NO_POSITION && position >= 0) {
            val currentItems = holder.items // Get the list reference from the binding

            // Only handle swipe in the START direction if it's a RegularItemResults
            if (position < currentItems.size && direction == ItemTouchHelper.START) {
                val item = currentItems[position]
                if (item is RegularItemResults) { // Make sure we have the correct data type
                    val fragment = holder.fragment // Get the fragment reference

                    // --- Update Data Source and UI ---
                    // Add the item to the fragment's list of removed items
                    fragment.removedItems.add(item)

                    // Update the Adapter and Items List
                    // Get adapter directly from the fragment
                    val adapter = fragment.adapter
                    if (adapter != null) {
                        // The adapter is notified before its list is mutated. Both calls use the
                        // same index, and they refer to the same row only because the list has not
                        // yet shifted.
                        adapter.notifyItemRemoved(position)
                        adapter.items?.removeAt(position)
                        adapter.refreshHeader()
                    }

                    // Mark changes and refresh full fragment data display (updates totals)
                    fragment.hasChanges = true
                    // hasChanges is set and refreshData() is called even when the adapter is null,
                    // so totals are recomputed either way.
                    fragment.refreshData()
                }
            }
        }
    }

    // onMove is called when dragging to swap items
    override fun onMove(
        recyclerView: RecyclerView,
        sourceViewHolder: RecyclerView.ViewHolder,
        targetViewHolder: RecyclerView.ViewHolder
    ): Boolean {
        // Get indices provided by RecyclerView
        val originalFromPosition = sourceViewHolder.bindingAdapterPosition
        // This is a var because a downward drag shifts the target index by one once the source is
        // removed.
        var targetPositionFromTouchHelper =
            targetViewHolder.bindingAdapterPosition

        // Basic validation of original positions and types
        if (originalFromPosition == RecyclerView.NO_POSITION ||
            targetPositionFromTouchHelper == RecyclerView.NO_POSITION ||
            sourceViewHolder !is ServingViewHolder ||
            !canDropOver(
                recyclerView,
                sourceViewHolder,
                targetViewHolder
            )
        ) {
            return false
        }

        // --- Access and Modify Items Directly ---
        val currentItems = holder.items

        // Validate indices against the actual list
        if (originalFromPosition < 0 || originalFromPosition >= currentItems.size ||
            targetPositionFromTouchHelper < 0 || targetPositionFromTouchHelper >= currentItems.size
        ) {
            Log.e(
                "ItemTouchHelper",
                "onItemMove: Invalid positions: $originalFromPosition -> $targetPositionFromTouchHelper"
            )
            // Returning true lets ItemTouchHelper keep the gesture going while the list stays
            // untouched.
            return true // Return true to indicate interaction, but don't modify
        }

        // Only regular items are moved
        val itemToMove = currentItems[originalFromPosition]
        if (itemToMove !is RegularItemResults) {
            // Non-regular rows are accepted as moved but never reordered, so headers and buttons
            // keep their places.
            return true
        }

        // Extract the item being moved
        currentItems.removeAt(originalFromPosition)

        // --- Determine Target Position and Adjust for Removal --- 
        val finalInsertIndex: Int
        // After the removal the list is one shorter, so the old target index can equal size; in
        // that case no item is read there.
        val targetItem =
            if (targetPositionFromTouchHelper < currentItems.size) currentItems[targetPositionFromTouchHelper] else null

        when {
            // Case 1: Dropped onto a regular item
            targetItem is RegularItemResults -> {

                // --- Adjust target index if dragging downwards ---
                // If we removed an item from *before* the target, the target's index shifts down.
                if (originalFromPosition < targetPositionFromTouchHelper)
                    // For example, dragging from 2 onto 5: once index 2 is removed, the target
                    // item sits at 4, so the item is inserted at 4.
                    targetPositionFromTouchHelper--
                
                finalInsertIndex = targetPositionFromTouchHelper
                Log.d(
                    "onItemMove",
                    "Case 1: Dropped onto RegularItemResults. Target index: $finalInsertIndex"
                )
            }
            // Case 2: Dropped onto the header OR the "+ Add" button for a meal
            else -> {
                // Find the meal the target position belongs to
                val mealID = ProportionsTextBinding.findMealId(
                    currentItems,
                    targetPositionFromTouchHelper
                )

                if (mealID == null) {
                    Log.e(
                        "onItemMove",
                        "Could not determine target meal ID near position $targetPositionFromTouchHelper"
                    )
                    // Put the item back at its original position
                    val safeRecoveryIndex = min(originalFromPosition, currentItems.size)
                    // The source was already removed, so it is put back to keep the list the same
                    // length. min() keeps the index within the shortened list.
                    currentItems.add(safeRecoveryIndex, itemToMove)
                    holder.fragment.adapter?.notifyItemInserted(safeRecoveryIndex)
                    return true
                }

                // Find the start of this meal group (where the HeaderMeal is)
                val headerIndex = currentItems.indexOfFirst { it is HeaderMeal && it.mealID == mealID }

                // Find the index of the "+ Add" button associated with this meal
                var addingButtonIndex = -1
                if (headerIndex != -1) {
                    // The scan starts at the meal's header and stops at the next header or the
                    // footer, so it only finds a button inside this meal's group.
                    for (i in headerIndex until currentItems.size) {
                        val item = currentItems[i]
                        if (item is AddingMealItemResults && item.mealID == mealID) {
                            addingButtonIndex = i
                            break // Found the button for this specific meal
                        }
                        // Stop searching if we encounter the *next* header or the Footer
                        if (item is HeaderMeal && i > headerIndex || item is FooterResults) {
                            break
                        }
                    }
                }

                // Not found inside the meal group: search the whole list
                if (addingButtonIndex == -1) {
                    // This runs only when the button is not in its group or the header is missing.
                    // It falls back to the first matching button anywhere in the list.
                    addingButtonIndex =
                        currentItems.indexOfFirst { it is AddingMealItemResults && it.mealID == mealID }
                }

                if (addingButtonIndex == -1) {
                    Log.e("onItemMove", "Could not find AddingButton for target meal ID $mealID")
                    // Put the item back at its original position
                    val safeRecoveryIndex = min(originalFromPosition, currentItems.size)
                    currentItems.add(safeRecoveryIndex, itemToMove)
                    holder.fragment.adapter?.notifyItemInserted(safeRecoveryIndex)
                    return true
                }

                // Insert BEFORE the "+ Add" button.
                finalInsertIndex = addingButtonIndex
                Log.d(
                    "onItemMove",
                    "Case 2: Dropped onto Header/AddButton. Target index (before AddButton): $finalInsertIndex"
                )
            }
        }


        // Ensure finalInsertIndex is valid for insertion (0 to currentItems.size)
        // After removal, the valid insertion range is 0 to current size (since one item was removed)
        if (finalInsertIndex < 0 || finalInsertIndex > currentItems.size) { // Use '>' to allow insertion at the very end (when size becomes currentItems.size)
            Log.e(
                "ItemTouchHelper",
                "Calculated invalid finalInsertIndex: $finalInsertIndex (List size: ${currentItems.size})"
            )
            // Attempt to recover by putting it back at the original position
            val safeRecoveryIndex = min(originalFromPosition, currentItems.size) // Ensure index is valid on recovery
            currentItems.add(safeRecoveryIndex, itemToMove)
            holder.fragment.adapter?.notifyItemInserted(safeRecoveryIndex) // Notify the re-insertion
            return true // Indicate interaction occurred, even though we reverted
        }

        // --- Insert the item at the calculated final position ---
        currentItems.add(finalInsertIndex, itemToMove)
        
        // --- Determine the correct mealID for the moved item based on its new neighbors ---
        val destinationMealId = ProportionsTextBinding.findMealId(
            currentItems,
            finalInsertIndex // Use the final index of the moved item in the list
        ) ?: itemToMove.mealID

        // Update the moved item's mealID if necessary
        if (itemToMove.mealID != destinationMealId) {
            // Copy the item with the corrected mealID
            val correctedItem = itemToMove.copy(mealID = destinationMealId)
            // Replace the item in the list at its final position
            currentItems[finalInsertIndex] = correctedItem
            // The copied item replaces the list entry, so later lookups find the corrected mealID.
            // itemToMove still holds the old value.
            Log.d("ItemTouchHelper", "Updated moved item's meal ID to ${destinationMealId}")
        }
        // --- End item update ---       

        // Notify the adapter about the actual movement using the indices
        holder.fragment.adapter?.notifyItemMoved(originalFromPosition, finalInsertIndex)
        Log.d(
            "ItemTouchHelper",
            "Notified move from $originalFromPosition to final index $finalInsertIndex"
        )

        return true // Indicate that the move was handled
    }

    override fun clearView(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ) {
        super.clearView(recyclerView, viewHolder)
        // This resets the alpha of a reused view so it is not left faded after an interaction.
        viewHolder.itemView.alpha = 1.0f

        val finalPosition =
            viewHolder.bindingAdapterPosition // Get the final position after drop

        if (finalPosition == RecyclerView.NO_POSITION) {
            Log.w(
                "DragTest",
                "Interaction ended but final position is NO_POSITION"
            )
            // Might happen if view detached. Can't reliably clear.
            return
        }

        // Meal reassignment is done only after a drag. A swipe has already been handled in
        // onSwiped.
        if (dragState == ItemTouchHelper.ACTION_STATE_DRAG) {

            val fragment = holder.fragment
            val itemModified = fragment.adapter?.items?.get(finalPosition)
            if (itemModified is RegularItemResults) {
                val items = fragment.adapter?.items
                if (items != null) {
                    // Walk back from the dropped item to the nearest meal header
                    var index = items.indexOfFirst { it is RegularItemResults && it == itemModified }
                    var mealID: Int? = null
                    while (index > -1) {
                        val candidate = items[index]
                        if (candidate is HeaderMeal) {
                            mealID = candidate.mealID
                            break
                        }
                        // Reaching a HeaderResults before any HeaderMeal means the item is outside
                        // any meal, so mealID stays null and nothing is updated.
                        if (candidate is HeaderResults) {
                            break
                        }
                        index--
                    }

                    mealID?.let { targetMealID ->
                        // --- Add mealUID update here ---
                        fragment.mPlanViewmodel?.dailyRecord?.value?.realRegistrationDate?.let { registrationDate ->
                            itemModified.regularItem?.let { regularItem ->
                                val userId = fragment.mUserViewModel!!.userID
                                val regDate =
                                    fragment.mPlanViewmodel?.dailyRecord?.value?.realRegistrationDate!!
                                // mealUID is rebuilt from the user, the registration date and the
                                // new meal, so the item points at the meal it was dropped into.
                                // This only happens when a registration date and a regularItem are
                                // both present.
                                regularItem.mealUID = MealModel.generateMealModelID(
                                    userId,
                                    regDate,
                                    targetMealID
                                )
                            }
                        }

                        // The adapter is told of the new meal even when no registration date was
                        // available for the mealUID.
                        fragment.adapter?.updateItemMeal(
                            targetMealID,
                            itemModified.regularItem
                        )

                        // hasChanges is set only after a meal header was found for the dropped
                        // item.
                        fragment.hasChanges = true // Set changed flag only on successful move/reorder
                    }
                }
            }
        }
    }

    override fun onSelectedChanged(
        viewHolder: RecyclerView.ViewHolder?,
        actionState: Int
    ) {
        when (actionState) {
            // Gesture ended (swipe or drag)
            ItemTouchHelper.ACTION_STATE_IDLE -> {
                Log.d("DragTest", "End action: $actionState")
            }

            // Start of dragging: the item is lifted (grab)
            ItemTouchHelper.ACTION_STATE_DRAG -> {
                // Starting to drag
                dragState = actionState
                Log.d("DragTest", "Start to drag: $actionState")
                viewHolder?.let {
                    val itemView = it.itemView
                    // Find the child view with the R.id.item_stateLayout ID
                    val statusLayout =
                        itemView.findViewById<ConstraintLayout>(R.id.item_stateLayout)

                    // Check if the stateLayout view was found
                    if (statusLayout != null) {
                        // Get the context from the child view
                        val context = statusLayout.context

                        if (context != null) {
                            val colorDrag =
                                context.getColor(R.color.green)
                            // Set the background color of the parent itemView
                            it.itemView.setBackgroundColor(colorDrag)
                        }
                    }
                }
            }

            // Start of swiping
            ItemTouchHelper.ACTION_STATE_SWIPE -> {
                // Starting to swipe
                dragState = actionState // Set the dragState to ACTION_STATE_SWIPE
                Log.d("DragTest", "Start to swipe: $actionState")
            }
        }
    }
}
