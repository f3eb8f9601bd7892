/*
 * Derives module on/off flags from a Template: a module counts as enabled when its entry is
 * non-null, and a null modules object disables all of them.
 */
package fr.velnerel.template.templatedata.ext

import fr.velnerel.template.templatedata.vo.Template

val Template.isModuleCommentsEnable: Boolean
    get() = this.modules?.comments != null

val Template.isFavoritesEnable: Boolean
    get() = this.modules?.favorites != null

val Template.isQuizEnable: Boolean
    get() = this.modules?.quiz != null

/**
 * Gamification also requires quiz, so a template with gamification but no quiz reports false.
 */
val Template.isGamificationEnable: Boolean
    get() = this.modules?.gamification != null && isQuizEnable
