/*
 * Collects the fragment view model's permissionRequest flow with a MealsCollector bound to that
 * fragment.
 */
package app.fasting

import com.dalrivo.technologies.Draleto.refactor.ui.planTab.fastic.FastingNumberOfMealsFragment
import flows.FlowUtils

suspend fun mealsCollectionCoroutine(fragment: FastingNumberOfMealsFragment) { FlowUtils.collect(fragment.viewModel.permissionRequest, MealsCollector(fragment, null)) }
