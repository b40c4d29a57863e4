package com.dalrivo.technologies.Draleto.refactor.ui.recipes.dataclasses

/**
 * The For You list's placeholder row shown when a search or filter finds no recipes.
 */
object NoRecipes
