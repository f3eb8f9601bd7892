// Stand-in for the files the app's REST server hosts (it can't be had here): the media images, the GPX tracks of
// trails and road books (with elevations) and the road-book PDFs, all written by the stub server itself.
package fr.velnerel.stubs

import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.text.Normalizer
import javax.imageio.ImageIO
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/** One point of a track: latitude, longitude (degrees) and elevation (metres). */
data class TrackPoint(val lat: Double, val lon: Double, val ele: Double)

/** Distance in metres between two coordinates (haversine). */
fun distance(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
    val dLat = Math.toRadians(lat2 - lat1)
    val dLon = Math.toRadians(lon2 - lon1)
    val h = sin(dLat / 2).pow(2) + cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) * sin(dLon / 2).pow(2)
    return 2 * 6_371_000.0 * asin(sqrt(h))
}

fun TrackPoint.distanceTo(o: TrackPoint) = distance(lat, lon, o.lat, o.lon)

fun List<TrackPoint>.length() = zipWithNext { a, b -> a.distanceTo(b) }.sum()
fun List<TrackPoint>.ascent() = zipWithNext { a, b -> (b.ele - a.ele).coerceAtLeast(0.0) }.sum()
fun List<TrackPoint>.descent() = zipWithNext { a, b -> (a.ele - b.ele).coerceAtLeast(0.0) }.sum()

/** Shortest distance in metres from a coordinate to the points of a track. */
fun List<TrackPoint>.distanceFrom(lat: Double, lon: Double) = minOf { distance(it.lat, it.lon, lat, lon) }

object StubFiles {

    fun gpx(name: String, track: List<TrackPoint>): String = buildString {
        append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n")
        append("<gpx version=\"1.1\" creator=\"stubs\" xmlns=\"http://www.topografix.com/GPX/1/1\">\n")
        append("<metadata><name>").append(xml(name)).append("</name></metadata>\n")
        append("<trk><name>").append(xml(name)).append("</name><trkseg>\n")
        track.forEach { append("<trkpt lat=\"${it.lat}\" lon=\"${it.lon}\"><ele>${it.ele}</ele></trkpt>\n") }
        append("</trkseg></trk>\n</gpx>\n")
    }

    private fun xml(s: String) = s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")

    /** A 64x48 PNG whose colours come from the name, so each media link shows its own picture. */
    fun png(name: String): ByteArray {
        val h = name.hashCode()
        val image = BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB)
        val g = image.createGraphics()
        g.color = Color(h and 0xFFFFFF)
        g.fillRect(0, 0, 64, 48)
        g.color = Color((h ushr 8) xor 0xFFFFFF and 0xFFFFFF)
        g.fillPolygon(intArrayOf(0, 64, 64), intArrayOf(48, 0, 48), 3)
        g.dispose()
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }

    /** Width and height of an uploaded picture, or null when it is no image ImageIO reads. */
    fun imageSize(bytes: ByteArray): Pair<Int, Int>? =
        runCatching { ImageIO.read(bytes.inputStream()) }.getOrNull()?.let { it.width to it.height }

    /** A one-page PDF (Helvetica, one line per entry). */
    fun pdf(lines: List<String>): ByteArray {
        val text = buildString {
            append("BT /F1 12 Tf 50 800 Td 16 TL\n")
            lines.forEach { append("(").append(pdfText(it)).append(") Tj T*\n") }
            append("ET")
        }
        val objects = listOf(
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length ${text.length} >>\nstream\n$text\nendstream",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"
        )
        val out = StringBuilder("%PDF-1.4\n")
        val offsets = objects.mapIndexed { i, o -> out.length.also { out.append("${i + 1} 0 obj\n$o\nendobj\n") } }
        val xref = out.length
        out.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
        offsets.forEach { out.append(String.format("%010d 00000 n \n", it)) }
        out.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
        return out.toString().toByteArray(Charsets.US_ASCII)
    }

    // Helvetica in a plain PDF string: accents dropped, other non-ASCII characters replaced
    private fun pdfText(s: String) = Normalizer.normalize(s, Normalizer.Form.NFD)
        .replace(Regex("\\p{M}"), "").replace(Regex("[^\\x20-\\x7E]"), "?")
        .replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")
}
