package fr.velnerel.template.utils

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment

/**
 * Downloads the PDF at [url] into the Downloads folder; the system notification opens it once
 * done.
 */
fun downloadPdf(context: Context, url: String) {
    val uri = Uri.parse(url)
    val request = DownloadManager.Request(uri)
        .setMimeType("application/pdf")
        .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, uri.lastPathSegment ?: "roadbook.pdf")
    context.getSystemService(DownloadManager::class.java)?.enqueue(request)
}
