package com.dalrivo.technologies.Draleto.refactor.data.remote.models

/**
 * Body of the cloud function "obvaBexSolver" (CloudFunctionApi.fetchObvaBexSolver), which re-solves
 * a shared plan on the server. No caller in the app builds one, so it carries no fields.
 */
class ObvaBexSolverRequest
