/*
 * Draws the loaded profile screen inside a constraint layout: a coloured header with the menu bar,
 * a rounded panel rising from the bottom, a round photo straddling the panel's top edge, the
 * user's name and email, and a scrolling list of actions. The constructor takes state shared with
 * the hosting layout (tracker, composition source, scope, channel and the two Float states)
 * together with the screen's data and click callbacks. Invoking it marks that shared state,
 * rebuilds the six references and their children, and then, once the composition is applied, syncs
 * start to end and signals the channel. Taps are not handled here; each one goes to its matching
 * callback.
 */
package fr.velnerel.template.ui.user.profil

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import coil.compose.AsyncImagePainter
import fr.velnerel.template.R
import fr.velnerel.template.data.vo.User
import fr.velnerel.template.templatedata.enums.NavigationStyle
import fr.velnerel.template.templatedata.vo.Layout
import fr.velnerel.template.theme.AppTheme
import fr.velnerel.template.ui.menu.burger.MenuAppBar
import kotlinx.coroutines.channels.Channel
import java.util.Locale

/**
 * Holds everything the screen needs, so that invoke can run inside a constraint layout's content
 * with no arguments; the first six fields are state owned by the hosting layout and must be the
 * same instances that the layout reads.
 */
class ProfileScreenLoadedConstraintLayout1(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<Unit>,
    private val start: MutableState<Float>,
    private val end: MutableState<Float>,
    private val layout: Layout,
    private val user: User,
    private val isGamificationEnable: Boolean,
    private val gamificationState: ProfilViewModel.GamificationState,
    private val onClickGamification: () -> Unit,
    private val onClickChangePassword: () -> Unit,
    private val onClickChangeData: () -> Unit,
    private val onClickDeleteAccount: () -> Unit,
    private val items: List<Item>,
    private val defaultLang: String,
    private val onChildDestinationClicked: (Item) -> Unit,
    private val openDrawer: () -> Unit,
    private val painter: AsyncImagePainter,
    private val onClickChangePhoto: () -> Unit,
) {
    /**
     * Must be called from composition, inside the layout's content; steps run in a fixed order:
     * mark the tracker, set the source, reset the scope, declare constrained children, then
     * register the SideEffect.
     */
    @Composable
    operator fun invoke() {
        // Marks the content as recomposed so the layout is measured again
        contentTracker.value = Unit
        // Only the Unknown value is replaced, so any other source already recorded is left as it
        // is.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Resets the shared scope before new references are created, so each composition builds
        // its constraints from a fresh state instead of adding to those of the previous pass.
        scope.reset()
        with(scope) {
            val (headerRef, contentRef, profileImageRef, usernameRef, emailRef, listRef) = scope.createRefs()
            Box(
                modifier = Modifier
                    .fillMaxHeight(0.3F)
                    .fillMaxWidth()
                    .background(if (layout.navigation?.style == NavigationStyle.LIGHT) Color.White else AppTheme.colors.navBackground)
                    .constrainAs(headerRef) {
                        // Inside constrainAs blocks, start and end resolve to the constraint
                        // scope's anchors, not to this class's Float states used in the SideEffect
                        // below.
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    },
            ) {
                MenuAppBar(
                    title = stringResource(R.string.profile_title),
                    layout = layout,
                    openDrawer = openDrawer,
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(Alignment.Top)
                        .align(Alignment.TopStart)
                )
            }

            // Anchored to the bottom at 0.75 of the parent height, while the header covers the top
            // 0.3, so the two overlap by 0.05 of the height and the rounded corners sit over the
            // header colour.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(contentRef) {
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                    .fillMaxHeight(0.75F)
                    .background(
                        color = AppTheme.colors.background,
                        shape = RoundedCornerShape(
                            topStart = 50.dp,
                            topEnd = 50.dp,
                        ),
                    ),
            )

            // Padding is applied after the circular background, which leaves a 10dp ring in the
            // background colour around the picture or initials.
            Box(
                modifier = Modifier
                    .constrainAs(profileImageRef) {
                        // The -75dp margin is half the 150dp size, so the circle's centre lies on
                        // the panel's top edge.
                        top.linkTo(contentRef.top, (-75).dp)
                        start.linkTo(contentRef.start)
                        end.linkTo(contentRef.end)
                    }
                    .size(150.dp)
                    .background(
                        color = AppTheme.colors.background,
                        shape = CircleShape,
                    )
                    .padding(10.dp),
            ) {
                val profilePictureUrl = user.picture
                // A null or blank picture shows initials instead, and painter is used only when a
                // picture value is present.
                if (!profilePictureUrl.isNullOrBlank()) {
                    Image(
                        painter = painter,
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxSize()
                            .clip(CircleShape),
                        contentScale = ContentScale.Crop,
                    )
                } else {
                    Box(modifier = Modifier
                        .fillMaxSize()
                        .clip(CircleShape)
                        .background(AppTheme.colors.navBackground)
                    ) {
                        // Takes the first character of each name and uppercases it; for example
                        // firstname "ab" and lastname "cd" give "AC", and if both are null the
                        // text is empty.
                        Text(
                            text = "${user.firstname?.firstOrNull() ?: ""}${user.lastname?.firstOrNull() ?: ""}".uppercase(Locale.getDefault()),
                            style = AppTheme.typography.h2,
                            color = AppTheme.colors.onPrimary,
                            fontSize = 50.sp,
                            modifier = Modifier.align(Alignment.Center)
                        )
                    }
                }
                // Aligned to the bottom-end corner of the padded 150dp box, so the camera button
                // overlaps the photo's edge.
                IconButton(
                    onClick = onClickChangePhoto,
                    modifier = Modifier
                        .clip(CircleShape)
                        .size(35.dp)
                        .border(
                            width = 1.dp,
                            color = AppTheme.colors.background,
                            shape = CircleShape,
                        )
                        .background(AppTheme.colors.navBackground)
                        .align(Alignment.BottomEnd),
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_camera),
                        contentDescription = "Edit",
                        tint = Color.White,
                    )
                }
            }

            // Null names become empty strings, so a user with neither name shows a single space;
            // the result is not trimmed.
            Text(
                text = "${user.firstname ?: ""} ${user.lastname ?: ""}",
                modifier = Modifier.constrainAs(usernameRef) {
                    top.linkTo(profileImageRef.bottom, 10.dp)
                    start.linkTo(profileImageRef.start)
                    end.linkTo(profileImageRef.end)
                },
                style = AppTheme.typography.h2,
            )

            Text(
                text = user.email ?: "",
                modifier = Modifier.constrainAs(emailRef) {
                    top.linkTo(usernameRef.bottom, 4.dp)
                    start.linkTo(usernameRef.start)
                    end.linkTo(usernameRef.end)
                },
                color = Color.Gray,
                style = AppTheme.typography.body2,
            )

            // Placed 8dp below the email and centred on it through its start and end links; its
            // height is 0.6 of the parent's, with 30dp of inner padding.
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(0.6F)
                    .constrainAs(listRef) {
                        top.linkTo(emailRef.bottom, 8.dp)
                        start.linkTo(emailRef.start)
                        end.linkTo(emailRef.end)
                    }
                    .padding(30.dp)
            ) {
                // The gamification row appears only when enabled, and then always as the first
                // row.
                if (isGamificationEnable) {
                    item {
                        ItemGamification(
                            gamificationState,
                            onClickGamification
                        )
                    }
                }
                // Only the change password row passes an icon; the other two buttons use
                // ButtonProfile's default.
                item {
                    ButtonProfile(
                        labelResId = R.string.user_profile_change_password,
                        iconResId = R.drawable.ic_rightarrow_form,
                        onClick = {
                            onClickChangePassword()
                        },
                        modifier = Modifier.padding(vertical = 8.dp)
                    )
                }
                item {
                    ButtonProfile(
                        labelResId = R.string.user_profile_change_data,
                        onClick = {
                            onClickChangeData()
                        },
                        modifier = Modifier.padding(vertical = 8.dp)
                    )
                }
                item {
                    ButtonProfile(
                        labelResId = R.string.profile_delete_button,
                        onClick = {
                            onClickDeleteAccount()
                        },
                        modifier = Modifier.padding(vertical = 8.dp)
                    )
                }
                // Dynamic items follow the three fixed buttons in list order, and each one
                // forwards itself to onChildDestinationClicked when tapped.
                itemsIndexed(items) { i, item ->
                    ReachableView(
                        item = item,
                        defaultLang = defaultLang,
                        onClick = {
                            onChildDestinationClicked(item)
                        },
                        modifier = Modifier.padding(vertical = 8.dp),
                    )
                }
            }
        }
        // Notifies the layout once the composition has been applied
        SideEffect {
            // Runs after each applied composition but acts only when the values differ; trySend
            // does not suspend, so if the channel cannot take the element, the signal is dropped
            // while start has already been updated.
            if (start.value != end.value) {
                start.value = end.value
                channel.trySend(Unit)
            }
        }
    }
}
