/*
 * Layer ids for the unclustered markers of the point and quiz creators.
 */
package fr.velnerel.template.utils.mapbox

const val LAYER_UNCLUSTERED = "unclustered-points"
const val LAYER_UNCLUSTERED_DISABLE = "unclustered-points-disable"
const val LAYER_UNCLUSTERED_QUIZ = "unclustered-quizzes"
