package fr.velnerel.template

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import fr.velnerel.stubs.StubServer
import fr.velnerel.template.data.db.TemplateDb
import fr.velnerel.template.data.di.NetworkModule
import fr.velnerel.template.data.repository.UserRepository
import fr.velnerel.template.data.rest.AuthInterceptor
import fr.velnerel.template.data.rest.LangInterceptor
import fr.velnerel.template.data.utils.AuthManager
import fr.velnerel.template.data.utils.OXDataStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.rules.ExternalResource

/**
 * The app's data layer joined as its Hilt modules join it (Room database, data store, the two Retrofit clients, the auth
 * manager), against a stub server of its own on a free port, for the view-model tests; signed out, with the main
 * dispatcher unconfined.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class DataHost : ExternalResource() {
    val context: Context = ApplicationProvider.getApplicationContext()
    val server = StubServer().start(0)
    val db = TemplateDb.databaseBuilder(context).build()
    val dataStore = OXDataStore(context)
    private val url = server.apiUrl.toHttpUrl()
    val api = NetworkModule.provideApi(url, NetworkModule.okHttp(NetworkModule.standardOkHttpBuilder(context, LangInterceptor())))
    val authManager = AuthManager(dataStore, api, db.quizDao(), db.favoriteDao(), db.achievementsDao(), db.roadBookDao())
    val loggedApi = NetworkModule.provideLoggedApi(
        url, NetworkModule.okHttpLogged(NetworkModule.standardOkHttpBuilder(context, LangInterceptor()), AuthInterceptor(authManager))
    )
    val userRepository = UserRepository(api, loggedApi, authManager, db.userDao(), dataStore)

    override fun before() = runBlocking {
        Dispatchers.setMain(UnconfinedTestDispatcher())
        dataStore.appId(server.appId)
        authManager.logOut()
    }

    override fun after() {
        Dispatchers.resetMain()
        db.close()
        server.shutdown()
    }
}
