/*
 * Comment visibility enum with the single entry Visible; fromValue matches text case-insensitively
 * and falls back to Visible.
 */
package com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial

enum class CommentVisibilityStatus(val value: String) {
    Visible("visible");
    companion object {
        fun fromValue(value: String?): CommentVisibilityStatus {
            // Null or unmatched input, such as "hidden", returns Visible.
            return entries.firstOrNull { it.value.equals(value, true) } ?: Visible
        }
    }
}
