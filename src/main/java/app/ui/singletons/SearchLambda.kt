/*
 * A composable body that draws a search text field with the given text and change callback; mode
 * picks which of four field composables is used.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui.singletons

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.social.search.SearchFields
import app.social.search.SearchInputs
import app.ui.styles.TextStyleHelpers

class SearchLambda(
    private val searchText: String?,
    private val onSearchTextChange: ((String) -> Unit)?,
    changed: Int,
    private val mode: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, flags: Int) {

        // Both fields are nullable, but each branch casts them to non-null types, so a null text
        // or callback throws on invoke.
        when (mode) {

            0 -> {

                NewMessageComposables.InputField(
                    searchText as String,
                    onSearchTextChange as (String) -> Unit,
                    composer,
                    updateChangedFlags(1)
                )
            }

            1 -> {

                TextStyleHelpers.dropShadowMedium(
                    searchText as String,
                    onSearchTextChange as (String) -> Unit,
                    composer,
                    updateChangedFlags(1)
                )
            }

            2 -> {

                // Modes 2 and 3 pass updateChangedFlags(49) where modes 0 and 1 pass
                // updateChangedFlags(1); these are the changed flags each callee receives.
                SearchInputs.SearchInput(
                    searchText as String,
                    onSearchTextChange as (String) -> Unit,
                    composer,
                    updateChangedFlags(49)
                )
            }

            else -> {

                // Mode 3 and any other value fall back to SearchField.
                SearchFields.SearchField(
                    searchText as String,
                    onSearchTextChange as (String) -> Unit,
                    composer,
                    updateChangedFlags(49)
                )
            }
        }
    }
}
