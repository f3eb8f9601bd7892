package fr.velnerel.template.ui.news
