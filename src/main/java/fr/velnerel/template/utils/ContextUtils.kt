/*
 * Context extensions that hand work to other apps: they draft an email or SMS, open the dialer
 * with a number, or show a link in a Custom Tab. Each one builds its intent and starts it at once.
 */
package fr.velnerel.template.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent

fun Context.sendEmail(email: String, subject: String? = null, message: String? = null) {
    Intent(Intent.ACTION_SENDTO).apply {
        // ACTION_SENDTO with a mailto URI limits the choice to email apps, while the subject and
        // text go as extras.
        data = Uri.parse("mailto:$email")
        putExtra(Intent.EXTRA_SUBJECT, subject)
        putExtra(Intent.EXTRA_TEXT, message)
        startActivity(this, null)
    }
}

fun Context.sendSms(number: String, subject: String? = null, message: String? = null) {
    Intent(Intent.ACTION_SENDTO).apply {
        data = Uri.parse("smsto:$number")
        putExtra("sms_body", message)
        putExtra("subject", subject)
        startActivity(this, null)
    }
}

fun Context.callNumber(number: String) {
    Intent(Intent.ACTION_DIAL).apply {
        data = Uri.parse("tel:$number")
        startActivity(this, null)
    }
}

fun Context.openCustomTab(link: String) {
    val intent = CustomTabsIntent.Builder().build()
    intent.launchUrl(this, Uri.parse(link))
}
