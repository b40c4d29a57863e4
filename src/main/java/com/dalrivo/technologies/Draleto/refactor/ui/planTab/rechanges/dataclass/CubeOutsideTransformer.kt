package com.dalrivo.technologies.Draleto.refactor.ui.planTab.rechanges.dataclass

import android.view.View
import androidx.viewpager2.widget.ViewPager2

/**
 * The meal-change pagers' page transition: the pages sit on the outside faces of a turning cube.
 * Each page turns about the edge it shares with its neighbour, 90 degrees per page of offset;
 * pages more than one page away are hidden. With [vertical] the cube turns about the horizontal
 * axis (for vertical pagers), else about the vertical one.
 */
class CubeOutsideTransformer(private val vertical: Boolean) : ViewPager2.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        page.alpha = if (position <= -1f || position >= 1f) 0f else 1f
        page.cameraDistance = (if (vertical) page.height else page.width) * 20f
        if (vertical) {
            page.pivotX = page.width * 0.5f
            page.pivotY = if (position < 0f) page.height.toFloat() else 0f
            page.rotationX = -90f * position
        } else {
            page.pivotX = if (position < 0f) page.width.toFloat() else 0f
            page.pivotY = page.height * 0.5f
            page.rotationY = 90f * position
        }
    }
}
