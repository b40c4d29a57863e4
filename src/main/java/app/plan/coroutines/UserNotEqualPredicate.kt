/*
 * Returns true for any User that differs by equals from the one given at construction.
 */
package app.plan.coroutines

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User

class UserNotEqualPredicate(private val user: User) : suspend (User) -> Boolean {

    override suspend fun invoke(user: User):Boolean {
        return user != this.user
    }
}
