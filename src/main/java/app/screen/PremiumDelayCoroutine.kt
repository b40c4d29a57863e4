/*
 * When the fragment's user is premium, suspends 500 ms, then calls refreshPremiumState(false);
 * otherwise returns immediately.
 */
package app.screen

import com.dalrivo.technologies.Draleto.refactor.ui.recipes.RecipesFragment
import kotlinx.coroutines.delay

suspend fun premiumDelayCoroutine(fragment: RecipesFragment){
    if(fragment.mUserViewModel!!.isPremium){
        delay(500)
        fragment.refreshPremiumState(false)
    }
}
