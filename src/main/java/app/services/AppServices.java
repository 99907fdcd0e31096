package app.services;

import a9.d_2;

import d9.e_2;

/**
 * Holds shared {@link d_2} instances and registers their suppliers when the class is loaded.
 */
public final class AppServices {

    static {
        // Runs once, when AppServices is first loaded; the suppliers are registered in this order.
        j9.a_2.h(new ImageProvider());
        j9.a_2.e(new ThemeProvider());

        // The value returned by registering the clock supplier is kept as defaultValue.
        defaultValue = j9.a_2.f(new ClockProvider());

        h9.g_2.d();

        j9.a_2.g(new TextProvider());
    }

    public static final class ClockProvider implements e_2<d_2> {
        @Override
        public d_2 get() {
            return ClockHolder.instance;
        }
    }

    public static final class ThemeProvider implements e_2<d_2> {
        @Override
        public d_2 get() {
            return ThemeHolder.instance;
        }
    }

    public static final class ImageProvider implements e_2<d_2> {
        @Override
        public d_2 get() {
            return ImageHolder.instance;
        }
    }

    public static final class TextProvider implements e_2<d_2> {
        @Override
        public d_2 get() {
            return TextHolder.instance;
        }
    }

    public static final d_2 defaultValue;

    public static d_2 getDefaultValue() {
        return j9.a_2.l(defaultValue);
    }

    /**
     * Lazy default singleton instances for the default services.
     */
    public static final class ClockHolder {
        /**
         * Each holder class loads only when its provider's get first runs, so every instance is
         * created lazily and exactly once.
         */
        public static final d_2 instance = new h9.b_2();
    }

    public static final class ThemeHolder {
        public static final d_2 instance = new h9.a_2();
    }

    public static final class ImageHolder {
        public static final d_2 instance = new h9.f_2();
    }

    public static final class TextHolder {
        public static final d_2 instance = new h9.c_2();
    }
}
