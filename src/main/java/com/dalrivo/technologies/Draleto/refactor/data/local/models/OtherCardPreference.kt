/*
 * Turns an untyped value, expected to be a list of maps, into card preferences made of an id, an
 * enabled flag and an order, and supplies fixed default sets. listFromAny drops any element that
 * is not a map or has no id. It fills a missing flag with false and a missing or unreadable order
 * with 0. It returns an empty list for non-list input or on any exception. Both default lists hold
 * the same four ids and orders; the new-user set disables steps and notes.
 */
package com.dalrivo.technologies.Draleto.refactor.data.local.models

import android.util.Log

import androidx.annotation.Keep

import java.io.Serializable

@Keep
data class OtherCardPreference(
    val id: String,
    @JvmField val isEnabled: Boolean,
    val order: Int
): Serializable {

    companion object {

        /**
         * Example: a map with id "water", isEnabled "true" and order 1.0 gives ("water", true, 1);
         * the same map with order "abc" gives order 0.
         */
        fun listFromAny(value: Any?): List<OtherCardPreference> {
            try {
                val listRaw = value as? List<*> ?: return emptyList()
                return listRaw.mapNotNull { element ->
                    val map = element as? Map<*, *> ?: return@mapNotNull null
                    // Any non-null id is accepted through toString, so a numeric id 5 becomes "5".
                    val id = map["id"]?.toString() ?: return@mapNotNull null
                    // String.toBoolean is true only for "true" in any letter case, so "yes" or 1
                    // gives false.
                    val isEnabled = (map["isEnabled"]?.toString()?.toBoolean()) ?: false
                    // "order" may arrive as a number or as its text form
                    val order = (map["order"] as? Number)?.toInt()
                        ?: map["order"]?.toString()?.toIntOrNull() ?: 0
                    OtherCardPreference(id, isEnabled, order)
                }
            } catch (e: Exception) {
                // One exception discards every element, not just the faulty one.
                e.printStackTrace()
                Log.d("listFromAny", "listFromAny: $e")
                return emptyList()
            }
        }

        /**
         * List position differs from the order field: activity is listed third but has order 0,
         * then water 1, steps 2, notes 3.
         */
        fun defaultOtherCardPreferences(): List<OtherCardPreference> =
            listOf(
                OtherCardPreference(
                    id = "steps",
                    isEnabled = true,
                    order = 2
                ),
                OtherCardPreference(
                    id = "water",
                    isEnabled = true,
                    order = 1
                ),
                OtherCardPreference(
                    id = "activity",
                    isEnabled = true,
                    order = 0
                ),
                OtherCardPreference(
                    id = "notes",
                    isEnabled = true,
                    order = 3
                )
            )
        fun defaultOtherCardPreferencesNewUser(): List<OtherCardPreference> =
            listOf(
                OtherCardPreference(
                    id = "steps",
                    isEnabled = false,
                    order = 2
                ),
                OtherCardPreference(
                    id = "water",
                    isEnabled = true,
                    order = 1
                ),
                OtherCardPreference(
                    id = "activity",
                    isEnabled = true,
                    order = 0
                ),
                OtherCardPreference(
                    id = "notes",
                    isEnabled = false,
                    order = 3
                )
            )

        /**
         * With no arguments this gives an enabled "steps" card with order 0.
         */
        fun create(
            id: String = "steps",
            isEnabled: Boolean = true,
            order: Int = 0,
        ): OtherCardPreference =
            OtherCardPreference(
                id = id,
                isEnabled = isEnabled,
                order = order,
            )
    }
}
