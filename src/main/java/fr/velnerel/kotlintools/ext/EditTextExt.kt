package fr.velnerel.kotlintools.ext

import android.widget.EditText

/**
 * Extension to have brief access to the EditText text.
 */
fun EditText.text(): String = this.text?.toString() ?: ""
