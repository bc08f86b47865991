/*
 * Runs PagedViewModel against a local admin server through one query change and a failing load,
 * with Main replaced by a test dispatcher under runTest.
 */
package app.paging

import adminserver.startAdminServer

import androidx.paging.*

import app.jinhub.android.network.AdminInterface
import app.jinhub.android.network.RemoteDataSource
import app.jinhub.android.network.models.AttributeValues

import java.io.File

import k.AppConfig

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.*

import org.junit.Assert.assertTrue
import org.junit.Test

class PagedViewModelTest {
    /** Waits until the presenter holds exactly these names, asking for the next page meanwhile */
    private suspend fun PagingDataPresenter<AttributeValues>.awaitNames(names: List<String>) =
        onPagesUpdatedFlow.first {
            // Reading the last item sends an access hint, so the pager fetches the next page;
            // without it only the first page would load.
            if (size > 0) get(size - 1)
            snapshot().items.map { it.name } == names
        }

    @Suppress("UNCHECKED_CAST")
    @Test
    fun pagesThroughTheQueryAndReloadsForANewOne() {
        // 1-4 are Blue, 5-8 Red, then five Blue for every four Red: 25 Blue and 20 Red, so Blue
        // loads pages of 20 and 5, and Red loads 20 then an empty page.
        val names = (1..45).map { if (it % 9 < 5) "Blue $it" else "Red $it" }
        val file = File.createTempFile("values", ".json")
        // mapIndexed ids start at 0 while the names count from 1.
        file.writeText(names.mapIndexed { id, name -> """{"id":$id,"name":"$name"}""" }.toString())
        val server = startAdminServer(file)
        AppConfig.adminBaseUrl = "http://localhost:${server.address.port}/"
        Dispatchers.setMain(StandardTestDispatcher())
        try {
            runTest {
                val viewModel = PagedViewModel(RemoteDataSource().buildApi(AdminInterface::class.java))
                viewModel.query = "blue"
                val presenter = object : PagingDataPresenter<AttributeValues>() {
                    override suspend fun presentPagingDataEvent(event: PagingDataEvent<AttributeValues>) {}
                }
                // backgroundScope is cancelled when runTest ends, so this endless collection does
                // not hang the test; collectLatest drops the old generation whenever a new one
                // arrives.
                backgroundScope.launch { (viewModel.pagingData as Flow<PagingData<AttributeValues>>).collectLatest(presenter::collectFrom) }
                presenter.awaitNames(names.filter { it.startsWith("Blue") })
                viewModel.query = "RED"
                viewModel.source.invalidate()
                presenter.awaitNames(names.filter { it.startsWith("Red") })

                file.delete()
                // Calls the source directly; with the file gone the server fails, and the error
                // comes back as LoadResult.Error.
                val failed = viewModel.source.load(PagingSource.LoadParams.Refresh(null, 20, false))
                assertTrue(failed is PagingSource.LoadResult.Error)
            }
        } finally {
            server.stop(0)
            Dispatchers.resetMain()
        }
    }
}
