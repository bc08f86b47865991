/*
 * Builds a paging Flow once, at construction, from a Pager whose PagingSource instances come from
 * a PagedSourceFactory that is handed this view model. Caching the flow in viewModelScope lets
 * loaded pages survive re-collection, such as after a configuration change, until the view model
 * is cleared.
 */
package app.paging;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.paging.CachedPagingDataKt;
import androidx.paging.Pager;
import androidx.paging.PagingConfig;

import app.jinhub.android.network.AdminInterface;

import kotlinx.coroutines.flow.Flow;

import data.PagedSource;
import data.PagedSourceFactory;

public final class PagedViewModel extends ViewModel {
    public final AdminInterface adminInterface;

    public String query;
    public final Flow pagingData;

    public PagedSource source;
    public final MutableLiveData liveData;



    public PagedViewModel(AdminInterface adminInterface) {
        this.adminInterface = adminInterface;
        // Starts as an empty string rather than null.
        this.query = "";
        // Pages of 20 items, cached in the view model's scope
        this.pagingData = CachedPagingDataKt.cachedIn(new Pager(new PagingConfig(PagedSource.PAGE_SIZE), null, new PagedSourceFactory(this, 12)).getFlow(), ViewModelKt.getViewModelScope(this));
        // Created with no value, so observers receive nothing until a value is set.
        this.liveData = new MutableLiveData();
    }
}
