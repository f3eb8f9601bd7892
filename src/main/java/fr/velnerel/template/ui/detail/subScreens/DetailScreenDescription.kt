/*
 * Renders a detail screen's description block: the HTML description is wrapped in a themed page
 * and shown in a WebView, then the custom fields that have both a title and a value are listed
 * under a heading. A divider appears between the two only when the description has visible text
 * and at least one such field exists. Each field row is a classic TextView so that Linkify can
 * turn its text into clickable links.
 */
package fr.velnerel.template.ui.detail.subScreens

import android.graphics.Typeface
import android.text.Html
import android.text.util.Linkify
import android.widget.TextView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.google.accompanist.web.WebView
import com.google.accompanist.web.rememberWebViewStateWithHTMLData
import fr.velnerel.template.R
import fr.velnerel.template.data.vo.CustomField
import fr.velnerel.template.ext.toHex
import fr.velnerel.template.theme.AppTheme
import fr.velnerel.template.utils.WebViewUtils

@Composable
fun DetailScreenDescription(htmlText: String, customFields: List<CustomField>, modifier: Modifier = Modifier) {
    Column(
        modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Tags are stripped to get plain text, so a description made only of markup, such as
        // "<p></p>", counts as blank and shows no divider.
        val plainText = Html.fromHtml(htmlText).toString()

        //Create web view with html
        val webViewColorPrimary = AppTheme.colors.secondary300.toHex()
        val webViewColorBackground = AppTheme.colors.background.toHex()
        // Theme colours are converted to hex and passed to WebViewUtils.createCss, so the page
        // follows the app's background and accent colour; htmlText is inserted into the body as
        // is.
        val htmlData = """<html>
                     <head>
                     <style type="text/css">
                         ${WebViewUtils.createCss(webViewColorBackground, webViewColorPrimary)}
                     </style>
                     </head>
                     <body>
                         $htmlText
                     </body>
                     </html>""".trimIndent()

        // The asset folder as base URL makes relative references in the HTML resolve against files
        // bundled with the app.
        val state = rememberWebViewStateWithHTMLData(
            data = htmlData, baseUrl = "file:///android_asset/"
        )

        WebView(state,
            onCreated = { webView ->
                webView.settings.javaScriptEnabled = true
            })

        //Separator between description and custom fields
        if (plainText.isNotBlank() && customFields.any { it.title != null && it.value != null }) {
            //display a space for better design
            Spacer(modifier = Modifier.height(10.dp))
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(AppTheme.colors.primary50)
            )
            Spacer(modifier = Modifier.height(10.dp))
        }
        // This is the same predicate as the divider check, so the divider and the field list
        // always agree on which fields count.
        val customFieldWithData = customFields.filter { it.title != null && it.value != null }
        if (customFieldWithData.isNotEmpty()) {
            Text(
                text = stringResource(R.string.detail_caracteristics), color = colorResource(R.color.txt_gray), style = AppTheme.typography.h3
            )
            Spacer(modifier = Modifier.height(10.dp))

            customFieldWithData.forEach {
                // The filter above ensures title and value are non-null here, so the non-null
                // assertions cannot throw.
                CustomFieldDetail(it.title!!, it.value!!)
            }
        }
    }
}

@Composable
fun CustomFieldDetail(title: String, value: String) {
    Row(
        modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top
    ) {
        // The colour is read here because AppTheme is read in composable scope, and the factory
        // lambda below is not composable.
        val links = AppTheme.colors.primary300

        // The factory builds the TextView once, with a fixed text size and a font loaded from the
        // app's assets.
        AndroidView(factory = { context ->
            TextView(context).apply {
                text = "$title: $value"
                setTextColor(context.resources.getColor(R.color.txt_gray, null))
                textSize = 14f
                typeface = Typeface.createFromAsset(context.assets, "font/opensans_regular.ttf")
                setLinksClickable(true)
                // Linkify scans the text already set, so it must run after the text is assigned;
                // ALL covers web URLs, email addresses and phone numbers.
                Linkify.addLinks(this, Linkify.ALL)
                setLinkTextColor(links.toArgb())
            }
        })
    }
}
