package fr.velnerel.template.ui.roadbooks.roadBooksDetail
