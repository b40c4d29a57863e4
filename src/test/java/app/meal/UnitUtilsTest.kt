package app.meal

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Serving units: how a stored unit is named in the user's language, and the standard portions. */
class UnitUtilsTest {

    @Test
    fun shortNamesShowInTheUserLanguage() {
        assertEquals("grams", UnitUtils.toDisplayUnit("g", "EN"))
        assertEquals("gramos", UnitUtils.toDisplayUnit("g", "ES"))
        assertEquals("ounces", UnitUtils.toDisplayUnit("oz", "EN"))
        assertEquals("onzas líquidas", UnitUtils.toDisplayUnit("fl oz", "ES"))
    }

    @Test
    fun fullNamesInEitherLanguageAreRenamedAndUnknownUnitsKept() {
        assertEquals("grams", UnitUtils.toDisplayUnit("gramo", "EN"))
        assertEquals("mililitros", UnitUtils.toDisplayUnit("milliliters", "ES"))
        assertEquals("taza", UnitUtils.toDisplayUnit("taza", "ES"))
        assertEquals("g", UnitUtils.normalizeUnitName("gramos"))
        assertEquals("fl oz", UnitUtils.normalizeUnitName("fluid ounce"))
        assertEquals("cup", UnitUtils.normalizeUnitName("cup"))
    }

    @Test
    fun portionLabelsAreOneHundredOfEachStoredUnit() {
        val labels = UnitUtils.getAllPortionLabels()

        assertEquals(MeasureUnit.values().size, labels.size)
        assertTrue(labels.containsAll(listOf("100 g", "100 kg", "100 ml", "100 l", "100 oz", "100 fl oz")))
    }
}
