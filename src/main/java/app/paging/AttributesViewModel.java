/*
 * Keeps the latest AttributeValues in LiveData, and each update goes through a coroutine launched
 * in viewModelScope.
 */
package app.paging;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.jinhub.android.network.models.AttributeValues;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class AttributesViewModel extends ViewModel {
    public final MutableLiveData<AttributeValues> attributeValues = new MutableLiveData<>();

    /** Stores the values on attributeValues from the view model's scope */
    public void updateAttributeValues(AttributeValues values) {
        // The Java call passes the default context and start explicitly; viewModelScope is
        // cancelled when the view model is cleared, so an update launched after that never runs.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AttributeValuesUpdate(this, values, null));
    }
}
