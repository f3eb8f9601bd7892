/*
 * Saves the report returned by the server into Realm with insertOrUpdate, inside the write
 * transaction that runs execute.
 */
package fr.velnerel.openexplore.rest

import fr.velnerel.openexplore.model.Report

import io.realm.Realm

internal class OXApiHelperPostReportTransaction(private val body: Report) : Realm.Transaction {
    override fun execute(realm: Realm) {
        realm.insertOrUpdate(body)
    }
}
