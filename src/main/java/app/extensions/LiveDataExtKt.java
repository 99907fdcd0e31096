/*
 * Hands back the same MutableLiveData typed as read-only LiveData, without copying.
 */
package app.extensions;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

public final class LiveDataExtKt {

    public static <T> LiveData<T> asLiveData(MutableLiveData<T> data) {
        return data;
    }
}
