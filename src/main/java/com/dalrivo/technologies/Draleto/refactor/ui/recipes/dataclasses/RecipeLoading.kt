package com.dalrivo.technologies.Draleto.refactor.ui.recipes.dataclasses

/**
 * A recipe list's placeholder row shown while recipes are loading; the adapter's item checks
 * (RecipeSortComparator kind 14, built by RecipesFragment) accept it beside the recipe rows.
 */
object RecipeLoading
