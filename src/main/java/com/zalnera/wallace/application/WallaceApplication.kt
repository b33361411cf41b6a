/*
 * Starts process-wide services when the Android application is created. onCreate runs them in a
 * fixed order: analytics, the install tracker, crash reporting, the Koin container, location
 * updates, the image loader, network monitoring, lifecycle logging and the i3_2 setup.
 * LocationUpdateControl and ConnectivityMonitor are fetched only after Koin has been started.
 * Several steps guard a one-time start by throwing IllegalStateException or
 * KoinAppAlreadyStartedException when they run a second time, so onCreate and initServices must
 * each run only once per process.
 */
package com.zalnera.wallace.application

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.net.NetworkRequest
import androidx.appcompat.widget.m_2
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import appcore.AppCore
import com.zalnera.wallace.service.LocationUpdateControl
import com.zalnera.wallace.utils.Keys
import com.google.firebase.analytics.FirebaseAnalytics
import com.onesignal.i3_2
import crashreport.CrashReporter
import app.di2.AppModule
import app.di2.AppModuleHolder
import app.di2.AppModules
import app.di2.AppModules2
import app.di2.DataModuleHolder
import di.FeatureModuleHolder
import app.di2.ServiceModuleHolder
import app.di2.SmartContractModule
import app.logging.Analytics
import app.logging.DataUriRequestHandler
import com.squareup.picasso.OkHttp3Downloader
import imageloading.ImageDispatcher
import imageloading.ImageExecutorService
import imageloading.ImageLoader
import imageloading.ImageStats
import com.squareup.picasso.LruCache
import koinandroid.ContextModuleDeclaration
import koinapp.KoinSetup
import koinapp.ModuleLoadTask
import koinglobal.GlobalKoin
import org.koin.core.logger.Level
import org.koin.core.module.Module
import lazyinit.LazyFactory
import app.location.ConnectivityMonitor
import monitoring.LocationUpdateListener
import org.koin.core.error.KoinAppAlreadyStartedException
import statusobservers.StatusStreamObservers
import streamobservers.LocationStreamObservers
import com.google.android.gms.tasks.TaskCompletionSource
import timing.Durations
import tracker.InstallTracker
import tracker.InstallTrackerApi
import logging.LogUtil
import java.util.ArrayList

class WallaceApplication : Application() {

    // Builds the image loader and registers it as the process-wide singleton
    fun initServices() {
            val mAppContext : Context = applicationContext
            val requestHandler: DataUriRequestHandler = DataUriRequestHandler()
            val requestHandlers = ArrayList<DataUriRequestHandler>()
            if (requestHandlers.contains(requestHandler)) {
                throw IllegalStateException("RequestHandler already registered.")
            }
            requestHandlers.add(requestHandler)
            // The same cache and stats objects go to both the dispatcher and the loader, so both
            // work on one set of cached entries and counters.
            val downloader: OkHttp3Downloader = OkHttp3Downloader(mAppContext)
            val cache: LruCache = LruCache(mAppContext)
            val executorService: ImageExecutorService = ImageExecutorService()
            val requestRewriter: ImageLoader.RequestRewriter = ImageLoader.RequestRewriter.IDENTITY
            val stats: ImageStats = ImageStats(cache)
            val dispatcher: ImageDispatcher = ImageDispatcher(
                mAppContext,
                executorService,
                ImageLoader.mainHandler,
                downloader,
                cache,
                stats
            )
            val imageLoader = ImageLoader(
                mAppContext,
                dispatcher,
                cache,
                requestRewriter,
                requestHandlers,
                stats
            )
            // The check and the assignment happen under the ImageLoader class lock. Of two
            // concurrent calls exactly one installs its loader and the other throws, and any later
            // call to initServices in the same process throws too.
            synchronized (ImageLoader::class.java) {
                if (ImageLoader.singleton != null) {
                    throw IllegalStateException("Singleton instance already exists.")
                }
                ImageLoader.singleton = imageLoader
            }
    }

    override
    fun onCreate() {
        super.onCreate()
        Analytics.instance = FirebaseAnalytics.getInstance(this)

        val trackerApi: InstallTrackerApi = InstallTracker.getInstance()
        val trackerContext: Context = applicationContext
        val tracker = trackerApi as InstallTracker
        // Runs under InstallTracker.LOCK. The call is logged first. When m_2.E returns true for
        // the guid string, an error is logged and the tracker is not started; otherwise it starts
        // with the application context.
        synchronized (InstallTracker.LOCK) {
            val trackerLogger = InstallTracker.LOGGER
            LogUtil.debug(trackerLogger, "Host called API: Start With App GUID your-app-guid")
            if (m_2.E("your-app-guid")) {
                trackerLogger.error("startWithAppGuid failed, invalid app guid")
            } else {
                tracker.start(trackerContext)
            }
        }

        AppCore.initialize(this)
        val firebaseCrashlytics = CrashReporter.getInstance()

        // Turns crash report collection on and stores the setting
        val crashCore = firebaseCrashlytics.core
        val collectionEnabled: Boolean? = true
        val dataCollection = crashCore.dataCollection
        synchronized (dataCollection) {
            // collectionEnabled is fixed at true, so the explicit value takes precedence over the
            // manifest. setInManifest is cleared, the stored flag becomes true, and the preference
            // key is written as true rather than removed.
            if (collectionEnabled != null) {
                dataCollection.setInManifest = false
            }
            val resolvedEnabled: Boolean?
            if (collectionEnabled != null) {
                resolvedEnabled = collectionEnabled
            } else {
                val coreApp = dataCollection.app
                coreApp.ensureNotDeleted()
                resolvedEnabled = dataCollection.readManifestSetting(coreApp.context)
            }
            dataCollection.collectionEnabled = resolvedEnabled
            val editor: SharedPreferences.Editor = dataCollection.preferences.edit()
            if (collectionEnabled != null) {
                editor.putBoolean("firebase_crashlytics_collection_enabled", true)
            } else {
                editor.remove("firebase_crashlytics_collection_enabled")
            }
            editor.apply()
            // enabledTask is completed once while collection is enabled, and taskResolved records
            // that it was. If collection is off after the task was resolved, a fresh
            // TaskCompletionSource replaces the old one, so later waiters wait again.
            synchronized (dataCollection.taskLock) {
                if (dataCollection.isCollectionEnabled()) {
                    if (!dataCollection.taskResolved) {
                        dataCollection.enabledTask.trySetResult(null)
                        dataCollection.taskResolved = true
                    }
                } else if (dataCollection.taskResolved) {
                    dataCollection.enabledTask = TaskCompletionSource()
                    dataCollection.taskResolved = false
                }
            }
        }

        // Attaches a build commit string and DEBUG=false to crash reports as custom keys.
        firebaseCrashlytics.putString("COMMIT", "c404efaef69e653e74caf5e2130a891f42dbbe1f")
        firebaseCrashlytics.putBoolean("DEBUG", false)

        // Runs with the new KoinSetup. It first registers the Android context module with override
        // allowed, then loads the eight app modules. At INFO level the load is timed through
        // ModuleLoadTask and the number of registered instances is logged; otherwise the modules
        // are loaded directly with setup.allowOverride.
        val app: (KoinSetup) -> Unit = { setup ->
            val application = this@WallaceApplication
            val level = Level.INFO
            if (setup.koin.logger.isAt(level)) {
                setup.koin.logger.info("[init] declare Android Context")
            }
            val koin = setup.koin
            val contextDeclaration = ContextModuleDeclaration(application)
            val contextModule = Module(false)
            contextDeclaration.invoke(contextModule)
            koin.loadModules(listOf(contextModule), true)
            val modules = listOf(
                DataModuleHolder.coreModule,
                AppModules2.appModule,
                AppModule.module,
                FeatureModuleHolder.featureModule,
                AppModules.appModule,
                ServiceModuleHolder.serviceModule,
                AppModuleHolder.appModule,
                SmartContractModule.smartContractModule
            )
            if (setup.koin.logger.isAt(level)) {
                val duration = Durations.measureMillis(ModuleLoadTask(setup, modules))
                val size = (setup.koin.registry.instances as Map<*, *>).size
                setup.koin.logger.info("loaded $size definitions - $duration ms")
            } else {
                setup.koin.loadModules(modules, setup.allowOverride)
            }
        }
        // GlobalKoin.koin is assigned under GlobalKoin.lock before the module lambda runs. A
        // second start in the same process therefore throws instead of replacing the container.
        synchronized (GlobalKoin.lock) {
            val koinSetup = KoinSetup()
            if (GlobalKoin.koin != null) {
                throw KoinAppAlreadyStartedException("A Koin Application has already been started")
            }
            GlobalKoin.koin = koinSetup.koin
            app(koinSetup)
        }

        // initialised is set before the subscriptions and the listener. A second pass throws
        // before anything is subscribed twice.
        val locationUpdateControl = LazyFactory.create(1, LocationUpdateControlProvider(this)).value as LocationUpdateControl
        if (locationUpdateControl.initialised) {
            throw IllegalStateException("Double initialisation!")
        }
        locationUpdateControl.initialised = true
        locationUpdateControl.streams.locationStream.subscribe(LocationStreamObservers.DEFAULT)
        locationUpdateControl.streams.statusStream.subscribe(StatusStreamObservers.DEFAULT)
        // The listener, built around the same control, is attached only after both default stream
        // observers are in place.
        locationUpdateControl.updateSource.setListener(LocationUpdateListener(locationUpdateControl))

        initServices()

        val connectivityMonitor: ConnectivityMonitor = LazyFactory.create(1, ConnectivityMonitorProvider(this))
            .value as ConnectivityMonitor
        if (connectivityMonitor.initialised) {
            throw IllegalStateException("No double initialisations please!")
        }
        connectivityMonitor.initialised = true
        // The request carries capability 12, and the monitor itself is registered as the callback
        // for it.
        val request = NetworkRequest.Builder().addCapability(12).build()
        val manager = getSystemService(ConnectivityManager::class.java) as ConnectivityManager
        // If requestNetwork throws any Exception, the monitor logs a warning and is marked
        // available. The app then proceeds as if a network were present.
        try {
            manager.requestNetwork(request, connectivityMonitor)
        } catch (e: Exception) {
            connectivityMonitor.logger.logWarning("ConnectivityStatus", "No connectivity status support, forcing network as available", null)
            connectivityMonitor.markAvailable()
        }

        // Records foreground and background transitions in the crash reports
        ProcessLifecycleOwner.get().lifecycle.addObserver(object : DefaultLifecycleObserver {
            // The crash reporter is fetched once, when the observer is created, and reused on
            // every onStart and onStop.
            val crashReporter = CrashReporter.getInstance()
            override
            fun onStop(owner : LifecycleOwner) {
                crashReporter.log("application lost focus, in background now", )
                crashReporter.putBoolean("IS_APP_IN_FOREGROUND", false, )
            }

            override
            fun onStart(owner : LifecycleOwner) {
                crashReporter.log("application is in foreground", )
                crashReporter.putBoolean("IS_APP_IN_FOREGROUND", true, )
            }
        })
        // Fields g and f of i3_2 are assigned before A(this) runs. S then receives oneSignalAppId
        // from the companion object.
        i3_2.g = 7
        i3_2.f = 1
        i3_2.A(this)
        i3_2.S(oneSignalAppId)
        i3_2.I(false, null)
    }

    companion object {
        @JvmField
        val oneSignalAppId: String = Keys.oneSignalAppId()
    }

    init {
        // Loads the native TrustWalletCore library when the application object is constructed, so
        // it is present before onCreate runs. Where it can't be had (a host without it), the wallet
        // core's JVM stand-in needs no native code, so the start goes on without it.
        try {
            System.loadLibrary("TrustWalletCore")
        } catch (e: UnsatisfiedLinkError) {
        }
    }
}
