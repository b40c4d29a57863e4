/*
 * Serializable navigation route with an optional group id; toString labels it CreatePost, not
 * CreatePost2.
 */
package app.social.routes

import kotlinx.serialization.Serializable
import androidx.navigation3.runtime.NavKey

@Serializable
data class CreatePost2(val group: Long? = null) : NavRoute, NavKey {
    override fun toString(): String = "CreatePost(group=$group)"
}
