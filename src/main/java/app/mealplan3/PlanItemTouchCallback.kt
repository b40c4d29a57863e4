/*
 * Drives drag-to-reorder and swipe gestures on the meal plan RecyclerView, whose rows are headers,
 * meal items and add buttons held in the fragment adapter's plannerList. getMovementFlags chooses
 * the directions for each row, canDropOver rejects some drop targets, and onMove swaps entries of
 * plannerList.currentList in place while the finger moves. onSelectedChanged records in dragState
 * that a drag began, and when the gesture goes idle it rebuilds a deep copy of the current daily
 * record from the final row order, reloads the plan and hands the copy to the fragment 300 ms
 * later. onChildDraw paints the swipe backgrounds and scrolls near the edges, and onSwiped deletes
 * an item (START) or opens its editor (END).
 */
package app.mealplan3

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.compose.PlanMealItemViewHolder
import app.coroutines.UiHelpers
import app.notifications4.deepCopySerializable
import app.coroutines.observeLiveData
import app.migrations.AppPreferences
import app.mealplan.MealPlanBinder
import app.mealplan.MealPlanBuilderViewModel
import app.notifications4.dpToPx
import com.facebook.appevents.CollectionConverter
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.QuickItem
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.PlanAdapterAddingButtonMealItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.PlanAdapterHeaderMeal
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.PlanAdapterMain
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.PlanAdapterMealItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.MealItemAdapter
import java.util.Collections
import app.plan.coroutines.reloadPlan

/**
 * Every fragment-side object (adapter, view models, user view model) is reached through
 * mealPlanBinder.fragment at call time, and sharedPreferences.isCookingMode blocks dragging and
 * moving.
 */
class PlanItemTouchCallback(
    private val context: Context,
    private val mealPlanBinder: MealPlanBinder,
    private val sharedPreferences: AppPreferences,
    mealPlanBuilderViewModel: MealPlanBuilderViewModel
) : ItemTouchHelper.Callback() {

    /**
     * Set true when a swipe starts and false when the gesture goes idle; it is only read in the
     * log inside isItemViewSwipeEnabled.
     */
    private var isSwiping = false
    /**
     * -1 means no pending drag; holds ACTION_STATE_DRAG or ACTION_STATE_SWIPE from
     * onSelectedChanged, and the idle branch rebuilds the record only when it equals
     * ACTION_STATE_DRAG, then resets it to -1.
     */
    private var dragState = -1

    /**
     * Header targets are refused when their meal type id equals the first header's id, and
     * add-button targets when their id equals the first add button's id; every other row is
     * refused at position 0 or at the last position, e.g. with 10 rows targets 0 and 9 are
     * refused.
     */
    override fun canDropOver(
        recyclerView: RecyclerView,
        current: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        Log.d("PlanAdapterCurrent", current.toString())
        Log.d("PlanAdapterTarget", target.toString())
        // Requires the fragment's adapter to be set; the !! throws otherwise.
        val planner = mealPlanBinder.fragment.adapter!!.plannerList

        if (planner.currentList[target.bindingAdapterPosition] is PlanAdapterHeaderMeal) {
            val item =
                planner.currentList[target.bindingAdapterPosition] as PlanAdapterHeaderMeal?
            val idMeal = item!!.headerMeal.meal.mealTypeModel.id
            // Meal type id of the first header in the list; null only when the list holds no
            // header, in which case the target is allowed.
            val idSnack =
                planner.currentList.filterIsInstance<PlanAdapterHeaderMeal>().firstOrNull()
                    ?.headerMeal?.meal?.mealTypeModel?.id

            if (idSnack != null) {
                if (idMeal == idSnack) return false
            }
        } else if (planner.currentList[target.bindingAdapterPosition] is PlanAdapterAddingButtonMealItem) {
            val item =
                planner.currentList[target.bindingAdapterPosition] as PlanAdapterAddingButtonMealItem?
            val idMeal = item!!.addingMealItemButton.meal.mealTypeModel.id
            val idSnack =
                planner.currentList.filterIsInstance<PlanAdapterAddingButtonMealItem>()
                    .firstOrNull()?.addingMealItemButton?.meal?.mealTypeModel?.id
            if (idSnack != null) {
                if (idMeal == idSnack) return false
            }
        } else {
            // Nothing may be dropped on the first or the last position
            if (target.bindingAdapterPosition == 0) return false

            if (target.bindingAdapterPosition >= planner.currentList.size - 1) return false


        }

        return true
    }

    /**
     * Restores the normal background of item rows after the cyan highlight set when a drag starts;
     * only PlanMealItemViewHolder rows are reset here.
     */
    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        println("onClearedView")
        // Llama a la implementación por defecto primero para mantener el comportamiento normal

        // Asegúrate de que 'viewHolder' es tu tipo específico de ViewHolder y accede a su 'itemView'
        if (viewHolder is PlanMealItemViewHolder) {
            viewHolder.itemView.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.background_reviewview
                )
            )
        }
    }

    /**
     * The auto-scroll runs on every draw while the finger is down, so the list keeps moving 20 px
     * per frame as long as the row stays in the edge band.
     */
    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        // Ciclar el scroll
        val margin = recyclerView.height / 10  // Ajusta este valor según tus necesidades
        // Margin is a tenth of the list height, e.g. 1200 px gives 120 px: a row whose top is
        // above 120 scrolls up, one whose bottom passes 1080 scrolls down.
        val topEdge =  viewHolder.itemView.top
        val bottomEdge =  viewHolder.itemView.bottom
        if (isCurrentlyActive) {
            if (topEdge < margin) {
                recyclerView.scrollBy(0, -20) // Puedes ajustar la velocidad
            } else if (bottomEdge > recyclerView.height - margin) {
                recyclerView.scrollBy(0, 20) // Puedes ajustar la velocidad
            }
        }
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && isCurrentlyActive) {
            println("Swipe started: Disabling ViewPager2")
        }

        //////////////////////////////////////////////////////////////////////////////////////
        // Recolorear al elemento

        val colorIcon = R.drawable.ic_delete
        val itemView = viewHolder.itemView

        // Negative dX is a swipe towards START, the delete direction, so a red band grows from the
        // right edge; e.g. dX = -200 and right = 1080 paint from 880 to 1080, stopping 15 px above
        // the row's bottom.
        if (dX < 0) { // Swiping to the left
            val iconDrawable = ContextCompat.getDrawable(context, colorIcon)!!
            val background = ColorDrawable(Color.parseColor("#ff0000"))
            // Half the spare height centres the icon, e.g. a 200 px row and 48 px icon give 76;
            // the same value also offsets the icon from the right edge.
            val iconMarginVertical = (itemView.height - iconDrawable.intrinsicHeight) / 2

            background.setBounds(
                itemView.right + dX.toInt(),
                itemView.top,
                itemView.right,
                itemView.bottom - 15
            )
            background.draw(c)

            // Icon boundaries
            iconDrawable.setBounds(
                itemView.right - iconMarginVertical - iconDrawable.intrinsicWidth - 60,
                itemView.top + iconMarginVertical + 5,
                itemView.right - iconMarginVertical - 90,
                itemView.bottom - iconMarginVertical - 20
            )
            iconDrawable.draw(c)
        } else if (dX > 0) { // Swiping to the right
            //////////////////////////Edit Meal Text ////////////////////////////////
            val myText = context.getString(R.string.swipe_to_edit_meal_item)
            val paint = Paint()
            paint.color = Color.WHITE
            paint.textSize = UiHelpers.dpToPx(14).toFloat()
            // Baseline is the row's vertical middle minus the descent plus 40 % of the text size
            // truncated to an int, e.g. top 0, height 200, text size 42 gives 100 - descent + 16.
            val textHeight = itemView.top + itemView.height /2 - paint.descent() +(paint.textSize*.4) .toInt()  // Centramos el texto verticalmente

            val background = ColorDrawable(Color.parseColor("#ffc300"))
            background.setBounds(
                itemView.left,
                itemView.top,
                itemView.left + dX.toInt(),
                itemView.bottom - 15
            )
            background.draw(c)

            c.drawText(myText, (itemView.left+20).toFloat(), textHeight, paint)
        }

        // The backgrounds are painted on the list canvas first; the default implementation then
        // applies the dX/dY translation to the row view.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }

    /**
     * Every row may be dragged up or down, but only PlanMealItemViewHolder rows may be swiped:
     * START always, END only when the bound entry is not a QuickItem, so QuickItems can be deleted
     * but not edited.
     */
    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN
        var swipeFlags = 0

        if (viewHolder is PlanMealItemViewHolder) {
            swipeFlags = ItemTouchHelper.START
            // With NO_POSITION the entry can't be looked up and only START is allowed; an entry
            // that is not a MealItemAdapter yields null, which is not a QuickItem, so END is
            // added.
            if (viewHolder.bindingAdapterPosition != RecyclerView.NO_POSITION) {

                val mealItem = (mealPlanBinder.fragment.adapter!!.plannerList.currentList[viewHolder.bindingAdapterPosition] as? MealItemAdapter)?.mealItem
                if (mealItem !is QuickItem){
                    swipeFlags =  swipeFlags or ItemTouchHelper.END
                }
            }
        }
        return ItemTouchHelper.Callback.makeMovementFlags(dragFlags, swipeFlags)
    }

    /**
     * Cooking mode turns off long-press dragging, matching the refusal in onMove.
     */
    override fun isLongPressDragEnabled(): Boolean {
        return !sharedPreferences.isCookingMode
    }

    /**
     * Always false, so ItemTouchHelper does not start swipes from touch on its own.
     */
    override fun isItemViewSwipeEnabled(): Boolean {
        println("isSwipping $isSwiping")
        return false
    }

    /**
     * Only reorders plannerList.currentList in place and notifies the adapter; the new order is
     * written into the daily record later, when onSelectedChanged sees the drag go idle.
     */
    override fun onMove(
        recyclerView: RecyclerView,
        fromViewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {

        println("adapter position${fromViewHolder.adapterPosition}")
        println("bindingadapter position ${fromViewHolder.bindingAdapterPosition}")

        if (sharedPreferences.isCookingMode) {
            return false
        } else {
            val endPosition = target.bindingAdapterPosition
            val startPosition = fromViewHolder.bindingAdapterPosition

            // Moving to the current position does nothing but still returns true.
            if (endPosition != startPosition) {
                val fragment = mealPlanBinder.fragment
                val planner = fragment.adapter!!.plannerList

                var startItem  = planner.currentList[startPosition] as PlanAdapterMain

                val endItem =
                    planner.currentList[endPosition] as PlanAdapterMain

                // The three accepted target kinds all get the same swap and notifyItemMoved,
                // differing only in log text; position 0 and any other row type leave the list
                // unchanged.
                if (endPosition > 0) {
                    if (endItem is PlanAdapterHeaderMeal) {
                        Log.d(
                            "PlanAdapterMove2",
                            "PlanAdapterMealItem down -> startPosition $startPosition - endposition $endPosition"
                        )
                        Collections.swap(planner.currentList, startPosition, endPosition)
                        fragment.adapter?.notifyItemMoved(startPosition, endPosition)
                    } else if (endItem is PlanAdapterMealItem) {
                        //Elemento de abajo
                        Log.d(
                            "PlanAdapterMove2",
                            "PlanAdapterMealItem down -> startPosition $startPosition - endposition $endPosition"
                        )

                        Collections.swap(planner.currentList, startPosition, endPosition)
                        fragment.adapter?.notifyItemMoved(startPosition, endPosition)

                    } else if (endItem is PlanAdapterAddingButtonMealItem) {
                        Log.d(
                            "PlanAdapterMove2",
                            "PlanAdapterAddingButtonMealItem -> startPosition $startPosition - endposition $endPosition"
                        )
                        Collections.swap(planner.currentList, startPosition, endPosition)
                        fragment.adapter?.notifyItemMoved(startPosition, endPosition)

                    }
                }
            }

            return true

        }
    }

    /**
     * Reacts to the start and end of gestures; the idle branch depends on dragState having been
     * set by the drag branch of an earlier call.
     */
    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        when (actionState) {
            ItemTouchHelper.ACTION_STATE_IDLE -> { // Acción terminada
                Log.w("DragTest", "End action: $actionState")
                isSwiping = false
                if (dragState == ItemTouchHelper.ACTION_STATE_DRAG) {
                    val iterator = dragState
                    dragState = -1

                    println("No son iguales las listas $iterator")
                    val fragment = mealPlanBinder.fragment
                    // Works on a deep copy so the live record in the view model is not changed
                    // until onPlanReordered receives the copy.
                    val copyDailyRecord =
                        fragment.mealPlanBuilderViewModel.currentRecordFlow.value!!.deepCopySerializable()

                    val plannerList = fragment.adapter!!.plannerList
                    // Obtener la lista final ordenada
                    var meal: Meal? = null
                    var currentOrder = 0
                    // Crear un iterador para recorrer la lista final después del drag
                    plannerList.currentList.forEach { planAdapterMain ->
                        when (planAdapterMain) {
                            is PlanAdapterHeaderMeal -> {
                                CollectionConverter.getMeal(
                                    copyDailyRecord.mealProgress.meals,
                                    planAdapterMain.headerMeal.meal::class
                                )?.deleteMealItems()
                                meal = planAdapterMain.headerMeal.meal
                                currentOrder = 0
                            }

                            is PlanAdapterMealItem -> {
                                // The adapter's own item objects get their new mealUID and order
                                // in place before being added to the copy.
                                planAdapterMain.mealItemAdapter.mealItem.mealUID =
                                    Meal.generateMealUID(
                                        fragment.mUserViewModel!!.userID,
                                        meal!!,
                                        fragment.mealPlanBuilderViewModel.currentRecordFlow.value!!.realRegistrationDate
                                    )
                                // Recipe foods take the recipe's new mealUID so they stay linked
                                // to the same meal.
                                when (val mealItem = planAdapterMain.mealItemAdapter.mealItem) {
                                    is Recipe -> {
                                        mealItem.foods.forEach { it.mealUID = mealItem.mealUID }
                                    }

                                    else -> {}
                                }
                                planAdapterMain.mealItemAdapter.mealItem.order = currentOrder
                                currentOrder++
                                CollectionConverter.getMeal(copyDailyRecord.mealProgress.meals, meal!!::class)
                                    ?.addMealItems(arrayListOf(planAdapterMain.mealItemAdapter.mealItem))
                            }

                            else -> {}
                        }
                    }
                    // Handler on the calling thread's looper, which must exist for the !! to pass;
                    // onPlanReordered runs 300 ms later, while reloadPlan below runs at once.
                    val handler = Looper.myLooper()?.let { it1 -> Handler(it1) }
                    handler!!.postDelayed(
                        { fragment.onPlanReordered(copyDailyRecord) },
                        300
                    )
                    fragment.planViewModel.reloadPlan(
                        CollectionConverter.toMealList(copyDailyRecord.mealProgress.meals)
                    )
                }
            }

            // Marks the swipe state; dragState becomes ACTION_STATE_SWIPE, so the next idle does
            // no rebuild.
            ItemTouchHelper.ACTION_STATE_SWIPE -> { // Comienza el swipe
                Log.w("DragTest", "Start to swipe: $actionState")
                isSwiping = true
                dragState = actionState
            }

            // Highlights the row only when its view contains itemMealPlan, and only then records
            // the drag; rows without that layout end their drag without a rebuild.
            ItemTouchHelper.ACTION_STATE_DRAG -> { // Comienza el drag
                Log.w("DragTest", "Start to drag: $actionState")
                println("Se esta arrastrando")
                viewHolder?.itemView?.let { itemHolder ->
                    val itemView = itemHolder.findViewById<ConstraintLayout>(R.id.itemMealPlan)
                    itemView?.let {
                        val colorId = it.context.getColor(R.color.highlight_item_cyan)
                        itemHolder.setBackgroundColor(colorId)
                        this.dragState = actionState
                    }
                }
            }
        }
    }

    /**
     * START removes the item and saves the record; any other direction opens the editor for
     * non-QuickItem items.
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val planIndexInAdapter = viewHolder.bindingAdapterPosition
        val fragment = mealPlanBinder.fragment
        if (direction == ItemTouchHelper.START) {
            val planElem =
                fragment.adapter!!.plannerList.currentList[planIndexInAdapter] as PlanAdapterMain

            if (planElem is PlanAdapterMealItem) {
                // Pending items are cleared before the adapter drops the row.
                fragment.mealPlanBuilderViewModel.clearPendingItems()

                fragment.adapter?.removeMealItem(planElem.mealItemAdapter.mealItem)


                val copyDailyRecord =
                    fragment.mealPlanBuilderViewModel.currentRecordFlow.value!!.deepCopySerializable()
                // Finds the meal in the copy whose computed mealID equals the item's mealUID; if
                // none matches, the row is gone from the adapter but no record is saved.
                val meal =
                    copyDailyRecord.mealProgress.meals.find { mealAdapter ->
                        mealAdapter.toMealModel(
                            fragment.mUserViewModel!!.userID, copyDailyRecord.dailyRecordID
                        ).mealID == planElem.mealItemAdapter.mealItem.mealUID
                    }

                if (meal != null) {

                    // Takes the first meal in the copy with the same meal type id and deletes the
                    // item from it by uniqueID before saving.
                    val mealAdapter =
                        copyDailyRecord.mealProgress.meals.find { mealAdapter ->
                            mealAdapter.mealTypeModel.id == meal.mealTypeModel.id
                        }

                    mealAdapter?.deleteMealItemByID(planElem.mealItemAdapter.mealItem.uniqueID)

                    // Persists the copy with the item already removed, passing the original item
                    // and matched meal along with it.
                    fragment.mealPlanBuilderViewModel.savePlanRecord(
                        mealItem = planElem.mealItemAdapter.mealItem,
                        meal = meal,
                        dailyRecord = copyDailyRecord,
                        registrationDateString = copyDailyRecord.realRegistrationDate.toString()
                    )
                }
            }
        } else {

            val planElem =
                (fragment.adapter!!.plannerList.currentList[planIndexInAdapter] as PlanAdapterMain)
            if (planElem is PlanAdapterMealItem) {
                val dailyRecord = fragment.mealPlanBuilderViewModel.currentRecordFlow.value!!

                // QuickItems are skipped here, as getMovementFlags never offers END for them.
                if (planElem.mealItemAdapter.mealItem !is QuickItem) {

                    // The meal's uid is the last "_"-separated part of the item's mealUID
                    val meal = dailyRecord.mealProgress.meals.find { mealAdapter ->
                        mealAdapter.uid.toString() ==
                            planElem.mealItemAdapter.mealItem.mealUID.split("_").last()
                    }!!

                    // A LiveData for the item; the !! on the meal lookup above throws when no meal
                    // uid matches.
                    val viewModelObserver = fragment.planViewModel.getObservableMealItemModel(
                        mealItem = planElem.mealItemAdapter.mealItem,
                        dailyRecord = dailyRecord,
                        mUserViewModel = fragment.mUserViewModel!!,
                        meal = meal,
                    )
                    // Bound to the fragment's view lifecycle, so every emission while the view
                    // lives opens the editor again; a null emission throws at it!!.
                    observeLiveData(
                        viewModelObserver,
                        fragment.viewLifecycleOwner
                    ) { it ->
                        fragment.adapter?.showMealItemEditor(
                            planElem.mealItemAdapter.mealItem,
                            it!!
                        )
                    }
                }

            }
        }
    }
}
