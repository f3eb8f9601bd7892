package fr.velnerel.template

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput

/**
 * Signs in through the Account tab's form, as a user does (the stub server's seed has demo / demo1234), and waits
 * until the form has given way to the profile.
 */
fun AndroidComposeTestRule<*, *>.signIn(username: String = "demo", password: String = "demo1234") {
    onNodeWithText("Account").performClick()
    signInOnTheForm(username, password)
}

/**
 * Fills the sign-in form on screen (the Account tab's, or the connection sheet that a signed-out action opens) and
 * waits until it has gone.
 */
fun AndroidComposeTestRule<*, *>.signInOnTheForm(username: String = "demo", password: String = "demo1234") {
    waitUntil(10_000) { onAllNodes(hasSetTextAction()).fetchSemanticsNodes().size >= 2 }
    onAllNodes(hasSetTextAction())[0].performTextInput(username)
    onAllNodes(hasSetTextAction())[1].performTextInput(password)
    onAllNodesWithText("Log in").onLast().performClick()
    waitUntil(15_000) { !textsOnScreen().contains("Log in to your account") }
}
