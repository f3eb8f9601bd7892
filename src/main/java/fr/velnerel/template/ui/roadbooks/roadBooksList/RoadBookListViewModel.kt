package fr.velnerel.template.ui.roadbooks.roadBooksList
