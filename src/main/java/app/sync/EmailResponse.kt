/*
 * Pairs a user with a boolean response; hashCode and toString are overridden to cover both
 * properties.
 */
package app.sync

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User

data class EmailResponse(
    val user: User,
    val response: Boolean,
) {
    override fun hashCode(): Int = response.hashCode() * 31 + user.hashCode()

    override fun toString(): String = "EmailResponse(response=$response, user=$user)"
}
