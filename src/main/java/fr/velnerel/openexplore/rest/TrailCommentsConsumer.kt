/*
 * Handles the comment list received for one trail. On a 200 response, the body is stored through
 * TrailCommentsTransaction; otherwise the helper logs the failure.
 */
package fr.velnerel.openexplore.rest

import fr.velnerel.openexplore.model.Comment

import io.reactivex.functions.Consumer
import io.realm.Realm

import retrofit2.adapter.rxjava2.Result

/**
 * trail is the id that TrailCommentsTransaction reads back through this consumer.
 */
internal class TrailCommentsConsumer(internal val helper: OXApiHelper, internal val trail: String) : Consumer<Result<List<Comment>>> {
    override fun accept(result: Result<List<Comment>>) {
        // Only 200 counts as success. Other 2xx codes and a missing response (null code) take the
        // else branch.
        if (result.response()?.code() == 200) {
            result
                    .response()
                    ?.body()
                    ?.let { body ->
                        Realm.getDefaultInstance().use {
                            // use closes the Realm even if the transaction throws. A null body
                            // skips the write.
                            it.executeTransaction(TrailCommentsTransaction(body, this))
                        }
                    }
        } else {
            // Code is null when no response arrived, and error() then holds the failure.
            helper.showErrorLogWithCode("getTrailComments", result.response()?.code(), result.error())
        }
    }
}
