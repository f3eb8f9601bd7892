package fr.velnerel.template.ui.roadbooks.roadBookCreation
