/*
 * Draws the rows of an achievement progress list. Each row shows a numbered badge, the achievement
 * name, and a column holding the description, an optional gift image and an optional
 * remaining-points line. GamificationItem picks one colour from the achievement status and passes
 * it to the badge, the name and the start colour of the indicator line. ConstraintLayout puts the
 * name to the right of the badge and the column under both. All state comes in through parameters,
 * so nothing is shared between calls.
 */
package fr.velnerel.template.ui.gamification

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import coil.compose.rememberAsyncImagePainter
import fr.velnerel.template.R
import fr.velnerel.template.ext.onThisColor
import fr.velnerel.template.theme.AppTheme
import fr.velnerel.template.utils.drawIndicatorLine

/**
 * Get the badge point icon
 */
@Composable
fun GamificationBadgePointsComponent(
    levelNumber: Int,
    modifier: Modifier = Modifier,
    color: Color = AppTheme.colors.primary300
) {
    // The box is fixed at 40dp and the icon fills all of it. The box's TopStart alignment only
    // applies to children that do not set their own alignment.
    Box(modifier = modifier.size(40.dp), contentAlignment = Alignment.TopStart) {
        Icon(
            modifier = Modifier.fillMaxSize(),
            painter = painterResource(id = R.drawable.icon_badge_resgen),
            contentDescription = null,
            tint = color
        )
        // The text is declared after the icon, so it is drawn on top of it. Its own Center
        // alignment overrides the box's TopStart default.
        Text(
            modifier = Modifier.align(Alignment.Center),
            text = levelNumber.toString(),
            color = color.onThisColor(),
            style = AppTheme.typography.subtitle2
        )
    }
}

/**
 * Get each line gamification item
 *
 * @param achievementName: Name of the current achievement
 * @param levelNumber: Level number of the current achievement
 * @param achievementStatus: Status of the achievement [IS_CURRENT], [IS_COMPLETED] or [IS_NOT_COMPLETED]
 * @param percent: Percentage to display in the indicator line
 * @param description: Achievement description
 * @param remainingPoints: Remaining points before next achievement
 * @param imageGift: Image gift to display for the current achievement
 * @param colorCurrent: Color of the [AchievementStatus.IS_CURRENT] achievement status
 * @param colorCompleted: Color of the [AchievementStatus.IS_COMPLETED] achievement status
 * @param colorNotCompleted: Color of the [AchievementStatus.IS_NOT_COMPLETED] achievement status
 */
@Composable
fun GamificationItem(
    levelNumber: Int,
    percent: Float?,
    achievementName: String,
    description: String,
    modifier: Modifier = Modifier,
    imageGift: String? = null,
    remainingPoints: Int? = null,
    achievementStatus: AchievementStatus,
    colorCurrent: Color = AppTheme.colors.primary300,
    colorCompleted: Color = AppTheme.colors.primary300.copy(alpha = 0.5f),
    colorNotCompleted: Color = AppTheme.colors.nuance200
) {
    val padding = 12.dp
    // This when covers all three statuses and has no else branch, so a new AchievementStatus value
    // would need its own branch here.
    val color = when (achievementStatus) {
        AchievementStatus.IS_CURRENT -> colorCurrent
        AchievementStatus.IS_COMPLETED -> colorCompleted
        AchievementStatus.IS_NOT_COMPLETED -> colorNotCompleted
    }
    // Only completed items get colorCompleted for the description. A current item has its name in
    // colorCurrent but its description in colorNotCompleted.
    val descriptionTextColor =
        if (achievementStatus == AchievementStatus.IS_COMPLETED) colorCompleted else colorNotCompleted

    ConstraintLayout(
        modifier = modifier
            .padding(top = 4.dp)
            .padding(horizontal = 16.dp),
    ) {
        // Each reference is attached to exactly one child through constrainAs below. The badge,
        // the name and the column find each other through these references.
        val (badge, achievementNameRef, progress) = createRefs()

        GamificationBadgePointsComponent(
            modifier = Modifier.constrainAs(badge) {
                // The badge is tied to the parent start, so it flips in right-to-left layouts
                // along with the name and column that follow the badge's start-relative end.
                start.linkTo(parent.start)
                top.linkTo(parent.top)
            },
            levelNumber = levelNumber,
            color = color
        )

        // The 12dp start padding comes before constrainAs in the chain, so it sits inside the
        // name's box and separates the text from the badge's end.
        Text(
            modifier = Modifier
                .padding(start = padding)
                .constrainAs(achievementNameRef) {
                    start.linkTo(badge.end)
                    centerVerticallyTo(badge)
                },
            text = achievementName,
            color = color,
            style = AppTheme.typography.subtitle1,
            fontWeight = FontWeight.SemiBold
        )

        Column(
            modifier = Modifier
                .constrainAs(progress) {
                    // Starting at the name's start puts the column under the name, beside the
                    // badge area. Linking the end to the parent lets fillMaxWidth stretch it to
                    // the right edge.
                    start.linkTo(achievementNameRef.start)
                    end.linkTo(parent.end)
                    top.linkTo(badge.bottom)
                }
                .fillMaxWidth()
                .padding(top = 4.dp)
                .drawIndicatorLine(
                    lineWidth = 3f,
                    colorStart = color,
                    colorEnd = colorNotCompleted,
                    percent = percent ?: 1f,
                )
                .padding(top = padding, bottom = 24.dp)
                .padding(horizontal = padding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // With a gift image, the weights 2:1 give the description two thirds of the row and
            // the image a square third. Without an image, the description is the only weighted
            // child and takes the whole row.
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    modifier = Modifier.weight(2f),
                    text = description,
                    color = descriptionTextColor,
                    style = AppTheme.typography.subtitle2,
                )

                imageGift?.let { image ->
                    Image(
                        painter = rememberAsyncImagePainter(image),
                        modifier = Modifier
                            .weight(1f)
                            .aspectRatio(1f),
                        contentDescription = null,
                    )
                }
            }

            // The line appears only when remainingPoints is non-null. A value of 0 is still shown
            // and uses the plural string.
            remainingPoints?.let { remainingPoints ->
                val remainingPointsColor = if (achievementStatus == AchievementStatus.IS_CURRENT)
                    colorCurrent
                else
                    AppTheme.colors.nuance300

                // Exactly 1 selects the singular string. Any other count, for example 5, is
                // formatted into the plural string, and the whole result is then uppercased.
                val remainingPointsText = if (remainingPoints == 1) {
                    stringResource(R.string.one_point_remaining_before_next_achievement)
                } else {
                    stringResource(R.string.x_points_remaining_before_next_achievement, remainingPoints)
                }.uppercase()

                Text(
                    modifier = Modifier.padding(top = padding),
                    text = remainingPointsText,
                    color = remainingPointsColor,
                    style = AppTheme.typography.subtitle2,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }
    }
}
