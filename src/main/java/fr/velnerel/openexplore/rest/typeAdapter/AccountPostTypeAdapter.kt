/*
 * Gson adapter that writes an AccountPost as one flat JSON object. The application id, username,
 * email, first name and last name are always written in that order, and the password is added only
 * when it is set.
 */
package fr.velnerel.openexplore.rest.typeAdapter

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

import fr.velnerel.openexplore.rest.model.AccountPost

/**
 * 手动序列化AccountPost；不支持反序列化
 */
class AccountPostTypeAdapter : TypeAdapter<AccountPost>() {
    override fun write(out: JsonWriter, value: AccountPost) {
        out.beginObject() // {
        out.name("application_id")
        out.value(value.application_id)
        out.name("username")
        out.value(value.username)
        out.name("email")
        out.value(value.email)
        out.name("firstname")
        out.value(value.firstname)
        out.name("lastname")
        out.value(value.lastname)
        //仅当password非空时，添加参数
        if (!value.password.isNullOrEmpty()) {
            out.name("password")
            out.value(value.password)
        }
        out.endObject() // }
    }

    override fun read(reader: JsonReader): AccountPost? {
        return null
    }
}
