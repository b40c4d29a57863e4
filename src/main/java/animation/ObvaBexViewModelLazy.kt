package animation

import androidx.activity.viewModels
import com.dalrivo.technologies.Draleto.refactor.ui.activities.menuActivity.MenuActivity
import draleto.domain.coach.ObvaBexViewModel

/**
 * MenuActivity's ObvaBex view model in the Lazy form UiAction (the menu's ObvaBex entry) reads. The
 * activity's own delegate is private; viewModels() here reads the same activity store, so .value is
 * the same instance.
 */
val MenuActivity.obvaBexViewModelLazy: Lazy<ObvaBexViewModel>
    get() = viewModels()
