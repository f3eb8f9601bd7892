/*
 * Extension helpers for activities. They start an activity or service whose class comes from the
 * reified type parameter, copying an optional bundle into the intent extras. They also hide the
 * soft keyboard, put a fragment into an empty container and read the display metrics.
 */
package fr.velnerel.kotlintools.ext

import android.app.Activity
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

inline fun <reified T : Activity> Activity.startActivity(bundle: Bundle? = null) {
    Intent(this.applicationContext, T::class.java).apply {
        bundle?.let {
            putExtras(it)
        }
        // Inside apply, this is the new Intent. Intent has no startActivity, so the call goes to
        // the receiving Activity.
        startActivity(this)
    }
}

inline fun <reified T : Activity> Activity.startActivityForResult(requestCode: Int, bundle: Bundle? = null) {
    Intent(this.applicationContext, T::class.java).apply {
        bundle?.let {
            putExtras(it)
        }
        startActivityForResult(this, requestCode)
    }
}

inline fun <reified T : Service> Activity.startService(bundle: Bundle? = null) {
    Intent(this.applicationContext, T::class.java).apply {
        bundle?.let {
            putExtras(it)
        }
        startService(this)
    }
}

fun Activity.isLollipopOrMore(): Boolean {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
}

fun Activity.hideKeyboard() {
    val imm = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    //Find the currently focused view, so we can grab the correct window token from it.
    val view: View = this.currentFocus ?: View(this)
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}

fun AppCompatActivity.replaceFragment(containerId: Int, fragmentToReplace: Fragment?) {
    val fragmentManager = supportFragmentManager
    // A fragment already in the container, for example one restored on recreation, is left alone
    // instead of being replaced.
    if (fragmentManager.findFragmentById(containerId) == null) { //Init du fragment
        // The activity's launch extras become the fragment's arguments.
        fragmentToReplace?.arguments = intent?.extras
        fragmentManager
            .beginTransaction()
            .replace(containerId, fragmentToReplace!!)
            .commit()
    }
}

fun AppCompatActivity.getDisplayMetrics(): DisplayMetrics {
    val displayMetrics = DisplayMetrics()
    // The default display fills the new object in place.
    windowManager.defaultDisplay.getMetrics(displayMetrics)
    return displayMetrics
}
