package fr.velnerel.platinium

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import fr.velnerel.platinium.pref.PreferenceHolder
import fr.velnerel.platinium.worker.RegisterWorker
import fr.velnerel.platinium.worker.UnregisterWorker
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PlatiniumWorkersTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        WorkManagerTestInitHelper.initializeTestWorkManager(
            context,
            Configuration.Builder().setExecutor(SynchronousExecutor()).build()
        )
        PreferenceHolder.readAllValue(context)
    }

    private fun enqueued(tag: String) = WorkManager.getInstance(context).getWorkInfosForUniqueWork(tag).get()
        .count { it.state == WorkInfo.State.ENQUEUED }

    @Test
    fun groupChangesQueueOneRegisterAndPushSwitchTradesRegisterForUnregister() {
        Platinium.Groups.add(context, "NEWS")
        Platinium.Groups.add(context, "REPORT_7")
        assertEquals(1, enqueued(RegisterWorker.TAG))
        assertEquals(listOf("NEWS", "REPORT_7"), Platinium.Groups.get())

        Platinium.Config.disablePush(context)
        assertEquals(0, enqueued(RegisterWorker.TAG))
        assertEquals(1, enqueued(UnregisterWorker.TAG))

        Platinium.Config.enablePush(context)
        assertEquals(0, enqueued(UnregisterWorker.TAG))
        assertEquals(1, enqueued(RegisterWorker.TAG))
    }
}
