package app.recipe

import app.sync3.RemoteParameterSync

/**
 * The onboarding view model's access to the remote parameters (its A/B test steps read
 * [parameterSync]'s preferences).
 */
class RecipeRepository(val parameterSync: RemoteParameterSync)
