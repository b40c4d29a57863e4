package com.dalrivo.technologies.Draleto.refactor.core.customviews

import android.content.Context
import com.google.android.flexbox.FlexboxLayoutManager

/**
 * The layout manager of the recipe filter sheet's tag list (RecipeFilterSheet): full-width header
 * rows and chip-sized tags laid out in lines, as a flexbox layout.
 */
class CustomLinearLayoutManager(context: Context) : FlexboxLayoutManager(context)
