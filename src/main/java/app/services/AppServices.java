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
        // Runs once, when AppServices is first loaded; the suppliers are registered in this order.
        RxJavaPlugins.initSingleScheduler(new ImageProvider());
        RxJavaPlugins.initComputationScheduler(new ThemeProvider());

        // The value returned by registering the clock supplier is kept as defaultValue.
        defaultValue = RxJavaPlugins.initIoScheduler(new ClockProvider());

        TrampolineScheduler.instance();

        RxJavaPlugins.initNewThreadScheduler(new TextProvider());
    }

    public static final class ClockProvider implements Supplier<Scheduler> {
        @Override
        public Scheduler get() {
            return ClockHolder.instance;
        }
    }

    public static final class ThemeProvider implements Supplier<Scheduler> {
        @Override
        public Scheduler get() {
            return ThemeHolder.instance;
        }
    }

    public static final class ImageProvider implements Supplier<Scheduler> {
        @Override
        public Scheduler get() {
            return ImageHolder.instance;
        }
    }

    public static final class TextProvider implements Supplier<Scheduler> {
        @Override
        public Scheduler get() {
            return TextHolder.instance;
        }
    }

    public static final Scheduler defaultValue;

    public static Scheduler getDefaultValue() {
        return RxJavaPlugins.onIoScheduler(defaultValue);
    }

    /**
     * Lazy default singleton instances for the default services.
     */
    public static final class ClockHolder {
        /**
         * Each holder class loads only when its provider's get first runs, so every instance is
         * created lazily and exactly once.
         */
        public static final Scheduler instance = new IoScheduler();
    }

    public static final class ThemeHolder {
        public static final Scheduler instance = new ComputationScheduler();
    }

    public static final class ImageHolder {
        public static final Scheduler instance = new SingleScheduler();
    }

    public static final class TextHolder {
        public static final Scheduler instance = new NewThreadScheduler();
    }
}
