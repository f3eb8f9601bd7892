package fr.velnerel.template.ui.openexplore.map
