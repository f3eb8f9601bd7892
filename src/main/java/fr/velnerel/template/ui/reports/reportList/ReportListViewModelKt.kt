package fr.velnerel.template.ui.reports.reportList
