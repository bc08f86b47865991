/*
 * Loads pages of attribute values for one fixed query through AdminInterface, moving forward only.
 */
package data

import androidx.paging.PagingSource
import androidx.paging.PagingState

import app.jinhub.android.network.AdminInterface
import app.jinhub.android.network.models.AttributeValues

/** Attribute values for a query, keyed by page number from 1; every page asks for PAGE_SIZE items */
class PagedSource(
    private val adminInterface: AdminInterface,
    private val query: String
) : PagingSource<Int, AttributeValues>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, AttributeValues> {
        // The key is null on the first load and on refresh, so both start at page 1.
        val page = params.key ?: 1
        return try {
            val items = adminInterface.getAttributeValues(query, page, PAGE_SIZE)
            // A short page ends paging: 25 matches give 20 then 5, so nextKey is 2 then null; 40
            // matches cost a third, empty request.
            LoadResult.Page(items, null, if (items.size < PAGE_SIZE) null else page + 1)
        } catch (e: Exception) {
            // HTTP, network and parsing failures become LoadResult.Error instead of propagating.
            LoadResult.Error(e)
        }
    }

    // A refresh starts again from the first page
    override fun getRefreshKey(state: PagingState<Int, AttributeValues>): Int? = null

    companion object {
        const val PAGE_SIZE = 20
    }
}
