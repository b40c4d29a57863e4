package com.dalrivo.technologies.Draleto.refactor.ui.recipes.dataclasses

/**
 * The header row above the related recipes in a recipes list; the list's filters keep it beside
 * the recipes.
 */
object HeaderRelatedRecipe
