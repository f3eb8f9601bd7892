package fr.velnerel.template.data.db.dao

import androidx.collection.ArrayMap
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchArrayMap
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import fr.velnerel.template.data.rest.model.RestPage
import fr.velnerel.template.data.vo.Media
import fr.velnerel.template.data.vo.Page
import fr.velnerel.template.data.vo.PageMedia
import fr.velnerel.template.data.vo.PageWithMedias
import kotlinx.coroutines.flow.Flow

import javax.`annotation`.processing.Generated

import kotlin.reflect.KClass

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress("UNCHECKED_CAST")
public class PageDao_Impl(
    __db: RoomDatabase,
) : PageDao {
    private val __db: RoomDatabase

    private val __insertAdapterOfPage: EntityInsertAdapter<Page>

    private val __insertAdapterOfPageMedia: EntityInsertAdapter<PageMedia>

    init {
        this.__db = __db
        this.__insertAdapterOfPage = object : EntityInsertAdapter<Page>() {
            protected override fun createQuery(): String = "INSERT OR REPLACE INTO `Page` (`id`,`title`,`content`,`tag`,`createdAt`,`updatedAt`,`deletedAt`,`hasBeenPushed`,`displayOrder`) VALUES (?,?,?,?,?,?,?,?,?)"

            protected override fun bind(statement: SQLiteStatement, entity: Page) {
                statement.bindText(1, entity.id)
                val _tmpTitle: String? = entity.title
                if (_tmpTitle == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindText(2, _tmpTitle)
                }
                val _tmpContent: String? = entity.content
                if (_tmpContent == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindText(3, _tmpContent)
                }
                val _tmpTag: String? = entity.tag
                if (_tmpTag == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(4, _tmpTag)
                }
                val _tmpCreatedAt: Long? = entity.createdAt
                if (_tmpCreatedAt == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindLong(5, _tmpCreatedAt)
                }
                val _tmpUpdatedAt: Long? = entity.updatedAt
                if (_tmpUpdatedAt == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindLong(6, _tmpUpdatedAt)
                }
                val _tmpDeletedAt: Long? = entity.deletedAt
                if (_tmpDeletedAt == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindLong(7, _tmpDeletedAt)
                }
                val _tmp: Int = if (entity.hasBeenPushed) 1 else 0
                statement.bindLong(8, _tmp.toLong())
                val _tmpDisplayOrder: Int? = entity.displayOrder
                if (_tmpDisplayOrder == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindLong(9, _tmpDisplayOrder.toLong())
                }
            }
        }
        this.__insertAdapterOfPageMedia = object : EntityInsertAdapter<PageMedia>() {
            protected override fun createQuery(): String = "INSERT OR REPLACE INTO `PageMedia` (`id`,`parentId`,`link`,`createdAt`,`updatedAt`,`deletedAt`,`name`,`mimeType`,`order`,`tag`) VALUES (?,?,?,?,?,?,?,?,?,?)"

            protected override fun bind(statement: SQLiteStatement, entity: PageMedia) {
                statement.bindText(1, entity.id)
                statement.bindText(2, entity.parentId)
                val _tmpLink: String? = entity.link
                if (_tmpLink == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindText(3, _tmpLink)
                }
                val _tmpCreatedAt: Long? = entity.createdAt
                if (_tmpCreatedAt == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindLong(4, _tmpCreatedAt)
                }
                val _tmpUpdatedAt: Long? = entity.updatedAt
                if (_tmpUpdatedAt == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindLong(5, _tmpUpdatedAt)
                }
                val _tmpDeletedAt: Long? = entity.deletedAt
                if (_tmpDeletedAt == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindLong(6, _tmpDeletedAt)
                }
                val _tmpName: String? = entity.name
                if (_tmpName == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindText(7, _tmpName)
                }
                val _tmpMimeType: String? = entity.mimeType
                if (_tmpMimeType == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindText(8, _tmpMimeType)
                }
                val _tmpOrder: Int? = entity.order
                if (_tmpOrder == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindLong(9, _tmpOrder.toLong())
                }
                val _tmpTag: String? = entity.tag
                if (_tmpTag == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindText(10, _tmpTag)
                }
            }
        }
    }

    public override suspend fun insertPage(page: Page) {
        performSuspending(__db, false, true) { _connection ->
            __insertAdapterOfPage.insert(_connection, page)
        }
    }

    public override suspend fun insertPages(pages: List<Page>) {
        performSuspending(__db, false, true) { _connection ->
            __insertAdapterOfPage.insert(_connection, pages)
        }
    }

    public override suspend fun insertMedias(medias: List<PageMedia>) {
        performSuspending(__db, false, true) { _connection ->
            __insertAdapterOfPageMedia.insert(_connection, medias)
        }
    }

    public override suspend fun insertRestPage(restPage: RestPage?) {
        performInTransactionSuspending(__db) {
            super@PageDao_Impl.insertRestPage(restPage)
        }
    }

    public override suspend fun insertRestPages(restPages: List<RestPage>) {
        performInTransactionSuspending(__db) {
            super@PageDao_Impl.insertRestPages(restPages)
        }
    }

    public override fun watchPages(): Flow<List<PageWithMedias>> {
        val _sql: String = "SELECT * FROM Page"
        return createFlow(__db, true, arrayOf("PageMedia", "Page")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
                val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
                val _columnIndexOfTag: Int = getColumnIndexOrThrow(_stmt, "tag")
                val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
                val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
                val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deletedAt")
                val _columnIndexOfHasBeenPushed: Int = getColumnIndexOrThrow(_stmt, "hasBeenPushed")
                val _columnIndexOfDisplayOrder: Int = getColumnIndexOrThrow(_stmt, "displayOrder")
                val _collectionMedias: ArrayMap<String, MutableList<Media>> = ArrayMap()
                while (_stmt.step()) {
                    val _tmpKey: String
                    _tmpKey = _stmt.getText(_columnIndexOfId)
                    if (!_collectionMedias.containsKey(_tmpKey)) {
                        _collectionMedias.put(_tmpKey, mutableListOf())
                    }
                }
                _stmt.reset()
                __fetchRelationshipPageMedia(_connection, _collectionMedias)
                val _result: MutableList<PageWithMedias> = mutableListOf()
                while (_stmt.step()) {
                    val _item: PageWithMedias
                    val _tmpPage: Page
                    val _tmpId: String
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpTitle: String?
                    if (_stmt.isNull(_columnIndexOfTitle)) {
                        _tmpTitle = null
                    } else {
                        _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                    }
                    val _tmpContent: String?
                    if (_stmt.isNull(_columnIndexOfContent)) {
                        _tmpContent = null
                    } else {
                        _tmpContent = _stmt.getText(_columnIndexOfContent)
                    }
                    val _tmpTag: String?
                    if (_stmt.isNull(_columnIndexOfTag)) {
                        _tmpTag = null
                    } else {
                        _tmpTag = _stmt.getText(_columnIndexOfTag)
                    }
                    val _tmpCreatedAt: Long?
                    if (_stmt.isNull(_columnIndexOfCreatedAt)) {
                        _tmpCreatedAt = null
                    } else {
                        _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
                    }
                    val _tmpUpdatedAt: Long?
                    if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
                        _tmpUpdatedAt = null
                    } else {
                        _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
                    }
                    val _tmpDeletedAt: Long?
                    if (_stmt.isNull(_columnIndexOfDeletedAt)) {
                        _tmpDeletedAt = null
                    } else {
                        _tmpDeletedAt = _stmt.getLong(_columnIndexOfDeletedAt)
                    }
                    val _tmpHasBeenPushed: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfHasBeenPushed).toInt()
                    _tmpHasBeenPushed = _tmp != 0
                    val _tmpDisplayOrder: Int?
                    if (_stmt.isNull(_columnIndexOfDisplayOrder)) {
                        _tmpDisplayOrder = null
                    } else {
                        _tmpDisplayOrder = _stmt.getLong(_columnIndexOfDisplayOrder).toInt()
                    }
                    _tmpPage = Page(_tmpId,_tmpTitle,_tmpContent,_tmpTag,_tmpCreatedAt,_tmpUpdatedAt,_tmpDeletedAt,_tmpHasBeenPushed,_tmpDisplayOrder)
                    val _tmpMediasCollection: MutableList<Media>
                    val _tmpKey_1: String
                    _tmpKey_1 = _stmt.getText(_columnIndexOfId)
                    _tmpMediasCollection = _collectionMedias.getValue(_tmpKey_1)
                    _item = PageWithMedias(_tmpPage,_tmpMediasCollection)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    public override suspend fun getPages(): List<PageWithMedias> {
        val _sql: String = "SELECT * FROM Page"
        return performSuspending(__db, true, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
                val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
                val _columnIndexOfTag: Int = getColumnIndexOrThrow(_stmt, "tag")
                val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
                val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
                val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deletedAt")
                val _columnIndexOfHasBeenPushed: Int = getColumnIndexOrThrow(_stmt, "hasBeenPushed")
                val _columnIndexOfDisplayOrder: Int = getColumnIndexOrThrow(_stmt, "displayOrder")
                val _collectionMedias: ArrayMap<String, MutableList<Media>> = ArrayMap()
                while (_stmt.step()) {
                    val _tmpKey: String
                    _tmpKey = _stmt.getText(_columnIndexOfId)
                    if (!_collectionMedias.containsKey(_tmpKey)) {
                        _collectionMedias.put(_tmpKey, mutableListOf())
                    }
                }
                _stmt.reset()
                __fetchRelationshipPageMedia(_connection, _collectionMedias)
                val _result: MutableList<PageWithMedias> = mutableListOf()
                while (_stmt.step()) {
                    val _item: PageWithMedias
                    val _tmpPage: Page
                    val _tmpId: String
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpTitle: String?
                    if (_stmt.isNull(_columnIndexOfTitle)) {
                        _tmpTitle = null
                    } else {
                        _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                    }
                    val _tmpContent: String?
                    if (_stmt.isNull(_columnIndexOfContent)) {
                        _tmpContent = null
                    } else {
                        _tmpContent = _stmt.getText(_columnIndexOfContent)
                    }
                    val _tmpTag: String?
                    if (_stmt.isNull(_columnIndexOfTag)) {
                        _tmpTag = null
                    } else {
                        _tmpTag = _stmt.getText(_columnIndexOfTag)
                    }
                    val _tmpCreatedAt: Long?
                    if (_stmt.isNull(_columnIndexOfCreatedAt)) {
                        _tmpCreatedAt = null
                    } else {
                        _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
                    }
                    val _tmpUpdatedAt: Long?
                    if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
                        _tmpUpdatedAt = null
                    } else {
                        _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
                    }
                    val _tmpDeletedAt: Long?
                    if (_stmt.isNull(_columnIndexOfDeletedAt)) {
                        _tmpDeletedAt = null
                    } else {
                        _tmpDeletedAt = _stmt.getLong(_columnIndexOfDeletedAt)
                    }
                    val _tmpHasBeenPushed: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfHasBeenPushed).toInt()
                    _tmpHasBeenPushed = _tmp != 0
                    val _tmpDisplayOrder: Int?
                    if (_stmt.isNull(_columnIndexOfDisplayOrder)) {
                        _tmpDisplayOrder = null
                    } else {
                        _tmpDisplayOrder = _stmt.getLong(_columnIndexOfDisplayOrder).toInt()
                    }
                    _tmpPage = Page(_tmpId,_tmpTitle,_tmpContent,_tmpTag,_tmpCreatedAt,_tmpUpdatedAt,_tmpDeletedAt,_tmpHasBeenPushed,_tmpDisplayOrder)
                    val _tmpMediasCollection: MutableList<Media>
                    val _tmpKey_1: String
                    _tmpKey_1 = _stmt.getText(_columnIndexOfId)
                    _tmpMediasCollection = _collectionMedias.getValue(_tmpKey_1)
                    _item = PageWithMedias(_tmpPage,_tmpMediasCollection)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    public override fun watchPage(id: String): Flow<PageWithMedias?> {
        val _sql: String = "SELECT * FROM Page WHERE id = ?"
        return createFlow(__db, true, arrayOf("PageMedia", "Page")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, id)
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
                val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
                val _columnIndexOfTag: Int = getColumnIndexOrThrow(_stmt, "tag")
                val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
                val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
                val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deletedAt")
                val _columnIndexOfHasBeenPushed: Int = getColumnIndexOrThrow(_stmt, "hasBeenPushed")
                val _columnIndexOfDisplayOrder: Int = getColumnIndexOrThrow(_stmt, "displayOrder")
                val _collectionMedias: ArrayMap<String, MutableList<Media>> = ArrayMap()
                while (_stmt.step()) {
                    val _tmpKey: String
                    _tmpKey = _stmt.getText(_columnIndexOfId)
                    if (!_collectionMedias.containsKey(_tmpKey)) {
                        _collectionMedias.put(_tmpKey, mutableListOf())
                    }
                }
                _stmt.reset()
                __fetchRelationshipPageMedia(_connection, _collectionMedias)
                val _result: PageWithMedias?
                if (_stmt.step()) {
                    val _tmpPage: Page
                    val _tmpId: String
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpTitle: String?
                    if (_stmt.isNull(_columnIndexOfTitle)) {
                        _tmpTitle = null
                    } else {
                        _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                    }
                    val _tmpContent: String?
                    if (_stmt.isNull(_columnIndexOfContent)) {
                        _tmpContent = null
                    } else {
                        _tmpContent = _stmt.getText(_columnIndexOfContent)
                    }
                    val _tmpTag: String?
                    if (_stmt.isNull(_columnIndexOfTag)) {
                        _tmpTag = null
                    } else {
                        _tmpTag = _stmt.getText(_columnIndexOfTag)
                    }
                    val _tmpCreatedAt: Long?
                    if (_stmt.isNull(_columnIndexOfCreatedAt)) {
                        _tmpCreatedAt = null
                    } else {
                        _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
                    }
                    val _tmpUpdatedAt: Long?
                    if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
                        _tmpUpdatedAt = null
                    } else {
                        _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
                    }
                    val _tmpDeletedAt: Long?
                    if (_stmt.isNull(_columnIndexOfDeletedAt)) {
                        _tmpDeletedAt = null
                    } else {
                        _tmpDeletedAt = _stmt.getLong(_columnIndexOfDeletedAt)
                    }
                    val _tmpHasBeenPushed: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfHasBeenPushed).toInt()
                    _tmpHasBeenPushed = _tmp != 0
                    val _tmpDisplayOrder: Int?
                    if (_stmt.isNull(_columnIndexOfDisplayOrder)) {
                        _tmpDisplayOrder = null
                    } else {
                        _tmpDisplayOrder = _stmt.getLong(_columnIndexOfDisplayOrder).toInt()
                    }
                    _tmpPage = Page(_tmpId,_tmpTitle,_tmpContent,_tmpTag,_tmpCreatedAt,_tmpUpdatedAt,_tmpDeletedAt,_tmpHasBeenPushed,_tmpDisplayOrder)
                    val _tmpMediasCollection: MutableList<Media>
                    val _tmpKey_1: String
                    _tmpKey_1 = _stmt.getText(_columnIndexOfId)
                    _tmpMediasCollection = _collectionMedias.getValue(_tmpKey_1)
                    _result = PageWithMedias(_tmpPage,_tmpMediasCollection)
                } else {
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    public override fun watchPageByTag(tag: String): Flow<PageWithMedias?> {
        val _sql: String = "SELECT * FROM Page WHERE tag = ?"
        return createFlow(__db, true, arrayOf("PageMedia", "Page")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, tag)
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
                val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
                val _columnIndexOfTag: Int = getColumnIndexOrThrow(_stmt, "tag")
                val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
                val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
                val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deletedAt")
                val _columnIndexOfHasBeenPushed: Int = getColumnIndexOrThrow(_stmt, "hasBeenPushed")
                val _columnIndexOfDisplayOrder: Int = getColumnIndexOrThrow(_stmt, "displayOrder")
                val _collectionMedias: ArrayMap<String, MutableList<Media>> = ArrayMap()
                while (_stmt.step()) {
                    val _tmpKey: String
                    _tmpKey = _stmt.getText(_columnIndexOfId)
                    if (!_collectionMedias.containsKey(_tmpKey)) {
                        _collectionMedias.put(_tmpKey, mutableListOf())
                    }
                }
                _stmt.reset()
                __fetchRelationshipPageMedia(_connection, _collectionMedias)
                val _result: PageWithMedias?
                if (_stmt.step()) {
                    val _tmpPage: Page
                    val _tmpId: String
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpTitle: String?
                    if (_stmt.isNull(_columnIndexOfTitle)) {
                        _tmpTitle = null
                    } else {
                        _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                    }
                    val _tmpContent: String?
                    if (_stmt.isNull(_columnIndexOfContent)) {
                        _tmpContent = null
                    } else {
                        _tmpContent = _stmt.getText(_columnIndexOfContent)
                    }
                    val _tmpTag: String?
                    if (_stmt.isNull(_columnIndexOfTag)) {
                        _tmpTag = null
                    } else {
                        _tmpTag = _stmt.getText(_columnIndexOfTag)
                    }
                    val _tmpCreatedAt: Long?
                    if (_stmt.isNull(_columnIndexOfCreatedAt)) {
                        _tmpCreatedAt = null
                    } else {
                        _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
                    }
                    val _tmpUpdatedAt: Long?
                    if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
                        _tmpUpdatedAt = null
                    } else {
                        _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
                    }
                    val _tmpDeletedAt: Long?
                    if (_stmt.isNull(_columnIndexOfDeletedAt)) {
                        _tmpDeletedAt = null
                    } else {
                        _tmpDeletedAt = _stmt.getLong(_columnIndexOfDeletedAt)
                    }
                    val _tmpHasBeenPushed: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfHasBeenPushed).toInt()
                    _tmpHasBeenPushed = _tmp != 0
                    val _tmpDisplayOrder: Int?
                    if (_stmt.isNull(_columnIndexOfDisplayOrder)) {
                        _tmpDisplayOrder = null
                    } else {
                        _tmpDisplayOrder = _stmt.getLong(_columnIndexOfDisplayOrder).toInt()
                    }
                    _tmpPage = Page(_tmpId,_tmpTitle,_tmpContent,_tmpTag,_tmpCreatedAt,_tmpUpdatedAt,_tmpDeletedAt,_tmpHasBeenPushed,_tmpDisplayOrder)
                    val _tmpMediasCollection: MutableList<Media>
                    val _tmpKey_1: String
                    _tmpKey_1 = _stmt.getText(_columnIndexOfId)
                    _tmpMediasCollection = _collectionMedias.getValue(_tmpKey_1)
                    _result = PageWithMedias(_tmpPage,_tmpMediasCollection)
                } else {
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    public override suspend fun deletePages(exceptIdsList: List<String>) {
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("DELETE FROM Page WHERE id NOT IN (")
        val _inputSize: Int = exceptIdsList.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                for (_item: String in exceptIdsList) {
                    _stmt.bindText(_argIndex, _item)
                    _argIndex++
                }
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    private fun __fetchRelationshipPageMedia(_connection: SQLiteConnection, _map: ArrayMap<String, MutableList<Media>>) {
        val _keySet: Set<String> = _map.keys
        if (_keySet.isEmpty()) {
            return
        }
        if (_map.size > 999) {
            recursiveFetchArrayMap(_map, isRelationCollection = true) { _tmpMap ->
                __fetchRelationshipPageMedia(_connection, _tmpMap)
            }
            return
        }
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("SELECT `id`,`parentId`,`link`,`createdAt`,`updatedAt`,`deletedAt`,`name`,`mimeType`,`order`,`tag` FROM `PageMedia` WHERE `parentId` IN (")
        val _inputSize: Int = _keySet.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        var _argIndex: Int = 1
        for (_item: String in _keySet) {
            _stmt.bindText(_argIndex, _item)
            _argIndex++
        }
        try {
            val _itemKeyIndex: Int = getColumnIndex(_stmt, "parentId")
            if (_itemKeyIndex == -1) {
                return
            }
            val _columnIndexOfId: Int = 0
            val _columnIndexOfParentId: Int = 1
            val _columnIndexOfLink: Int = 2
            val _columnIndexOfCreatedAt: Int = 3
            val _columnIndexOfUpdatedAt: Int = 4
            val _columnIndexOfDeletedAt: Int = 5
            val _columnIndexOfName: Int = 6
            val _columnIndexOfMimeType: Int = 7
            val _columnIndexOfOrder: Int = 8
            val _columnIndexOfTag: Int = 9
            while (_stmt.step()) {
                val _tmpKey: String
                _tmpKey = _stmt.getText(_itemKeyIndex)
                val _tmpRelation: MutableList<Media>? = _map[_tmpKey]
                if (_tmpRelation != null) {
                    val _item_1: Media
                    val _tmpId: String
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpParentId: String
                    _tmpParentId = _stmt.getText(_columnIndexOfParentId)
                    val _tmpLink: String?
                    if (_stmt.isNull(_columnIndexOfLink)) {
                        _tmpLink = null
                    } else {
                        _tmpLink = _stmt.getText(_columnIndexOfLink)
                    }
                    val _tmpCreatedAt: Long?
                    if (_stmt.isNull(_columnIndexOfCreatedAt)) {
                        _tmpCreatedAt = null
                    } else {
                        _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
                    }
                    val _tmpUpdatedAt: Long?
                    if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
                        _tmpUpdatedAt = null
                    } else {
                        _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
                    }
                    val _tmpDeletedAt: Long?
                    if (_stmt.isNull(_columnIndexOfDeletedAt)) {
                        _tmpDeletedAt = null
                    } else {
                        _tmpDeletedAt = _stmt.getLong(_columnIndexOfDeletedAt)
                    }
                    val _tmpName: String?
                    if (_stmt.isNull(_columnIndexOfName)) {
                        _tmpName = null
                    } else {
                        _tmpName = _stmt.getText(_columnIndexOfName)
                    }
                    val _tmpMimeType: String?
                    if (_stmt.isNull(_columnIndexOfMimeType)) {
                        _tmpMimeType = null
                    } else {
                        _tmpMimeType = _stmt.getText(_columnIndexOfMimeType)
                    }
                    val _tmpOrder: Int?
                    if (_stmt.isNull(_columnIndexOfOrder)) {
                        _tmpOrder = null
                    } else {
                        _tmpOrder = _stmt.getLong(_columnIndexOfOrder).toInt()
                    }
                    val _tmpTag: String?
                    if (_stmt.isNull(_columnIndexOfTag)) {
                        _tmpTag = null
                    } else {
                        _tmpTag = _stmt.getText(_columnIndexOfTag)
                    }
                    _item_1 = Media(_tmpId,_tmpParentId,_tmpLink,_tmpCreatedAt,_tmpUpdatedAt,_tmpDeletedAt,_tmpName,_tmpMimeType,_tmpOrder,_tmpTag)
                    _tmpRelation.add(_item_1)
                }
            }
        } finally {
            _stmt.close()
        }
    }

    public companion object {
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
