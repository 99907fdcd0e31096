/*
 * Registers default RxJava schedulers with RxJavaPlugins when the class loads, and keeps the IO
 * scheduler for later lookup. Each provider returns the instance from its own holder class, so a
 * scheduler is built when its supplier is first invoked. getIoScheduler passes the stored
 * scheduler through RxJavaPlugins, so an installed IO hook still applies.
 */
package app.services;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.functions.Supplier;
import io.reactivex.rxjava3.internal.schedulers.ComputationScheduler;
import io.reactivex.rxjava3.internal.schedulers.IoScheduler;
import io.reactivex.rxjava3.internal.schedulers.NewThreadScheduler;
import io.reactivex.rxjava3.internal.schedulers.SingleScheduler;
import io.reactivex.rxjava3.internal.schedulers.TrampolineScheduler;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

/**
 * Holds shared {@link Scheduler} instances and registers their suppliers when the class is loaded.
 */
public final class AppServices {

    static {
        // Each init call hands RxJavaPlugins a supplier, which it runs (or passes to an installed
        // init handler) and returns the resulting scheduler; only the IO result is kept.
        RxJavaPlugins.initSingleScheduler(new SingleProvider());
        RxJavaPlugins.initComputationScheduler(new ComputationProvider());

        // The value returned by registering the IO supplier is kept as ioScheduler.
        ioScheduler = RxJavaPlugins.initIoScheduler(new IoProvider());

        TrampolineScheduler.instance();

        RxJavaPlugins.initNewThreadScheduler(new NewThreadProvider());
    }

    public static final class IoProvider implements Supplier<Scheduler> {
        @Override
        public Scheduler get() {
            return IoHolder.instance;
        }
    }

    public static final class ComputationProvider implements Supplier<Scheduler> {
        @Override
        public Scheduler get() {
            return ComputationHolder.instance;
        }
    }

    public static final class SingleProvider implements Supplier<Scheduler> {
        @Override
        public Scheduler get() {
            return SingleHolder.instance;
        }
    }

    public static final class NewThreadProvider implements Supplier<Scheduler> {
        @Override
        public Scheduler get() {
            return NewThreadHolder.instance;
        }
    }

    public static final Scheduler ioScheduler;

    public static Scheduler getIoScheduler() {
        // onIoScheduler returns the stored scheduler unchanged unless an IO handler is registered
        // with RxJavaPlugins, in which case that handler's result is returned.
        return RxJavaPlugins.onIoScheduler(ioScheduler);
    }

    /**
     * Lazy default singleton instances for the default services.
     */
    public static final class IoHolder {
        /**
         * A nested holder class is initialized on first access to its field, so each scheduler is
         * constructed once, on the first get of its provider.
         */
        public static final Scheduler instance = new IoScheduler();
    }

    public static final class ComputationHolder {
        public static final Scheduler instance = new ComputationScheduler();
    }

    public static final class SingleHolder {
        public static final Scheduler instance = new SingleScheduler();
    }

    public static final class NewThreadHolder {
        public static final Scheduler instance = new NewThreadScheduler();
    }
}
