package com.dalrivo.technologies.Draleto.refactor.data.remote.models

/**
 * One option of a recipe brand suggestion ([RecipeBrandResults.options]). No caller reads its
 * fields, so none are declared.
 */
class HitRecipeBrand
