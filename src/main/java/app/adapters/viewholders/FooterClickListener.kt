/*
 * Routes a footer button tap by the source code given at construction, reaching the database
 * fragment through the holder's listenerFooter. Source 0 resets the create-food state, 1 opens the
 * report dialog, 2 opens an AI create-food lookup seeded with the search text, and any other value
 * launches the photo scanner in barcode mode.
 */
package app.adapters.viewholders

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.scanFoodWithLabel.ScanFoodWithPhotoActivity
import createfood.CreateFoodUiState
import app.meal.sheets.RegularItemLookupFragment
import app.measurement.ComponentFactory

class FooterClickListener(
    private val binding: FooterViewHolder,
    private val source: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (source) {
            0 -> {

                binding.listenerFooter.trackFooterAction("reported", "", true)
                // A fresh CreateFoodUiState replaces whatever state the view model held.
                binding.listenerFooter.databaseViewModel.setCreateFoodState(CreateFoodUiState())


            }
            1 -> {
                binding.listenerFooter.trackFooterAction("reported", "", true)
                ComponentFactory.newReportDialog().show(binding.listenerFooter.parentFragmentManager, "")

            }
            2 -> {
                // The fragment's view binding must exist here, since the !! throws when it is
                // null.
                binding.listenerFooter.databaseViewModel.createWithAiText.value = binding.listenerFooter.binding!!.searchField.text.toString()

                binding.listenerFooter.trackFooterAction("createWithAI", "", true)
                // Local builder that packs the lookup name, source tag and recipe flag into the
                // fragment's arguments.
                fun newInstance(
                    regularItemName: String,
                    createWithAiSource: String,
                    addFoodToRecipe: Boolean
                ): RegularItemLookupFragment {
                    val fragment = RegularItemLookupFragment()
                    val args = Bundle().apply {
                        putString("ARGS_REGULARITEMS", regularItemName)
                        putString("ARGS_CREATE_WITH_AI_SOURCE", createWithAiSource)
                        putBoolean("ADD_FOOD_TO_RECIPE", addFoodToRecipe)
                    }
                    fragment.arguments = args
                    return fragment
                }

                // The same search text is passed again as the lookup name, with databaseFooter as
                // the source tag.
                newInstance(
                    binding.listenerFooter.binding!!.searchField.text.toString(),
                    "databaseFooter",
                    binding.listenerFooter.isAddingFoodToRecipe()
                ).show(binding.listenerFooter.parentFragmentManager, "")
            }
            else -> {

                // Reached for every source other than 0, 1 or 2; the result comes back through the
                // fragment's cameraLauncher.
                val intent = Intent(binding.listenerFooter.requireContext(), ScanFoodWithPhotoActivity::class.java)
                intent.putExtra("HAVE_TO_SCAN_BARCODE", true)
                binding.listenerFooter.cameraLauncher.launch(
                    intent, null)
            }

        }

    }
}
