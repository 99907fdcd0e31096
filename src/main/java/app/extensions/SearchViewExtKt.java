/*
 * Turns a SearchView's text edits into a Flow by posting each new query into a MutableLiveData and
 * converting that with asFlow.
 */
package app.extensions;

import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.MutableLiveData;

import kotlinx.coroutines.flow.Flow;

public final class SearchViewExtKt {

    /**
     * Emits the query text of this SearchView whenever it changes.
     */
    public static Flow<String> queryTextFlow(SearchView searchView) {
        MutableLiveData<String> queryTextLiveData = new MutableLiveData<>("");
        // Setting this listener replaces any query listener already set on the view.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning true consumes the submit, and submitted text is not emitted
                // separately.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                queryTextLiveData.postValue(newText);
                return true;
            }

        });
        return FlowLiveDataConversions.asFlow(queryTextLiveData);
    }
}
