/*
 * Singleton that initialises the injected PlatiniumManager with the identifier matching the server
 * type, then subscribes it to the news notification group. Nothing happens when the identifiers,
 * or the one chosen for the server type, are null.
 */
package fr.velnerel.template.utils

import fr.velnerel.template.data.enums.ServerType
import fr.velnerel.template.ext.value
import fr.velnerel.template.platinium.NotificationGroup
import fr.velnerel.template.platinium.PlatiniumManager
import fr.velnerel.template.templatedata.vo.PlatiniumIdentifiers
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class OXPlatiniumManager @Inject constructor() {
    /**
     * Field-injected lateinit, so init must not run before injection has completed.
     */
    @Inject
    lateinit var platiniumManager: PlatiniumManager

    fun init(
        platiniumIdentifiers: PlatiniumIdentifiers?,
        serverType: ServerType,
    ) {
        if (platiniumIdentifiers == null) {
            return
        }

        val pId = when (serverType) {
            ServerType.DEV -> platiniumIdentifiers.development
            ServerType.PROD -> platiniumIdentifiers.production
        }

        pId?.let {
            platiniumManager.init(it)
            // The group is added only after init, inside the same non-null branch.
            platiniumManager.addGroup(NotificationGroup.NEWS.value)
        }
    }
}
