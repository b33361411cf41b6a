/*
 * Builds the stored profile components and holds them: six state objects that share one
 * preferences-backed storage, and six persistent queues. Access to them waits on a load that runs
 * once. loadProfile records the Profile and schedules an IO task. onStart builds the components
 * under initLock and then counts down loadLatch. Every getter first calls awaitProfile, which
 * throws if loading never began and otherwise waits up to 5000 ms for the latch. The getter then
 * reads its field under this object's monitor. stateLock guards loadStarted, loadedProfile and the
 * latch reads.
 */
package app.profile;

import android.content.Context;

import com.kochava.core.profile.internal.ProfileLoadException;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.common.TaskAction;
import host.Profile;
import app.lifecycle.Lifecycle;
import app.persist.PersistentQueue;
import task.TaskScheduler;
import app.storage.PreferenceProfileStorage;
import app.task.ProfileLoadListener;
import task.TaskPriority;

public final class ProfileManager implements Lifecycle, ProfileLoadListener
{
    /**
     * Serializes initComponents calls made through onStart, so two starts cannot build components
     * at the same time.
     */
    public final Object initLock = new Object();

    public final Context context;
    public final TaskScheduler scheduler;
    public final long startTime;

    public final Object stateLock = new Object();
    /**
     * Starts at one and reaches zero once onStart has finished building components; it is never
     * reset, so the loaded state is permanent.
     */
    public final CountDownLatch loadLatch = new CountDownLatch(1);

    /**
     * Set once under stateLock by loadProfile; awaitProfile uses it to tell "never started" apart
     * from "still loading".
     */
    public volatile boolean loadStarted = false;
    public volatile Profile loadedProfile = null;

    public ProfileManager(final Context context,
                          final TaskScheduler scheduler,
                          final long startTime)
    {
        this.context = context;
        this.scheduler = scheduler;
        this.startTime = startTime;
    }

    @Override
    public void onStart()
    {
        // Initialize our internal components.
        synchronized (initLock) {
            initComponents();
        }

        // Signal our internal components are ready.
        synchronized (stateLock) {
            // Counting down only after initComponents returns means no waiter in awaitProfile is
            // released before the component fields are assigned.
            loadLatch.countDown();
        }
    }

    /**
     * Retrieves if the manager is loaded.
     *
     * @return {@code true} if loaded.
     */
    public boolean isLoaded()
    {
        synchronized (stateLock) {
            // A count of zero means onStart has completed initComponents at least once.
            return loadLatch.getCount() == 0;
        }
    }

    /**
     * Starts loading once on the IO queue; later calls are ignored.
     */
    public void loadProfile(final Profile profile)
    {
        // The check and the set happen under one lock, so concurrent callers schedule only one
        // task; later calls keep the first Profile and drop theirs.
        synchronized (stateLock) {
            if (loadStarted) {
                return;
            }

            loadStarted = true;
            loadedProfile = profile;
        }

        // Scheduled outside stateLock; this manager is passed both wrapped in the TaskAction and
        // as the listener argument.
        scheduler.buildTask(
                TaskPriority.IO,
                new TaskAction(this),
                this
        ).start();
    }

    @Override
    public void onProfileLoaded(final boolean wasReset)
    {
        final Profile profile;
        synchronized (stateLock) {
            // Takes a snapshot under the lock so the Profile callback runs without holding
            // stateLock; the value is null if loadProfile was never called or was given null.
            profile = loadedProfile;
        }

        if (profile != null) {
            profile.onProfileLoaded(wasReset);
        }
    }

    /**
     * Like every getter below, this can throw ProfileLoadException from awaitProfile before
     * returning the field.
     */
    public ProfileAttributes getAttributes()
    {
        awaitProfile();

        synchronized (this) {
            return attributes;
        }
    }

    public ProfileInstall getInstall()
    {
        awaitProfile();

        synchronized (this) {
            return install;
        }
    }

    public ProfileSessionApi getSession()
    {
        awaitProfile();

        synchronized (this) {
            return session;
        }
    }

    public ProfileTokens getTokens()
    {
        awaitProfile();

        synchronized (this) {
            return tokens;
        }
    }

    public DebugLocationBinding getTimer()
    {
        awaitProfile();

        synchronized (this) {
            return timer;
        }
    }

    public ProfileIdentity getIdentity()
    {
        awaitProfile();

        synchronized (this) {
            return identity;
        }
    }

    public PersistentQueue getUpdatesQueue()
    {
        awaitProfile();

        synchronized (this) {
            return updatesQueue;
        }
    }

    public PersistentQueue getIdentityLinkQueue()
    {
        awaitProfile();

        synchronized (this) {
            return identityLinkQueue;
        }
    }

    public PersistentQueue getEventsQueue()
    {
        awaitProfile();

        synchronized (this) {
            return eventsQueue;
        }
    }

    public PersistentQueue getTokenQueue()
    {
        awaitProfile();

        synchronized (this) {
            return tokenQueue;
        }
    }

    public PersistentQueue getSessionQueue()
    {
        awaitProfile();

        synchronized (this) {
            return sessionQueue;
        }
    }

    public PersistentQueue getClicksQueue()
    {
        awaitProfile();

        synchronized (this) {
            return clicksQueue;
        }
    }

    public void initComponents()
    {
        // Session, tokens, attributes, install, identity and timer all read and write through this
        // single storage instance.
        final PreferenceProfileStorage profileStorage = new PreferenceProfileStorage(
                context.getSharedPreferences("com.kochava.tracker.tracker.profile", Context.MODE_PRIVATE),
                scheduler
        );

        // Each queue gets a distinct name, so each one persists separately from the others.
        final PersistentQueue eventsQueue = new PersistentQueue(
                context,
                scheduler,
                "com.kochava.tracker.tracker.profile.events_queue"
        );

        final PersistentQueue updatesQueue = new PersistentQueue(
                context,
                scheduler,
                "com.kochava.tracker.tracker.profile.updates_queue"
        );

        final PersistentQueue identityQueue = new PersistentQueue(
                context,
                scheduler,
                "com.kochava.tracker.tracker.profile.identitylink_queue"
        );

        final PersistentQueue tokenQueue = new PersistentQueue(
                context,
                scheduler,
                "com.kochava.tracker.tracker.profile.token_queue"
        );

        final PersistentQueue sessionQueue = new PersistentQueue(
                context,
                scheduler,
                "com.kochava.tracker.tracker.profile.session_queue"
        );

        final PersistentQueue clicksQueue = new PersistentQueue(
                context,
                scheduler,
                "com.kochava.tracker.tracker.profile.clicks_queue"
        );

        // These six are assigned outside the synchronized block, before their load calls run.
        session = new ProfileSession(profileStorage, startTime);
        tokens = new ProfileTokens(profileStorage);
        attributes = new ProfileAttributes(profileStorage);
        install = new ProfileInstall(profileStorage);
        identity = new ProfileIdentity(profileStorage);
        timer = new DebugLocationBinding(profileStorage, startTime);

        // Publishes the queues under the same monitor that the getters take, then loads the stored
        // state while still holding it.
        synchronized (this) {
            this.eventsQueue = eventsQueue;
            this.updatesQueue = updatesQueue;
            this.identityLinkQueue = identityQueue;
            this.tokenQueue = tokenQueue;
            this.sessionQueue = sessionQueue;
            this.clicksQueue = clicksQueue;

            // Load persisted state.
            session.load();
            tokens.load();
            attributes.load();
            install.load();
            identity.load();
            timer.load();

            // Runs after every load call, so SessionStarter sees the restored session, attributes
            // and identity.
            if (session.isFirstLaunch()) {
                SessionStarter.start(context, startTime, session, attributes, identity);
            }
        }
    }

    /**
     * Blocks until loading finishes, or throws if loading never started or timed out.
     */
    public void awaitProfile()
    {
        // Once the latch is at zero this path takes no lock and returns at once.
        if (!isLoaded()) {
            synchronized (stateLock) {
                // Fails fast rather than waiting 5000 ms for a load that was never scheduled.
                if (!loadStarted) {
                    throw new ProfileLoadException("Failed to load persisted profile. attempted access before loading.");
                }
            }

            try {
                // For example, if loadProfile ran but onStart never does, await returns false
                // after 5000 ms and the timeout exception follows.
                final boolean success = loadLatch.await(5000, TimeUnit.MILLISECONDS);
                if (!success) {
                    throw new ProfileLoadException("Failed to load persisted profile, timed out.");
                }
            }
            catch (final InterruptedException e) {
                throw new ProfileLoadException(e);
            }
        }
    }

    /**
     * These stay null until initComponents runs; the getters reach them only after awaitProfile
     * confirms the latch is at zero.
     */
    public ProfileAttributes attributes;
    public ProfileInstall install;
    public ProfileSession session;
    public ProfileTokens tokens;
    public DebugLocationBinding timer;
    public PersistentQueue updatesQueue;
    public ProfileIdentity identity;
    public PersistentQueue identityLinkQueue;
    public PersistentQueue eventsQueue;
    public PersistentQueue tokenQueue;
    public PersistentQueue sessionQueue;
    public PersistentQueue clicksQueue;
}
