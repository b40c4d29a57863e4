package app.createfood

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * The create-food screen ([createfood.CreateFoodScreen]) in the compiled call form that DialogLambda (modes 1
 * and 2) uses: the change word and the composer first, then the back action and the create action. It hands on
 * to the composable, composed afresh (change word 0).
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun CreateFoodScreen(changed: Int, composer: Composer, onBack: () -> Unit, onCreate: Function1<*, Unit>) =
    (@Composable { createfood.CreateFoodScreen(onBack, onCreate as (String) -> Unit) } as (Composer, Int) -> Unit)(composer, 0)
