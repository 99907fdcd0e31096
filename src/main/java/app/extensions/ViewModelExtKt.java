/*
 * Returns a new, empty MutableLiveData; it holds no value until a caller sets or posts one.
 */
package app.extensions;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class ViewModelExtKt {

    public static <T> MutableLiveData<T> createLiveData(ViewModel viewModel) {
        return new MutableLiveData<>();
    }
}
