package app.database.coroutines

import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.DatabaseFragment

/**
 * Whether the database tab was opened for a Belderia plan, under the property name the fragment's
 * lambdas read (DatabaseFragmentLambda cases 2 and 3, showFoodDescription); the fragment keeps it
 * as getHasBelderiaPlan().
 */
val DatabaseFragment.hasBelderiaPlan: Boolean
    get() = getHasBelderiaPlan()
