package com.dalrivo.technologies.Draleto.refactor.data.remote.models

/**
 * Answer of the cloud function "obvaBexSolver" (CloudFunctionApi.fetchObvaBexSolver). No caller in
 * the app reads its body, so it carries no fields.
 */
class ObvaBexSolverResponse
