/*
 * Shows an emergency screen that tracks the device's GPS position and offers buttons to send the
 * coordinates by email or SMS, or to place a call. A LaunchedEffect keyed on the fine-location
 * permission does one of two things. When the permission is held, it registers a GPS listener that
 * writes each fix into the shared `location` state. When it is not, it shows an indefinite error
 * snackbar and asks for the permission. Dismissing that snackbar opens the app's system settings
 * page. The email and SMS buttons are composed only while the permission is granted, and they
 * refuse to send until a first fix exists.
 */
package fr.velnerel.template.ui.emergency

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.net.Uri
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.Text
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import fr.velnerel.template.R
import fr.velnerel.template.theme.AppTheme
import fr.velnerel.template.ui.components.ImageIllustration
import fr.velnerel.template.ui.components.SnackBarHost
import fr.velnerel.template.ui.components.SnackBarType
import fr.velnerel.template.ui.components.showSnackBar
import fr.velnerel.template.utils.callNumber
import fr.velnerel.template.utils.sendEmail
import fr.velnerel.template.utils.sendSms
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch

/**
 * The opt-in is required by rememberPermissionState. Null arguments fall back at click time:
 * smsNumber to "114", emergencyNumber to "112", and email to an empty recipient.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun EmergencyScreen(
    email: String?,
    smsNumber: String?,
    emergencyNumber: String?
) {
    val context = LocalContext.current
    val scaffoldState = rememberScaffoldState()
    val scope = rememberCoroutineScope()

    // Remembered across recompositions, and null until the first fix arrives. The null case drives
    // the spinner and the "waiting for position" guard on both sending buttons.
    var location by remember { mutableStateOf<Location?>(null) }

    // Looked up again on each recomposition. The effect below captures the instance from the
    // composition that launched it.
    val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    val locationPermissionState = rememberPermissionState(ACCESS_FINE_LOCATION)
    // Resolved here because stringResource is composable and cannot be called from inside the
    // effect's coroutine.
    val givePermission = stringResource(R.string.emergency_give_permission)
    val settings = stringResource(R.string.generic_settings)

    // Error snackbar that stays until dismissed, with an action label
    suspend fun showSnackBar(message: String, actionLabel: String) {
        scaffoldState.snackbarHostState.showSnackBar(SnackBarType.Error, message, actionLabel, SnackbarDuration.Indefinite)
    }

    // Keying on isGranted restarts the effect whenever the permission changes. Granting moves it
    // into the listening branch. Revoking cancels that branch, which runs its finally block and
    // unregisters the listener.
    LaunchedEffect(locationPermissionState.status.isGranted) {
        if (locationPermissionState.status.isGranted) {
            // This self-check comes right before the location calls, which need the permission
            // granted at call time. Either fine or coarse permission passes it.
            if (ActivityCompat.checkSelfPermission(context, ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(context, ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
            ) {
                // Seeds the state with the cached GPS fix so coordinates can appear at once. If no
                // fix is cached this can be null, and the spinner stays until the listener fires.
                location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
                // Each new fix replaces the state. That recomposes the coordinates text and
                // rebuilds the message that the buttons send.
                val listener = object : LocationListener {
                    override fun onLocationChanged(it: Location) {
                        location = it
                    }

                    override fun onProviderDisabled(provider: String) {
                    }
                }
                // A minimum time of 0 ms and a minimum distance of 0 m mean every fix the GPS
                // provider produces is delivered. Callbacks use the calling thread's looper, which
                // is the main thread because the effect runs there.
                locationManager.requestLocationUpdates(
                    LocationManager.GPS_PROVIDER, 0L, 0f, listener
                )
                // Clears the permission snackbar that the denied branch may have left on screen
                // indefinitely.
                scaffoldState.snackbarHostState.currentSnackbarData?.dismiss()
                try {
                    // Suspends until the effect leaves composition or its key changes. Without
                    // this, the finally block would run immediately and stop the updates.
                    awaitCancellation()
                } finally {
                    locationManager.removeUpdates(listener)
                }
            }
        } else {
            // The explanatory snackbar is shown first, and only then is the system permission
            // dialog requested.
            showSnackBar(givePermission, settings)
            locationPermissionState.launchPermissionRequest()
        }
    }

    // The snackbar host's onDismiss is the route to the settings page. It lets the user grant
    // location there when the in-app request no longer helps.
    Scaffold(
        scaffoldState = scaffoldState,
        snackbarHost = {
            SnackBarHost(
                scaffoldState.snackbarHostState,
                onDismiss = {
                    Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS).also {
                        // A "package" URI carrying this app's package name makes the intent target
                        // this app's own details page.
                        it.data = Uri.fromParts("package", context.packageName, null)
                        ContextCompat.startActivity(context, it, null)
                    }
                }
            )
        },
        backgroundColor = AppTheme.colors.background
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(20.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(Modifier.height(20.dp))
            ImageIllustration(R.drawable.illustration_sos)
            Spacer(Modifier.height(10.dp))
            // The coordinates and the two sending buttons exist only in this branch. The call
            // button below sits outside it and is always shown.
            if (locationPermissionState.status.isGranted) {
                // While there is no fix, both values are 0f and get formatted into the message.
                // The null guard on the buttons stops that message from being sent. For a fix, the
                // double is narrowed, for example 48.8566 becomes the float 48.8566f.
                val latitude = location?.latitude?.toFloat() ?: 0f
                val longitude = location?.longitude?.toFloat() ?: 0f
                Text(
                    text = stringResource(R.string.emergency_subtitle_without_format),
                    color = Color.Gray,
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.h3
                )
                Spacer(Modifier.height(10.dp))
                if (location == null) {
                    CircularProgressIndicator(color = AppTheme.colors.secondary300)
                } else {
                    Text(
                        text = stringResource(R.string.emergency_coordinates_format, latitude, longitude),
                        color = AppTheme.colors.secondary200,
                        style = AppTheme.typography.h2
                    )
                }
                // Rebuilt on every recomposition, so the click lambdas always capture the text for
                // the latest coordinates.
                val subtitle = stringResource(R.string.emergency_subtitle, latitude, longitude)
                val mailSubject = stringResource(R.string.emergency_mail_subject)
                val waitingPosition = stringResource(R.string.emergency_waiting_position)
                val cannotResolveEmailApp = stringResource(R.string.emergency_cannot_resolve_app_email)
                Spacer(Modifier.height(20.dp))
                // onClick is not a suspending context, so snackbars are launched in the remembered
                // coroutine scope. When no app can handle the email intent, an
                // ActivityNotFoundException is caught and reported as an error snackbar instead of
                // crashing.
                Button(
                    onClick = {
                        if (location == null) {
                            scope.launch {
                                scaffoldState.snackbarHostState.showSnackBar(SnackBarType.Error, waitingPosition)
                            }
                        } else {
                            try {
                                context.sendEmail(email ?: "", mailSubject, subtitle)
                            } catch (e: ActivityNotFoundException) {
                                scope.launch {
                                    scaffoldState.snackbarHostState.showSnackBar(SnackBarType.Error, cannotResolveEmailApp)
                                }
                            }
                        }
                    },
                    modifier = Modifier.width(230.dp),
                    shape = CircleShape,
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = AppTheme.colors.primary300,
                        disabledBackgroundColor = AppTheme.colors.primary300
                    ),
                    contentPadding = PaddingValues(15.dp),
                    content = {
                        Text(
                            text = stringResource(R.string.emergency_send_email),
                            color = Color.White,
                            style = AppTheme.typography.button
                        )
                    }
                )
                Spacer(Modifier.height(20.dp))
                Button(
                    onClick = {
                        if (location == null) {
                            scope.launch {
                                scaffoldState.snackbarHostState.showSnackBar(SnackBarType.Error, waitingPosition)
                            }
                        } else {
                            // Reuses the email subject and message text as the SMS arguments. Like
                            // the email button, it sends nothing while location is null.
                            context.sendSms(smsNumber ?: "114", mailSubject, subtitle)
                        }
                    },
                    modifier = Modifier.width(230.dp),
                    shape = CircleShape,
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = AppTheme.colors.primary300,
                        disabledBackgroundColor = AppTheme.colors.primary300
                    ),
                    contentPadding = PaddingValues(15.dp),
                    content = {
                        Text(
                            text = stringResource(R.string.emergency_send_sms),
                            color = Color.White,
                            style = AppTheme.typography.button
                        )
                    }
                )
            }
            Spacer(Modifier.height(20.dp))
            // Needs neither the permission nor a fix, so a call can be placed even before any
            // position is known.
            Button(
                onClick = {
                    context.callNumber(emergencyNumber ?: "112")
                },
                modifier = Modifier.width(230.dp),
                shape = CircleShape,
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = AppTheme.colors.secondary300
                ),
                contentPadding = PaddingValues(15.dp),
                content = {
                    Text(
                        text = stringResource(R.string.emergency_call),
                        color = Color.White,
                        style = AppTheme.typography.button
                    )
                }
            )
        }
    }
}
