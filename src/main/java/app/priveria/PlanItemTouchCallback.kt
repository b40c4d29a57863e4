/*
 * Drives drag-to-reorder and swipe-to-delete for the plan RecyclerView through ItemTouchHelper.
 * getMovementFlags and canDropOver decide which rows move and where they may land, onMove swaps
 * rows in the adapter's plannerList as the finger passes them, and onChildDraw cancels the pending
 * item popup once a drag passes the touch slop, auto-scrolls and paints swipe backgrounds. When
 * the gesture ends after a drag, onSelectedChanged rebuilds the daily record from the new row
 * order and reloads the plan, while onSwiped removes a meal item and asks the view model to delete
 * it. Cooking mode in AppPreferences blocks dragging.
 */
package app.priveria

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.ViewConfiguration
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.migrations.AppPreferences
import app.notifications4.deepCopySerializable
import app.notifications4.dpToPx
import app.notifications4.DateUtils.parseRegistrationDate
import app.onboarding.tutorial.TutorialCallback as TutorialFragmentCallback
import app.onboarding.tutorial.TutorialFragmentHolder
import app.plan.coroutines.PlanViewModel
import app.plan.coroutines.reloadPlan
import app.camera2.BannerPostRunnable as SwitchRunnable
import com.facebook.appevents.findMealOfType
import com.facebook.appevents.toMealArrayList
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.PlanAdapterAddingButtonMealItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.PlanAdapterHeaderMeal
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.PlanAdapterMain
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.PlanAdapterMealItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import java.util.Collections
import kotlin.math.sqrt
import app.progress.records.BarcodeResponseTypeToken2
import app.ui.binding.ListBottomSheet

/**
 * Reads the fragment through fragmentHolder inside each callback instead of keeping it, so each
 * callback uses whichever fragment the holder has at that moment; that fragment needs its
 * planAdapter, plannerList and currentDailyRecord set before gestures begin.
 */
class PlanItemTouchCallback(
    private val context: Context,
    private val fragmentHolder: TutorialFragmentHolder,
    private val sharedPreferencesDraleto: AppPreferences,
    private val planViewModel: PlanViewModel
) : ItemTouchHelper.Callback() {
    /**
     * Minimum finger travel in pixels, scaled for screen density, that onChildDraw needs before it
     * treats a drag as physically started.
     */
    private val touchSlop: Int
    /**
     * Set true when a swipe is selected and false on idle; within this class it is only printed by
     * isItemViewSwipeEnabled.
     */
    var isSwiping = false
    /**
     * Latches on the first onChildDraw frame past touchSlop so the popup cancel runs once per
     * drag; clearView clears it for the next gesture.
     */
    var dragStarted = false
    /**
     * Action state recorded at the last swipe or drag start, -1 until then; the idle branch of
     * onSelectedChanged reads it to decide whether to write the new order back.
     */
    private var lastActionState = -1
    /**
     * Position where the current drag began, -1 when no drag is in progress; clearView resets it.
     */
    private var dragStartPosition = -1


    init {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }
    ///////// Movimientos//////////////
    override fun canDropOver(
        recyclerView: RecyclerView,
        current: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        Log.d("PlanAdapterCurrent",current.toString())
        Log.d("PlanAdapterTarget",target.toString())


        // Drops onto any of the listed holder types are refused; for other targets only positions
        // 1 through items.size - 2 pass, so the first and last rows are never drop targets. With
        // 10 items, targets at 1 to 8 accept and 0 or 9 refuse.
        if(
            target !is PlanSectionViewHolder
            && target !is CalendarColors
            && target !is BarcodeResponseTypeToken2
            && target !is ConstraintLayoutHolder3
            && target !is ChartNavigator
            && target !is ActivationStateManager
            && target !is BarMath

            && target !is AddFoodToMealFragment
            && target !is ListBottomSheet
            && target !is BadgeType
            && target !is ProfileMenuState
            && target !is Callback2
            && target !is ConsumeContinuation
        ){
            // Falls back to an empty list when the adapter or its list is missing, which makes
            // items.size - 1 equal -1 and refuses every drop.
            var items:List<PlanAdapterMain> = fragmentHolder.fragment.planAdapter?.plannerList?.items ?: emptyList()
            return  target.bindingAdapterPosition != 0 && target.bindingAdapterPosition < items.size - 1
        }
        return false
    }



    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        Log.d("onClearedView","onClearedView")
        // clearView runs once the gesture and its settle animation end; resetting these lets the
        // next drag cancel the popup again and record a fresh start position.
        dragStarted = false
        dragStartPosition = -1

        // Restore Ui
        if(viewHolder is MealItemViewHolder2){
            // Undoes the primary-colour highlight that onSelectedChanged applies when a drag
            // starts.
            viewHolder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.background))
        }

    }
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val fragment = fragmentHolder.fragment

        // Non-null assertion: asking for flags while the fragment has no adapter or list throws.
        val currentList = fragment.planAdapter?.plannerList!!

        // Meal item rows may be dragged up or down and swiped toward the start edge; which targets
        // they can reach is limited separately by canDropOver.
        if (viewHolder is MealItemViewHolder2) {
            var dragFlags = ItemTouchHelper.DOWN or ItemTouchHelper.UP

                var swipeFlags = ItemTouchHelper.START

            if (viewHolder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
                val currentPosition = viewHolder.bindingAdapterPosition
                val lastPosition = currentList.items.size -1
                if (currentPosition != 0 && viewHolder.bindingAdapterPosition < lastPosition-1){
                    return makeMovementFlags(ItemTouchHelper.DOWN or ItemTouchHelper.UP, ItemTouchHelper.START)
                }
            }
            return makeMovementFlags(dragFlags, swipeFlags)
        }
        // These rows may only be swiped toward the start edge, never dragged.
        if(viewHolder is ConstraintLayoutHolder3){
            return makeMovementFlags(0, ItemTouchHelper.START)
        }

        // Any other row neither drags nor swipes.
        return makeMovementFlags(0, 0)
    }
    override fun isLongPressDragEnabled(): Boolean {
        // Long-press dragging is off while cooking mode is on; onMove checks the same flag.
        return !sharedPreferencesDraleto.isCookingMode
    }
    override fun isItemViewSwipeEnabled(): Boolean {
        println("isSwipping $isSwiping")
       // Returning false means ItemTouchHelper does not begin a swipe from touch alone; a swipe
       // has to be started explicitly through ItemTouchHelper.startSwipe.
       return false
    }

    override fun onChildDraw(
        c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean
    ) {
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            // Straight-line offset from the touch-down point: dX 6 and dY 8 give 10 px, which
            // passes a touch slop of 8 and marks the drag as begun.
            val distance = sqrt((dX * dX + dY * dY).toDouble())
            if (distance > touchSlop && !dragStarted) {
                Log.d("ItemTouchHelper", "Drag threshold exceeded. Dismissing popup.")
                // Cancel the pending popup of the dragged meal item
                if(viewHolder is MealItemViewHolder2){
                    val mealItem = viewHolder.mealItem
                    Log.d("MEALITEMMOTION", "onDragStarted: El arrastre F\u00cdSICO ha comenzado. Cancelando popup. UNIQUE ID ${mealItem?.uniqueID}")
                    val planAdapter = viewHolder.planAdapter
                    val popupRunnable = planAdapter.popupRunnable
                    if (popupRunnable != null) {
                        planAdapter.handler.removeCallbacks(popupRunnable)
                    }
                }
                dragStarted = true
            }
        }
        // The auto-scroll zone is the outer tenth of the list: a 1000 px tall RecyclerView gives
        // 100 px, so an active row whose top is above 100 scrolls the list up 20 px, and one whose
        // bottom is below 900 scrolls it down 20 px, once per draw frame.
        val autoScrollThreshold = recyclerView.height / 10 // Define a distância para ativar o scroll
        val itemTop = viewHolder.itemView.top
        val itemBottom = viewHolder.itemView.bottom

        if (isCurrentlyActive) {
            when {
                itemTop < autoScrollThreshold -> recyclerView.scrollBy(0, -20) // Scroll para cima
                itemBottom > (recyclerView.height - autoScrollThreshold) -> recyclerView.scrollBy(0, 20)  // Scroll para baixo
            }
        }

        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && isCurrentlyActive) {
            println("Swipe started: Disabling ViewPager2")
        }


        val holder = fragmentHolder
        val itemView = viewHolder.itemView
        val fragment = holder.fragment
        // A negative dX is a leftward offset: the red strip grows from the right edge by the
        // swiped width, and the delete icon is inset from that edge.
        if (dX < 0) { //swiping
            val icon = ContextCompat.getDrawable(fragment.requireContext(), R.drawable.baseline_delete_forever_24)!!
            val background = ColorDrawable(Color.parseColor("#ff0000"))
            val iconMargin = (itemView.height - icon.intrinsicHeight) / 2
            background.setBounds(itemView.right + dX.toInt(), itemView.top, itemView.right, itemView.bottom-15)
            icon.setBounds(itemView.right - iconMargin - icon.intrinsicWidth-60, itemView.top + iconMargin+5, itemView.right - iconMargin - 90, itemView.bottom - iconMargin-20)
            background.draw(c)
            icon.draw(c)
        } else if (dX > 0) { // Swiping to the right
            // A rightward offset paints a yellow strip as wide as the swipe, with a white label 20
            // px in from the left and 30 dp down from the row's top.
            val textPaint = Paint()
            textPaint.color = Color.WHITE
            textPaint.textSize = 14.dpToPx().toFloat()

            val background = ColorDrawable(Color.parseColor("#ffc300"))
            background.setBounds(itemView.left, itemView.top, itemView.left + dX.toInt(), itemView.bottom-15)
            background.draw(c)
            c.drawText(fragment.getString(R.string.swipe_right_text), (itemView.left + 20).toFloat(), (itemView.top +30.dpToPx()).toFloat(), textPaint)
        }
        // The default implementation moves the row by dX and dY; without it the row would stay in
        // place while the backgrounds are drawn.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }

    override fun onMove(recyclerView: RecyclerView, fromViewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        println("adapter position${fromViewHolder.adapterPosition}")
        println("bindingadapter position ${fromViewHolder.bindingAdapterPosition}")

        // In cooking mode no move is accepted, so the row does not shift even if a drag was
        // started some other way.
        if (sharedPreferencesDraleto.isCookingMode) return false

        val holder = fragmentHolder
        val endPosition = target.bindingAdapterPosition
        val startPosition = fromViewHolder.bindingAdapterPosition

        val fragment = holder.fragment

        // Both assertions require the fragment to hold a current daily record and a planner list
        // while dragging; otherwise the move throws.
        val dailyRecord = fragment.currentDailyRecord!!
        println("starPosition ->$startPosition ${dailyRecord.dailyRecordID}")

        val currentList = fragment.planAdapter?.plannerList!!

        val finalItem = currentList.items[endPosition]
        println("endFinalPositiuon $endPosition finalItem ${finalItem.javaClass.toString()}")
        // A target at position 0 leaves the list unchanged. Header and meal-item targets swap in
        // one step, so the dragged row moves straight to the target's index and the adapter
        // animates that single move.
        if (endPosition > 0) {
            if (finalItem is PlanAdapterHeaderMeal) {
                Collections.swap(currentList.items, startPosition, endPosition)
                fragment.planAdapter?.notifyItemMoved(startPosition, endPosition)
                // Lógica para intercambiar MealItems con el padre
            } else if (finalItem is PlanAdapterMealItem) {
                println("startPosition $startPosition endPosition $endPosition")
                Collections.swap(currentList.items, startPosition, endPosition)
                fragment.planAdapter?.notifyItemMoved(startPosition, endPosition)
                // Lógica para intercambiar posiciones entre hijos
            } else if (finalItem is PlanAdapterAddingButtonMealItem) {
                // Lógica para intercambiar posiciones con ButtonSport
            var i = startPosition
            // When the target index is at or past the start, i walks from startPosition through
            // endPosition, each pass swapping the row one step toward the end and notifying the
            // adapter for each step; when dragging upward this loop is skipped because i starts
            // above endPosition.
            while (i <= endPosition) {
                Collections.swap(currentList.items, i, i + 1)
                fragment.planAdapter?.notifyItemMoved(i, i + 1)
                i++
            }
            // Dragged upward: steps the item back until it sits at endPosition, just before the button row.
            while (startPosition > endPosition && i > endPosition) {
                Collections.swap(currentList.items, i, i - 1)
                fragment.planAdapter?.notifyItemMoved(i, i - 1)
                i--
            }
        }
    }
        // True tells ItemTouchHelper the move was handled, so it keeps tracking the row at its new
        // position; this is returned whenever cooking mode is off, including when position 0 or an
        // unmatched target left the list unchanged.
        return true

    }

    /**
     * Called on each change of gesture state: the start of a swipe, the start of a drag, and idle
     * when the finger lifts.
     */
    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        val holder = fragmentHolder
        when (actionState) {
            ItemTouchHelper.ACTION_STATE_SWIPE -> { // Cuando el elemento empieza a ser deslizado
                Log.d("DragTest", "Start to swipe: $actionState")
                isSwiping = true
                this.lastActionState = actionState
            }

            ItemTouchHelper.ACTION_STATE_DRAG -> { // Cuando el elemento empieza a ser arrastrado
                Log.d("DragTest", "Start to drag: $actionState")
                println("Se esta arrastrando")
                viewHolder?.let {
                    // Only rows whose layout contains R.id.mealItem are highlighted and have their
                    // state and start position recorded; a drag on any other row leaves
                    // lastActionState at its earlier value.
                    val constraintLayout = it.itemView.findViewById<ConstraintLayout>(R.id.mealItem)
                    if (constraintLayout != null) {
                        constraintLayout.context?.getColor(R.color.primary)?.let { color ->
                            it.itemView.setBackgroundColor(color)
                        }
                        this.lastActionState = actionState
                        dragStartPosition = it.bindingAdapterPosition // Store starting position
                    }
                }
            }

            ItemTouchHelper.ACTION_STATE_IDLE -> { // Cuando el elemento deja de ser arrastrado o deslizado
                Log.d("DragTest", "End action: $actionState")
                isSwiping = false

                val previousActionState = this.lastActionState

                var meal: Meal?
                var order: Int
                // Only a previous state equal to 2 writes the order back; the swipe and drag
                // branches store the ItemTouchHelper constant they handled, and the initial -1
                // never matches.
                if (previousActionState == 2) {
                    println("No son iguales las listas $previousActionState")
                    val fragment = holder.fragment
                    val joinedMeal = fragment.currentDailyRecord!!
                    // The loop edits newRecord, produced from the current record by
                    // deepCopySerializable, and the runnable and reload below both receive it.
                    val newRecord = joinedMeal.deepCopySerializable()
                    val currentList = fragment.planAdapter?.plannerList!!
                    meal = null
                    order = 0

                    // Rows are read in display order: each header clears that meal type's items in
                    // newRecord and restarts the count, and each meal item after it is re-added
                    // under it. For [header Breakfast, A, B, header Lunch, C], A and B get order 0
                    // and 1 under Breakfast, and C gets 0 under Lunch.
                    for (item in currentList.items) {
                        if (item is PlanAdapterHeaderMeal) {
                            newRecord.mealProgress.meals.findMealOfType(item.headerMeal.meal::class)?.deleteMealItems()
                            meal = item.headerMeal.meal
                            order = 0
                        }
                        if (item is PlanAdapterMealItem) {
                            // Returns from the whole callback, so when the user view model or the
                            // selected daily record is missing, or a meal item comes before any
                            // header, nothing is posted or reloaded.
                            if (fragment.mUserViewModel == null || fragment.planViewModel().selectedDailyRecord.value == null || meal == null) {
                                return
                            }

                            val userID = fragment.mUserViewModel!!.userID
                            val registrationDate = fragment.planViewModel().selectedDailyRecord.value!!.realRegistrationDate

                            // The UID is derived from the user, the current header's meal and the
                            // selected record's registration date, so a row moved under another
                            // header takes that meal's UID; a recipe's foods receive the same UID
                            // so they stay with it.
                            val mealId = Meal.generateMealUID(userID , meal, registrationDate)
                            item.mealItemAdapter.mealItem.mealUID = mealId
                            if(item.mealItemAdapter.mealItem is Recipe){
                             (item.mealItemAdapter.mealItem as? Recipe)?.foods?.forEach { food -> food.mealUID = mealId }
                           }
                            item.mealItemAdapter.mealItem.order = order++
                            newRecord.mealProgress.meals.findMealOfType(meal::class)?.addMealItems(mutableListOf(item.mealItemAdapter.mealItem))
                        }
                    }


                // Looper.myLooper() is asserted non-null, so this has to run on a thread with a
                // looper, as ItemTouchHelper callbacks do on the main thread.
                val handler = Handler(Looper.myLooper()!!)

                // The runnable receives newRecord 300 ms later, while the reload below runs at
                // once from the same record's meals.
                handler.postDelayed(
                    SwitchRunnable(
                        23,
                        newRecord,
                        fragment
                    ), 300
                )

                fragment.planViewModel().reloadPlan(newRecord.mealProgress.meals.toMealArrayList())
            }
        }

        }
    }

    /**
     * Runs once a swipe completes; position is read before removeMealItem changes the list.
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val holder = fragmentHolder
        val position = viewHolder.bindingAdapterPosition
        // Only the direction value 16 is handled; any other direction does nothing here.
        if (direction == 16) {
            val fragment = holder.fragment
            val currentList = fragment.planAdapter!!.plannerList
            // A snapshot of the rows taken before removal, so position indexes the row that was
            // swiped; headers and other row types are ignored.
            val meals :List<PlanAdapterMain> = currentList.items.toList()
            val finalItem : PlanAdapterMain = meals.get(position)
            if (finalItem is PlanAdapterMealItem) {
                fragment.planAdapter?.removeMealItem(finalItem.mealItemAdapter.mealItem)
                val joinedMeal = fragment.currentDailyRecord!!
                // The owning meal is found by matching each meal's model ID, built from the user
                // ID and daily record ID, against the item's mealUID; with no match the view model
                // is not called, although the row has already been removed from the adapter.
                val meal = joinedMeal.mealProgress.meals.find { it.toMealModel(fragment.mUserViewModel!!.userID, fragment.currentDailyRecord!!.dailyRecordID).mealID == finalItem.mealItemAdapter.mealItem.mealUID }

                meal?.let {
                    // The view model receives the item paired with its meal, the parsed
                    // registration date, and a tutorial callback built with the fragment and the
                    // number 4.
                    fragment.planViewModel().deletePlanItem(Pair(finalItem.mealItemAdapter.mealItem, it),
                        parseRegistrationDate(fragment.currentDailyRecord!!.realRegistrationDate), TutorialFragmentCallback(fragment, 4))
                }
            }
            }
    }
}
