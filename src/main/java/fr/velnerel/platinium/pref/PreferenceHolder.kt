/*
 * Keeps client settings in one private SharedPreferences file and mirrors them in publicly
 * readable properties of a singleton. Each setter writes through edit to storage and to its
 * property. readAllValue loads every mirrored property from storage, so before it runs the
 * properties hold their defaults. Groups are saved as one escaped string, and an older layout of
 * indexed keys is converted to it when groups are loaded.
 */
package fr.velnerel.platinium.pref

import android.content.Context
import android.content.SharedPreferences
import fr.velnerel.platinium.log.PlatiniumLogger
import fr.velnerel.platinium.utils.escapeGroups
import fr.velnerel.platinium.utils.unescapeGroups

object PreferenceHolder {

    private const val PREFERENCES = "fr.velnerel.pps.config"
    private const val PROPERTY_REGISTERED_ON_SERVER = "property_registered_on_server"

    private const val PROPERTY_CLIENT_ID = "id"
    var clientId: String? = null
        private set
    private const val PROPERTY_PRIVATE_KEY = "privatekey"
    var privateKey: String? = null
        private set
    private const val PROPERTY_TOKEN = "token"
    var token: String? = null
        private set
    private const val PROPERTY_LAST_LOCATION_DATE = "last_location_date"
    var lastLocationDate: Long = 0
        private set

    private const val PROPERTY_GROUPS = "groups"
    var groups = emptyList<String>()
        private set
    // Compatibility
    private const val GROUPS_SET = "groupsset"

    private const val PROPERTY_PUSH_ENABLED = "push_enabled"
    var isPushEnabled = true
        private set
    private const val PROPERTY_LOCATION_UPDATE_ENABLED = "location_enabled"
    /**
     * This property starts as true, but readAllValue sets it to false when the location key was
     * never stored, because getLocationUpdateEnabled defaults to false.
     */
    var isLocationEnabled = true
        private set

    private fun getPPSPreferences(context: Context): SharedPreferences {
        return context.getSharedPreferences(
            PREFERENCES,
            Context.MODE_PRIVATE
        )
    }

    fun setClientId(context: Context, id: String) {
        PlatiniumLogger.d("setClientId $id")
        edit(context) {
            it.putString(PROPERTY_CLIENT_ID, id)
            clientId = id
        }
    }

    private fun getClientId(context: Context): String? {
        return getPPSPreferences(context).getString(PROPERTY_CLIENT_ID, null)
    }

    fun setPrivateKey(context: Context, privateKey: String) {
        PlatiniumLogger.d("setPrivateKey")
        edit(context) {
            it.putString(PROPERTY_PRIVATE_KEY, privateKey)
            this.privateKey = privateKey
        }
    }

    private fun getPrivateKey(context: Context): String? {
        return getPPSPreferences(context).getString(PROPERTY_PRIVATE_KEY, null)
    }

    fun setToken(context: Context, token: String) {
        PlatiniumLogger.d("setToken $token")
        edit(context) {
            it.putString(PROPERTY_TOKEN, token)
            this.token = token
        }
    }

    private fun getToken(context: Context): String? {
        return getPPSPreferences(context).getString(PROPERTY_TOKEN, null)
    }

    fun setPushEnabled(context: Context, enabled: Boolean) {
        PlatiniumLogger.d("setPushEnabled $enabled")
        edit(context) {
            it.putBoolean(PROPERTY_PUSH_ENABLED, enabled)
            isPushEnabled = enabled
        }
    }

    private fun getPushEnabled(context: Context): Boolean {
        return getPPSPreferences(context).getBoolean(PROPERTY_PUSH_ENABLED, true)
    }

    fun setLocationUpdateEnabled(context: Context, enabled: Boolean) {
        PlatiniumLogger.d("setLocationEnabled $enabled")
        edit(context) {
            it.putBoolean(PROPERTY_LOCATION_UPDATE_ENABLED, enabled)
            isLocationEnabled = enabled
        }
    }

    private fun getLocationUpdateEnabled(context: Context): Boolean {
        return getPPSPreferences(context).getBoolean(PROPERTY_LOCATION_UPDATE_ENABLED, false)
    }

    /**
     * Reads the older layout, which stores a count under groupsset_size and each group under
     * groupsset_<i>. Missing indices are skipped. The size key is always listed, and other keys
     * are listed only when they were found, so migration removes exactly what exists. For example,
     * size 3 with index 1 absent gives the groups from indices 0 and 2 and the keys size, _0 and
     * _2.
     */
    private fun getCompatGroups(context: Context): Pair<List<String>, List<String>> {
        val groups = mutableListOf<String>()
        val compatKeys = mutableListOf<String>()
        val preferences = getPPSPreferences(context)
        val size = preferences.getInt("${GROUPS_SET}_size", -1)
        compatKeys.add(element = "${GROUPS_SET}_size")
        if (size != -1) {
            for (i in 0 until size) {
                val group = preferences.getString("${GROUPS_SET}_$i", null)
                if (group != null) {
                    groups.add(group)
                    compatKeys.add("${GROUPS_SET}_$i")
                }
            }
        }
        return groups.distinct() to compatKeys
    }

    /**
     * The property keeps the list as passed, duplicates included, but the stored string is
     * deduplicated.
     */
    fun setGroups(context: Context, groups: List<String>) {
        this.groups = groups
        edit(context) {
            it.putString(PROPERTY_GROUPS, escapeGroups(groups.distinct()))
        }
    }

    fun addGroups(context: Context, groupsToAdd: List<String>) {
        // Existing order is kept and new entries are appended, so ["a","b"] plus ["b","c"] becomes
        // ["a","b","c"].
        this.groups = (groups + groupsToAdd).distinct()
        edit(context) {
            it.putString(PROPERTY_GROUPS, escapeGroups(groups))
        }
    }

    fun removeGroups(context: Context, groupsToRemove: List<String>) {
        // List subtraction drops every occurrence of each removed group, not just the first.
        this.groups = (groups - groupsToRemove).distinct()
        edit(context) {
            it.putString(PROPERTY_GROUPS, escapeGroups(groups))
        }
    }

    /**
     * This runs only while the legacy size key exists. Removing that key in the second edit means
     * later loads skip migration. setGroups writes the new format and updates the property before
     * the old keys are deleted.
     */
    private fun migrateGroupsIfRequired(context: Context) {
        if (getPPSPreferences(context).contains("${GROUPS_SET}_size")) { // migrate existing groups
            val (groups, compatKeys) = getCompatGroups(context)
            setGroups(context, groups)
            edit(context) {
                compatKeys.forEach { key ->
                    it.remove(key)
                }
            }
        }
    }

    private fun getGroups(context: Context): List<String> {
        val preferences = getPPSPreferences(context)
        // Migration runs before the read so the new key already holds any converted groups. apply
        // updates the in-memory preferences at once, so this read sees them.
        migrateGroupsIfRequired(context)
        return unescapeGroups(preferences.getString(PROPERTY_GROUPS, null))
    }

    /**
     * Only the new key is checked, so this returns true even for a stored empty list and false for
     * groups still in the legacy layout.
     */
    fun hasGroups(context: Context): Boolean {
        return getPPSPreferences(context).contains(PROPERTY_GROUPS)
    }

    /**
     * Store the current time as the last location date.
     */
    fun setLastLocationDate(context: Context) {
        // Only storage is updated; the lastLocationDate property is left unchanged.
        edit(context) {
            it.putLong(PROPERTY_LAST_LOCATION_DATE, System.currentTimeMillis())
        }
    }

    fun getLastLocationDate(context: Context): Long {
        return getPPSPreferences(context).getLong(PROPERTY_LAST_LOCATION_DATE, 0)
    }

    fun readAllValue(context: Context) {
        clientId = getClientId(context)
        privateKey = getPrivateKey(context)
        token = getToken(context)
        isPushEnabled = getPushEnabled(context)
        isLocationEnabled = getLocationUpdateEnabled(context)
        // Groups load last, and loading them can write to storage when migration is needed.
        groups = getGroups(context)
    }

    /**
     * Each call opens one editor, runs the lambda, then applies it. apply makes the change visible
     * to readers of these preferences at once but writes it to disk asynchronously.
     */
    private fun edit(context: Context, editor: (SharedPreferences.Editor) -> Unit) {
        val edit = getPPSPreferences(context).edit()
        editor(edit)
        edit.apply()
    }
}
