/*
 * Thin wrappers read and write MutableState values, and the callbacks go through them to switch
 * edit mode, dialog and menu state, and to update text. Finishing keyboard input either opens the
 * dialog or commits the typed name. Each change to the name or note is reported as name text, note
 * text and a flag. Picking a step reports its id and whether it ends the list.
 */
package fr.velnerel.template.ui.roadbooks.roadBooksDetail

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import fr.velnerel.template.data.vo.RoadBookStep

// Small state readers and writers, and the keyboard, text and step callbacks
// used by the detail content layer.
private fun readNoteText(state: MutableState<TextFieldValue>) = state.value

private fun isEditing(state: MutableState<Boolean>) = state.value

private fun setEditing(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

internal fun isDialogShown(state: MutableState<Boolean>) = state.value

private fun setDialogShown(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readSelectedText(state: MutableState<TextFieldValue>) = state.value

private fun isExpanded(state: MutableState<Boolean>) = state.value

private fun setExpanded(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readInputText(state: MutableState<TextFieldValue>) = state.value

// A blank name shows the dialog; otherwise the name is committed and reported.
private fun onKeyboardDone(
    onNameChanged: (String, String, Boolean) -> Unit,
    inputText: MutableState<TextFieldValue>,
    showDialog: MutableState<Boolean>,
    editing: MutableState<Boolean>,
    selectedText: MutableState<TextFieldValue>,
    noteText: MutableState<TextFieldValue>,
    keyboardAction: KeyboardActionScope
) {
    // isBlank treats whitespace-only input such as "  " as empty, so it opens the dialog and
    // leaves edit mode on.
    if (readInputText(inputText).text.isBlank()) {
        setDialogShown(showDialog, true)
    } else {
        setEditing(editing, false)
        // The name is stored before the callback so onNameChanged receives the new name, with
        // false marking a committed name.
        setSelectedText(selectedText, readInputText(inputText))
        onNameChanged(readSelectedText(selectedText).text, readNoteText(noteText).text, false)
    }
}

// Enters edit mode and closes the menu.
private fun onStartEdit(menuExpanded: MutableState<Boolean>, editing: MutableState<Boolean>) {
    setEditing(editing, true)
    menuExpanded.value = false
}

private fun onTextChanged(
    onNameChanged: (String, String, Boolean) -> Unit,
    noteText: MutableState<TextFieldValue>,
    selectedText: MutableState<TextFieldValue>,
    it: TextFieldValue
) {
    // The note is written first so the callback reads the new note, with true marking a note edit.
    setNoteText(noteText, it)
    onNameChanged(readSelectedText(selectedText).text, readNoteText(noteText).text, true)
}

private fun onStepSelected(
    onStepChanged: (Any?, Boolean) -> Unit,
    currentStep: RoadBookStep,
    roadBook: List<RoadBookStep>
) {
    // last() throws on an empty roadBook; with three steps, picking the third passes true.
    onStepChanged(currentStep.id, currentStep == roadBook.last())
}
