package com.obromex.guardians

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.P
import android.os.Process
import androidx.core.content.getSystemService
import androidx.work.Configuration
import auth.domain.Migratable
import app.logging2.CrashlyticsTree
import app.guardians.mapping.logLocation
import app.notifications.NotificationHelper
import app.location.sharing.SafetyStreamRepository
import app.safety.state.ApplicationBinder
import app.streams.listener.StreamListener
import app.guardians.KoinSetupFunction
import app.logging.setUserProperty
import app.logging.trackEvent
import b.a.a.f0.a.remoteconfig.RemoteConfigSource
import app.locale.LocaleStore
import guardians.remotereports.AlreTra
import guardians.remotereports.SyncObserver
import app.analytics.AnalyticsTarget
import app.coroutines.startJob
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import org.koin.core.context.startKoin
import timber.log.Timber

/**
 * The application class that sets up dependency injection (Koin), logging,
 * notification channels and the WorkManager configuration.
 */
class GuardiansApp : Application(), Configuration.Provider {
    /**
     * The global [Koin] instance.
     */
    private val koinLazy = lazy { startKoin(appDeclaration = KoinSetupFunction(this)).koin }

    /**
     * Starts Koin while the application is being constructed. attachBaseContext runs before
     * onCreate and already needs LocaleStore from Koin.
     */
    init {
        koinLazy.value
    }

    /**
     * Names the ":safety" process as WorkManager's default process, so work is handled there
     * rather than in the main process.
     */
    override fun getWorkManagerConfiguration(): Configuration =
        Configuration.Builder()
            .setDefaultProcessName("${BuildConfig.APPLICATION_ID}:safety")
            .build()

    /**
     * The locale wrap must happen before super, so every later use of the base context sees the
     * wrapped locale.
     */
    override fun attachBaseContext(context: Context) {
        val localeContext = koinLazy.value.get<LocaleStore>().wrapContext(context)
        super.attachBaseContext(localeContext)
    }

    override fun onCreate() {
        // Initialize Firebase
        FirebaseApp.initializeApp(this)

        // Fetch remote configs
        koinLazy.value.get<RemoteConfigSource>().fetchAndActivate()

        // Initialize logging library
        Timber.uprootAll()
        // uprootAll clears any earlier trees first, so the crash tree is never planted twice.
        if (BuildConfig.remoteLogEnabled) {
            Timber.plant(CrashlyticsTree(FirebaseCrashlytics.getInstance()))
        }

        // Migratable class that triggers data migration
        koinLazy.value.get<Migratable>().migrate()

        val safetyRepository = koinLazy.value.get<SafetyStreamRepository>()
        // Runs on IO in GlobalScope so onCreate does not wait for the stream to start.
        GlobalScope.startJob(Dispatchers.IO) { safetyRepository.startMonitoring() }

        koinLazy.value.get<AnalyticsTarget>().registerUninstall()

        koinLazy.value.run {
            AlreTra.init()
            // Report the CleverTap id when one is available
            get<AnalyticsTarget>().getCleverTapId().getOrNull()?.also { identity ->
                "clever_tap_id".setUserProperty(identity)
            }
            trackEvent("App_Started")

            // Start syncing
            get<SyncObserver>().startObserving()
        }

        koinLazy.value.get<NotificationHelper>().createNotificationChannels()

        // The application is also created in other processes (e.g. the WorkManager one),
        // so only the main process gets bound.
        val processName = when {
            // getProcessName exists only from API 28. Older versions look up this pid among the
            // running processes.
            SDK_INT >= P -> getProcessName()
            else -> {
                val pid = Process.myPid()
                val manager = getSystemService<ActivityManager>()
                manager?.runningAppProcesses?.let { processes ->
                    // The list is not sorted by pid, so the entry is found by its pid; none gives null.
                    return@let processes.firstOrNull { it.pid == pid }?.processName
                }
            }
        }

        // A null process name also lands in the remote branch, so binding happens only when the
        // name is known to match.
        if (BuildConfig.APPLICATION_ID == processName) {
            logLocation("GuardiansApp", "In main process")
            koinLazy.value.get<ApplicationBinder>().bind(this)
        } else {
            logLocation("GuardiansApp", "In remote process")
        }

        koinLazy.value.get<StreamListener>().onEvent()
        super.onCreate()
    }

    companion object {
        const val DEFAULT_FLAGS: Int = 0
    }
}
