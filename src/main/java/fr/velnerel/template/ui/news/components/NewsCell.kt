/*
 * Two layouts for one news item, a compact row and a large card, both clickable as a whole and
 * both reporting the item itself to onItemClicked. Each shows only the first image, and only when
 * that image has a link. Both share NewsDate, which turns the date from seconds into milliseconds
 * and shows nothing without a formatted result.
 */
package fr.velnerel.template.ui.news.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import fr.velnerel.template.data.vo.NewsWithDetails
import fr.velnerel.template.data.vo.Type
import fr.velnerel.template.theme.AppTheme
import fr.velnerel.template.utils.date.DateFormat
import fr.velnerel.template.utils.date.formatDate
import java.util.Locale

/**
 * One row of the news list: the first picture, the title and the date of the news.
 */
@Composable
fun NewsCellSimple(item: NewsWithDetails, onItemClicked: (NewsWithDetails) -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onItemClicked(item) },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The spacer sits inside the let, so without an image the text starts at the row's edge
        // with no gap.
        item.images?.firstOrNull()?.link?.let { link ->
            Image(
                painter = rememberAsyncImagePainter(link),
                contentDescription = null,
                modifier = Modifier
                    .size(80.dp)
                    .clip(RoundedCornerShape(12.dp)),
                contentScale = ContentScale.Crop
            )
            Spacer(Modifier.width(16.dp))
        }
        // Weighted so the text column takes all the width left by the 80dp image and its spacer.
        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Text(text = item.name, maxLines = 2, overflow = TextOverflow.Ellipsis, style = AppTheme.typography.h3)
            NewsDate(item)
        }
    }
}

/**
 * A large card of the news list: the picture, the names of the news' types, the title, the date and
 * the excerpt.
 */
@Composable
fun NewsCellHighlighted(item: NewsWithDetails, typesList: List<Type>, onItemClicked: (NewsWithDetails) -> Unit) {
    // Filtering typesList keeps its order and drops types whose id the item lacks: with types 1,
    // 2, 3 in that order and typesIds 3 and 1, the card shows type 1 then type 3.
    val types = typesList.filter { item.typesIds.contains(it.id) }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(AppTheme.colors.background)
            .clickable { onItemClicked(item) },
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // The image spans the width at a 1.5 ratio, so a 300dp-wide card gets a 200dp-high image.
        item.images?.firstOrNull()?.link?.let { link ->
            Image(
                painter = rememberAsyncImagePainter(link),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1.5f)
                    .clip(RoundedCornerShape(12.dp)),
                contentScale = ContentScale.Crop
            )
        }
        if (types.isNotEmpty()) {
            // Names are joined with " - " and upper-cased with Locale.ROOT, so the result does not
            // depend on the device's language rules; a type without a name adds an empty entry.
            Text(
                text = types.joinToString(" - ") { it.name ?: "" }.uppercase(Locale.ROOT),
                color = AppTheme.colors.primary300,
                style = AppTheme.typography.subtitle2
            )
        }
        Text(text = item.name, style = AppTheme.typography.h2)
        NewsDate(item)
        // The excerpt is left out when absent and cut to three lines.
        item.news.excerpt?.let {
            Text(text = it, modifier = Modifier.padding(bottom = 8.dp), color = Color.Gray, maxLines = 3, overflow = TextOverflow.Ellipsis, style = AppTheme.typography.body2)
        }
    }
}

/**
 * The news date is in seconds, as the server sends it.
 */
@Composable
private fun NewsDate(item: NewsWithDetails) {
    // Multiplied by 1000 into milliseconds before formatting, so 90 seconds become 90000. The Text
    // appears only when formatDate returns a string.
    item.news.createdAt?.times(1000).formatDate(DateFormat.dd_MMMM_yyyy)?.let {
        Text(text = it, color = Color.Gray, style = AppTheme.typography.body2)
    }
}
