/*
 * Converts between a ConnectedUser and one flat JSON object in which the session fields and the
 * fields of the nested User sit side by side. Writing walks a fixed list of keys and reads user
 * fields through safe calls, so a missing user gives null values. Reading first builds a new
 * ConnectedUser with an empty User attached, then sends each key to the object that owns it; the
 * shared "id" goes to both. Unknown keys are skipped, so extra fields in the input do not stop
 * parsing.
 */
package fr.velnerel.openexplore.rest.typeAdapter

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

import fr.velnerel.openexplore.model.ConnectedUser
import fr.velnerel.openexplore.model.User

/**
 * 手动解析ConnectedUser的Json，用户字段平铺在同一层
 */
class ConnectedUserTypeAdapter : TypeAdapter<ConnectedUser>() {

    override fun write(out: JsonWriter, value: ConnectedUser) {
        out.beginObject() // {
        out.name("id")
        out.value(value.id)
        out.name("token")
        out.value(value.token)
        out.name("refresh_token")
        out.value(value.refresh_token)
        // The user's id is written under "id" a second time. When reading, each "id" entry sets
        // both ids, so the last "id" read is the one kept.
        out.name("id")
        out.value(value.user?.id)
        out.name("username")
        out.value(value.user?.username)
        out.name("email")
        out.value(value.user?.email)
        out.name("application_id")
        out.value(value.user?.application_id)
        out.name("picture")
        out.value(value.user?.picture)
        out.name("created_at")
        out.value(value.user?.created_at)
        out.name("updated_at")
        out.value(value.user?.updated_at)
        out.name("deleted_at")
        out.value(value.user?.deleted_at)
        out.name("lastname")
        out.value(value.user?.lastname)
        out.name("firstname")
        out.value(value.user?.firstname)
        out.endObject() // }
    }

    override fun read(reader: JsonReader): ConnectedUser {
        // The User is attached before the loop so that every user branch has an object to write
        // to. Because of this, the !! below cannot fail.
        val connectedUser: ConnectedUser = ConnectedUser()
        connectedUser.user = User()

        reader.beginObject() // {
        // Keys may arrive in any order. Each branch overwrites its field, so a key that appears
        // more than once keeps its last value.
        while (reader.hasNext()) { // "id": "123456"
            val name = reader.nextName()
            when (name) {
                "id" -> {
                    // 同一个id同时用于ConnectedUser和User
                    val id = reader.nextString()
                    // The id read just above has no null check, and neither do token and
                    // refresh_token. A JSON null in any of them makes nextString throw.
                    connectedUser.id = id
                    connectedUser.user!!.id = id
                }

                "token" -> connectedUser.token = reader.nextString()
                "refresh_token" -> connectedUser.refresh_token = reader.nextString()
                "username" -> {
                    // Peeking first is needed because nextString throws on a null token. nextNull
                    // consumes the null so the reader moves past the value.
                    if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull()
                        connectedUser.user?.username = null
                    } else {
                        connectedUser.user?.username = reader.nextString()
                    }
                }

                "email" -> {
                    if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull()
                        connectedUser.user?.email = null
                    } else {
                        connectedUser.user?.email = reader.nextString()
                    }
                }

                "application_id" -> {
                    if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull()
                        connectedUser.user?.application_id = null
                    } else {
                        connectedUser.user?.application_id = reader.nextString()
                    }
                }

                "picture" -> {
                    if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull()
                        connectedUser.user?.picture = null
                    } else {
                        connectedUser.user?.picture = reader.nextString()
                    }
                }

                "created_at" -> {// 1743695465446
                    if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull()
                        connectedUser.user?.created_at = null
                    } else {
                        // nextLong accepts a number, or a quoted number, that fits in a long. Any
                        // other non-null value makes it throw.
                        connectedUser.user?.created_at = reader.nextLong()
                    }
                }

                "updated_at" -> {
                    if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull()
                        connectedUser.user?.updated_at = null
                    } else {
                        connectedUser.user?.updated_at = reader.nextLong()
                    }
                }

                "deleted_at" -> {
                    if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull()
                        connectedUser.user?.deleted_at = null
                    } else {
                        connectedUser.user?.deleted_at = reader.nextLong()
                    }
                }

                "lastname" -> {
                    if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull()
                        connectedUser.user?.lastname = null
                    } else {
                        connectedUser.user?.lastname = reader.nextString()
                    }
                }

                "firstname" -> {
                    if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull()
                        connectedUser.user?.firstname = null
                    } else {
                        connectedUser.user?.firstname = reader.nextString()
                    }
                }

                // 跳过未知字段的值
                else -> reader.skipValue()
            }
        }
        // Consumes the closing brace so the surrounding parser continues after this object.
        // Without this call, the stream would be left in the middle of the object.
        reader.endObject()

        // Keys that are absent leave their fields with whatever values the ConnectedUser and User
        // constructors set.
        return connectedUser
    }
}
