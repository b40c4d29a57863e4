package com.dalrivo.technologies.Draleto.refactor.ui.recipes.dataclasses

/**
 * The recipe filter sheet's first tag-list row (RecipeFilterSheet.setupRecipeTags puts it before
 * the recipe tags).
 */
object FilterTagHeader
