/*
 * Composable item content for a reorderable list of categories. It animates elevation while the
 * item is dragged, picks corner rounding from the neighbouring entries, builds a drag-handle
 * modifier, and passes everything to AppUtils.progressWidgetItem. The changed and dirty bits let
 * the composer skip the body when scope and isDragging are unchanged.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose

import app.follow.ui.ActionRunner
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.ProgressTrackerWidgetByCategory
import zalretec.MultiLambda
import vision.detector.BottomSheetFactory
import app.progress.chart.ProgressTrackerViewModel
import app.datastore.provider.AppUtils
import androidx.compose.runtime.Composer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.Dp
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.hapticfeedback.HapticFeedback

class ReorderableCategoryItem(
    private val categories: List<ProgressTrackerWidgetByCategory>?,
    private val index: Int,
    private val category: ProgressTrackerWidgetByCategory,
    private val viewModel: ProgressTrackerViewModel,
    private val isSelected: Boolean,
    private val reorderState: HapticFeedback,
) : (sh.calvin.reorderable.ReorderableCollectionItemScope, Boolean, Composer, Int) -> Unit {
  override fun invoke(scope: sh.calvin.reorderable.ReorderableCollectionItemScope, isDragging: Boolean, composer: Composer, changed: Int) {
    var dirty = changed
    // Bits 0xe hold scope's change state; when they are 0 (unknown), the composer is asked, and 4
    // (changed) or 2 (same) is merged in.
    if ((changed and 0xe) == 0) {
      dirty = (if ((composer as Composer).changed(scope)) 4 else 2) or changed
    }
    // The same check for isDragging uses bits 0x70 and records 32 or 16.
    if ((changed and 0x70) == 0) {
      dirty = dirty or (if ((composer as Composer).changed(isDragging)) 32 else 16)
    }
    // Nothing is emitted when the composer may skip this group.
    if ((dirty and 0x2db) == 146 && (composer as Composer).skipping) {
      composer.skipToGroupEnd()
      return
    }
    // Elevation animates toward 4 dp while dragging and back to 0 dp otherwise.
    val elevation = (@Composable { animateDpAsState((if (isDragging) 4f else 0f).dp) } as (Composer, Int) -> State<Dp>)(composer, 0)
    var prevCategory: ProgressTrackerWidgetByCategory? = null
    var nextCategory: ProgressTrackerWidgetByCategory? = null
    // With a null list both neighbours stay null and the last-index case cannot match, so the
    // shape has square corners.
    if (categories != null) {
      prevCategory = categories.getOrNull(index - 1) as ProgressTrackerWidgetByCategory?
      nextCategory = categories.getOrNull(index + 1) as ProgressTrackerWidgetByCategory?
    }
    // Corners are rounded where the neighbouring entry carries no widget.
    val shape =
        when {
          isDragging -> RoundedCornerShape(0f.dp)
          prevCategory != null &&
              prevCategory.widget == null &&
              nextCategory != null &&
              nextCategory.widget == null -> RoundedCornerShape(16f.dp)
          prevCategory != null && prevCategory.widget == null ->
              RoundedCornerShape(topStart = 16f.dp, topEnd = 16f.dp)
          nextCategory != null && nextCategory.widget == null ->
              RoundedCornerShape(bottomEnd = 16f.dp, bottomStart = 16f.dp)
          // Example: index 4 of 5 entries whose previous entry carries a widget has no next entry,
          // so only this case matches and just the bottom corners are rounded.
          categories != null && index == categories.lastIndex ->
              RoundedCornerShape(bottomEnd = 16f.dp, bottomStart = 16f.dp)
          else -> RoundedCornerShape(0f.dp)
        }
    // widget!! throws when this category has no widget, so only entries that carry one may be
    // passed here.
    val modifier =
        BottomSheetFactory.dragHandle(
            scope,
            category.widget!!.isActive,
            MultiLambda(16, viewModel, reorderState),
            ActionRunner(4, viewModel, reorderState),
        )
    val widget = category.widget
    // Unwraps the animated Dp into a plain Float before passing it on.
    val elevationValue = (elevation.value as Dp).value
    AppUtils.progressWidgetItem(
        modifier,
        widget,
        viewModel,
        elevationValue,
        shape,
        isSelected,
        composer,
        512,
    )
  }
}
