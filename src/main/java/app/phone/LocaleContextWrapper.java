/*
 * Produces a Context whose resources resolve in a chosen locale. The companion's wrapWithLocale
 * sets that locale and its layout direction on a configuration and also makes it the process
 * default. It then wraps a context created from that configuration in this ContextWrapper
 * subclass.
 */
package app.phone;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.os.LocaleList;

import java.util.Locale;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LocaleContextWrapper extends ContextWrapper {
    public static final Companion companion = new Companion((DefaultConstructorMarker) null);

    public static final class Companion {
        public Companion() {
        }

        public final ContextWrapper wrapWithLocale(Context context, Locale locale) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(locale, "newLocale");
            Configuration configuration = context.getResources().getConfiguration();
            configuration.setLocale(locale);
            // Layout direction follows the locale, so a right-to-left language also mirrors the
            // layouts.
            configuration.setLayoutDirection(locale);
            LocaleList localeList = new LocaleList(new Locale[]{locale});
            // This sets the default locale list for the whole process, so anything that reads
            // LocaleList.getDefault also sees the chosen locale, not only the returned context.
            LocaleList.setDefault(localeList);
            configuration.setLocales(localeList);
            Context createConfigurationContext = context.createConfigurationContext(configuration);
            Intrinsics.checkNotNullExpressionValue(createConfigurationContext, "ctx");
            return new LocaleContextWrapper(createConfigurationContext);
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Adds no behaviour of its own and delegates everything to the given base context.
     */
    public LocaleContextWrapper(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "base");
    }
}
