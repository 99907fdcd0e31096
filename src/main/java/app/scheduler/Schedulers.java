/*
 * Supplies a main-thread Scheduler built from a HandlerScheduler on the main Looper with
 * asynchronous messages. getMainThreadScheduler passes the stored instance through
 * SchedulerPlugins.onScheduler on every call.
 */
package app.scheduler;

import io.reactivex.rxjava3.core.Scheduler;

import android.os.Handler;
import android.os.Looper;

import app.scheduling.SchedulerPlugins;

/**
 * Schedulers backed by the Android main thread.
 */
public final class Schedulers {

    public static Scheduler getMainScheduler() {
        return MainHolder.mainThread;
    }

    public static final Scheduler mainScheduler = SchedulerPlugins.initScheduler(() -> getMainScheduler());

    public static Scheduler getMainThreadScheduler() {
        return SchedulerPlugins.onScheduler(mainScheduler);
    }

    /**
     * As a holder class, this creates the Handler only when mainThread is first accessed.
     */
    public static final class MainHolder {
        public static final Scheduler mainThread = new HandlerScheduler(new Handler(Looper.getMainLooper()), true);
    }

}
