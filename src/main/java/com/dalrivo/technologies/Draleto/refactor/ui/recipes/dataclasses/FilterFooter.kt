package com.dalrivo.technologies.Draleto.refactor.ui.recipes.dataclasses

/**
 * The recipe filter sheet's last tag-list row (RecipeFilterSheet.setupRecipeTags adds it after the
 * recipe tags; GlobalLayoutActions kind 14 refreshes it, the adapter's last item, with the bottom padding).
 */
object FilterFooter
