/*
 * openReports reaches the reports through the More tab. reportOfDemo seeds the stub server through
 * postAsDemo and returns its only report, so it expects no report before. pickPicture stands in
 * for both the gallery chooser and UCrop. It answers the activity's two started-for-result intents
 * in turn and writes a real PNG at the crop's output path.
 */
package fr.velnerel.template.ui.reports

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.yalantis.ucrop.UCrop
import fr.velnerel.stubs.StubReport
import fr.velnerel.stubs.StubServer
import fr.velnerel.template.postAsDemo
import fr.velnerel.template.ui.MainActivity
import fr.velnerel.template.waitForTexts
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import org.robolectric.Shadows.shadowOf

// What the report job tests share (one class per job: the signed-in user outlives a test in its JVM).

/** More tab → REPORTS, as a user reaches the reports. */
fun AndroidComposeTestRule<*, *>.openReports() {
    onNodeWithText("More").performClick()
    // Waits for the REPORTS entry to appear after the tab opens, before clicking it.
    waitForTexts("REPORTS")
    onNodeWithText("REPORTS").performClick()
}

/** A report of demo's (subject "Arbre tombé"), filed on the server as another client of it would. */
fun StubServer.reportOfDemo(title: String): StubReport {
    postAsDemo("app/reports", """{"subject_id":"subject-2","title":"$title","description":"Across the path"}""")
    // single() throws if the server already held a report, so call this at most once per test.
    return reports.single()
}

/** Answers the picture chooser with a picked image, then the crop with a 4x3 picture, as the gallery and UCrop would. */
fun AndroidComposeTestRule<*, MainActivity>.pickPicture() {
    val activity = shadowOf(activity)
    // The first intent started for result after tapping the picture button is the chooser. Each
    // nextStartedActivityForResult call takes the next one, so the order matters.
    val chooser = activity.nextStartedActivityForResult
    // The picked Uri goes back as the result data, which leads the app to start the crop.
    activity.receiveResult(chooser.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://media/external/images/media/7")))
    // Lets the app handle the result and start the crop before its intent is read.
    waitForIdle()
    val crop = activity.nextStartedActivityForResult
    // !! fails if the crop intent carries no output Uri.
    val output = crop.intent.getParcelableExtra<Uri>(UCrop.EXTRA_OUTPUT_URI)!!
    // Writes a real 4x3 PNG where the crop's output Uri points. Its size is what the tests later
    // check on the server.
    ImageIO.write(BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "png", File(output.path!!))
    activity.receiveResult(crop.intent, Activity.RESULT_OK, Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output))
    waitForIdle()
}
