package coach

/**
 * The coach settings that the coach screen is shown with (UiLambda kind 3 hands them to
 * CoachScreen): the tone and intensity the coach server keeps for the user.
 */
typealias CoachSettings = com.dalrivo.technologies.Draleto.refactor.data.remote.services.CoachSettings
