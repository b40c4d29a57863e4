package com.dalrivo.technologies.Draleto.refactor.data.local.models

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The user's home-card preferences as they come back from the cloud copy of the user. */
@RunWith(RobolectricTestRunner::class)
class OtherCardPreferenceTest {

    @Test
    fun readsLooselyTypedCardsAndDropsEntriesWithoutId() {
        val stored = listOf(
            mapOf("id" to "water", "isEnabled" to "TRUE", "order" to "1"),
            mapOf("id" to "steps", "isEnabled" to false, "order" to 2L),
            mapOf("isEnabled" to true, "order" to 0),
            "not a card"
        )

        val cards = OtherCardPreference.listFromAny(stored)

        assertEquals(listOf(OtherCardPreference("water", true, 1), OtherCardPreference("steps", false, 2)), cards)
        assertEquals(emptyList<OtherCardPreference>(), OtherCardPreference.listFromAny(null))
    }
}
