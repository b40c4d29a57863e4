package com.dalrivo.technologies.Draleto

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import app.ui.binding.ImageTextPairBinding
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

    /** ImageTextPairBinding inflates its layout by number and finds each view it binds, as the type it casts. */
    @Test
    fun imageTextPairBindingInflatesItsLayout() {
        val binding = ImageTextPairBinding.inflate(LayoutInflater.from(context))

        assertEquals(2131429609, binding.leftImage.id)
        assertEquals(2131430792, binding.rightImage.id)
        assertEquals(2131431799, binding.leftText.id)
        assertEquals(2131431812, binding.rightText.id)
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
