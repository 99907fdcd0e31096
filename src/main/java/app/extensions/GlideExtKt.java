package app.extensions;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class GlideExtKt {

    /**
     * Built once in the static initializer and shared by every caller of getOptions().
     */
    public static final RequestOptions options;

    static {
        RequestOptions defaultOptions = new RequestOptions();
        defaultOptions.transform(new CircleCrop());
        defaultOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
        options = defaultOptions;
    }

    /**
     * Provides singleton [RequestOptions]
     */
    public static RequestOptions getOptions() {
        return options;
    }

    /**
     * Glide image loading
     *
     * @param url url of image to be loaded
     * @param placeHolder for imageView if there is no image available in that url
     * @param cloneDefaultsOptions whether a copy of the request options is applied
     */
    public static void loadInto(ImageView view, String url, @DrawableRes Integer placeHolder, boolean cloneDefaultsOptions) {
        // Fresh options are built on each call; the shared options field is not used here.
        BaseRequestOptions<RequestOptions> requestOptions = new RequestOptions();
        requestOptions.transform(new CircleCrop());
        requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
        Drawable drawable;
        if (placeHolder == null) {
            drawable = null;
        } else {
            // A null placeHolder loads with no placeholder drawable.
            drawable = ContextCompat.getDrawable(view.getContext(), placeHolder.intValue());
        }
        RequestBuilder<Drawable> requestBuilder =
                Glide.with(view).load(url).placeholder(drawable);

        if (cloneDefaultsOptions) {
            requestBuilder.apply(requestOptions.clone());
        } else {
            requestBuilder.apply(requestOptions);
        }

        requestBuilder.into(view);
    }

    // Bits 2 and 4 of mask select the default value of placeHolder and cloneDefaultsOptions.
    public static void loadIntoDefault(ImageView view, String url, Integer placeHolder, boolean cloneDefaultsOptions,
            int mask, Object marker) {
        // Mask bit 2 forces placeHolder to null and bit 4 forces cloneDefaultsOptions to false.
        // For example, mask 6 calls loadInto(view, url, null, false).
        loadInto(view, url, (mask & 2) != 0 ? null : placeHolder, (mask & 4) != 0 ? false : cloneDefaultsOptions);
    }
}
