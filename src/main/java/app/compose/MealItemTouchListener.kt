/*
 * Handles raw touches for two kinds of meal rows. For plan rows (kind 0), a touch records its down
 * time, a release acts as a click, and a move after the long-press timeout starts a drag. Tutorial
 * header rows (any other kind) post a delayed runnable on press and cancel it once the finger
 * passes touch slop. On release they debounce, then open the add-meal menu. Start coordinates, the
 * pending runnable and the last release time live on the adapter, so every holder shares them.
 */
package app.compose

import android.os.SystemClock
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.recyclerview.widget.RecyclerView
import app.priveria.MealItemViewHolder3
import app.priveria.TutorialPlanAdapter
import app.notifications4.toStartOfDay
import app.tasks.SwitchRunnable
import com.dalrivo.technologies.Draleto.refactor.core.bases.compareToToday
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.HeaderMeal
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.MealItemAdapter
import kotlin.math.abs

class MealItemTouchListener(val owner: RecyclerView.Adapter<*>, val holder: RecyclerView.ViewHolder, val item: Any, val kind: Int) : View.OnTouchListener {
    override fun onTouch(view: View, e: MotionEvent): Boolean {
        return when(kind) {
            0 -> {
                val adapter = owner as PlanAdapter
                val viewHolder = holder as PlanMealItemViewHolder
                val mealItemAdapter = item as MealItemAdapter
                when (e.action) {
                    MotionEvent.ACTION_DOWN -> {
                        println("MAINDASHBOARD action down")
                        // Stores the press time in the view's tag. MOVE reads it back with a Long
                        // cast, so a move without this DOWN would fail the cast.
                        view.tag = System.currentTimeMillis()
                        true
                    }

                    // Uses the same gate as MealItemClickListener: a record must exist and the
                    // date comparison must be zero or more.
                    MotionEvent.ACTION_UP -> {
                        println("MAINDASHBOARD action up")
                        if (adapter.viewModel.currentRecordFlow.value != null) {
                            if (adapter.viewModel.selectedDate.value!!.toStartOfDay()
                                    .compareToToday() >= 0
                            ) adapter.listener?.onMealItemClicked(mealItemAdapter.mealItem)
                        }
                        true
                    }

                    MotionEvent.ACTION_MOVE -> {
                        println("MAINDASHBOARD action move")
                        val dowonTime = view.tag as Long
                        val currentTime = System.currentTimeMillis()
                        val longPressTimeout = ViewConfiguration.getLongPressTimeout().toLong()
                        println("longPressTimeout $longPressTimeout")
                        println("dowonTime $dowonTime")

                        // Example: with a 500 ms timeout, a move 600 ms after the press starts the
                        // drag. Each later move past that point calls startDrag again.
                        if (currentTime - dowonTime >= longPressTimeout) {
                            println("Long press deduced from touch listener")
                            adapter.dragHelper?.startDrag(viewHolder)
                        }
                        true
                    }

                    MotionEvent.ACTION_CANCEL -> {
                        println("MAINDASHBOARD action cancel")
                        true
                    }

                    else -> false
                }
            }
            else -> {
                val adapter = owner as TutorialPlanAdapter
                val viewHolder = holder as MealItemViewHolder3
                val headerMeal = item as HeaderMeal
                val mainHandler = adapter.mainHandler

                when (e.action) {
                    MotionEvent.ACTION_DOWN -> {
                        Log.d("HEADERMEAL", "ACTION_DOWN ADD BUTTON")
                        adapter.touchStartX = e.rawX
                        adapter.touchStartY = e.rawY
                        // The dragging flag stops a second runnable being posted while one is
                        // already pending for this holder.
                        if (!viewHolder.dragging) {
                            viewHolder.dragging = true
                            // The runnable is stored on the adapter so a later MOVE can remove it
                            // before longPressDelay ends.
                            adapter.animator = SwitchRunnable(viewHolder, adapter, headerMeal, 26)
                            mainHandler.postDelayed(
                                adapter.animator!!,
                                adapter.longPressDelay
                            )
                        }
                        true
                    }

                    MotionEvent.ACTION_MOVE -> {
                        val dx = abs(e.rawX - adapter.touchStartX)
                        val dy = abs(e.rawY - adapter.touchStartY)
                        val touchSlop = viewHolder.touchSlop

                        // Example: with a slop of 8 px, a 10 px move along either axis cancels the
                        // pending runnable. Returning false leaves the move unconsumed.
                        if (dx > touchSlop || dy > touchSlop) {
                            Log.d("MEALITEMMOTION", "Scroll detectado. Cancelando todo. ")
                            // El usuario movió el dedo. Cancelamos todo.
                            adapter.animator?.let { mainHandler.removeCallbacks(it) }
                        }
                        false
                    }
                    MotionEvent.ACTION_UP -> {
                        val now = SystemClock.elapsedRealtime()
                        // Example: fadeDurationMs 300, last accepted release at 1000, now 1200
                        // gives 200 < 300, so the release is ignored. startTime is left unchanged,
                        // so the window counts from the last accepted release.
                        if (now - adapter.startTime < adapter.fadeDurationMs) {
                            Log.d("DEBOUNCE", "Acción ignorada por ser demasiado rápida.")
                            viewHolder.dragging = false
                            viewHolder.cleanUp()
                            return true
                        }
                        adapter.startTime = now


                        Log.d("HEADERMEAL", "ACTION_UP ADD BUTTON")
                        viewHolder.dragging = false
                        viewHolder.cleanUp()
                        if (adapter.planViewModel.dailyRecord.value != null) {
                            // While the holder's popup is showing, the release is consumed and no
                            // menu opens.
                            if (viewHolder.popupWindow?.isShowing == true) {
                                return true
                            }
                            val record = adapter.planViewModel.dailyRecord.value!!
                            val mealsSorted = record.fetchMealSort(adapter.context)
                            var position =
                                mealsSorted.indexOfFirst { it.mealTypeModel.id == headerMeal.meal.mealTypeModel.id }
                            val fragmentTutorial = adapter.tutorialFragment
                            // Example: with sorted meals [A, B, C] and this header on B (index 1),
                            // the menu opens for A. For the first meal, or one not found (-1), the
                            // header's own meal is used.
                            if (position != -1 && position > 0) {
                                position -= 1
                                fragmentTutorial?.showAddMealMenu(mealsSorted[position])
                            } else fragmentTutorial?.showAddMealMenu(headerMeal.meal)
                        }
                        true
                    }

                    // A cancel resets the drag state like a release, but opens no menu.
                    MotionEvent.ACTION_CANCEL -> {
                        viewHolder.dragging = false
                        viewHolder.cleanUp()
                        true
                    }

                    else -> false
                }
            }
        }
    }
}
