/*
 * Observes values for the rechange fragment, with kind choosing the handler. Kind 0 expects a
 * String or null and shows a success banner, then posts null to searchResults. Any other kind
 * expects a User or null.
 */
package app.recipe.detail

import androidx.lifecycle.Observer
import app.notifications4.showMessageBanner
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User

class ObserverHandler(private val fragment: RechangeFoodFragment, private val kind:Int) : Observer<Any?> {
    override fun onChanged(p1: Any?) {
        when(kind){
            0->{
                val rechangeOrigin = fragment.foodViewModel.filterOrigin.value
                val foodOrigin = fragment.mealBackgroundColorLazy.value
                val isRechangeInserted = p1 as String?
                if (rechangeOrigin != null && rechangeOrigin == foodOrigin && isRechangeInserted!=null) {
                    println("is rechange inserted")
                    showMessageBanner(
                        fragment, fragment.binding!!.root,
                        fragment.getString(R.string.rechange_inserted_successfuly),
                        R.drawable.check_circle_fill_icon, false, null, null, 80
                    )
                    fragment.foodViewModel.searchResults.postValue(null)
                }
            }
            else->{
                val user =p1 as User?
                if (user != null) {
                    if (user.isPremium){
                        // Only the view model is accessed for premium users
                        fragment.foodViewModel
                    }
                }
            }
        }
    }
}
