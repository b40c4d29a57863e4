package com.dalrivo.technologies.Draleto

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.dalrivo.technologies.Draleto.refactor.data.local.models.NutritionScoreCategory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.xmlpull.v1.XmlPullParser
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The resources that aapt builds from src/main/res answer the numeric ids the code keeps and the
 * R names it uses.
 */
@RunWith(RobolectricTestRunner::class)
class ResourcesTest {
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Draleto)

    /** The layout that ImageTextPairBinding inflates by number holds the views it looks up, as the types it casts. */
    @Test
    fun numericLayoutHoldsTheViewsItsBindingLooksUp() {
        val root = LayoutInflater.from(context).inflate(2131624169, null, false)

        assertTrue(root is ConstraintLayout)
        assertTrue(ViewBindings.findChildViewById<View>(root, 2131429609) is ImageView)
        assertTrue(ViewBindings.findChildViewById<View>(root, 2131430792) is ImageView)
        assertTrue(ViewBindings.findChildViewById<View>(root, 2131431799) is TextView)
        assertTrue(ViewBindings.findChildViewById<View>(root, 2131431812) is TextView)
    }

    /** A numeric string takes the arguments its caller formats into it, and a numeric colour resolves. */
    @Test
    fun numericStringAndColourKeepTheirIds() {
        // CheckInScreens formats direction, amount, duration and unit into 2132083547.
        val text = context.getString(2132083547, "down", "2", "4", "weeks")
        assertTrue(text.endsWith("down 2 4 weeks"))
        assertEquals(0xFF, context.getColor(2131101832) ushr 24)
    }

    /** NutritionScoreCategory names its label and colour by R: both resolve, and the categories differ in colour. */
    @Test
    fun nutritionScoreCategoryLabelAndColourResolve() {
        assertEquals("General good", context.getString(NutritionScoreCategory.GOOD.label))
        assertNotEquals(
            context.getColor(NutritionScoreCategory.GOOD.color),
            context.getColor(NutritionScoreCategory.POOR.color)
        )
    }

    /** aapt 1 has no res/navigation: the numeric graph id points at its file in res/xml, and getXml follows it. */
    @Test
    fun numericNavigationGraphReadsAsXml() {
        val parser = context.resources.getXml(2131886101)
        while (parser.next() != XmlPullParser.START_TAG) Unit
        assertEquals("navigation", parser.name)
    }
}
