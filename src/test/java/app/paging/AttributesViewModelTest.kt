/*
 * Checks that two back-to-back updateAttributeValues calls both reach an observer, in call order,
 * not just the last one.
 */
package app.paging

import android.os.Looper

import app.jinhub.android.network.models.AttributeValues

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AttributesViewModelTest {
    @Test
    fun storesEachValuesInTurn() {
        val viewModel = AttributesViewModel()
        val seen = mutableListOf<AttributeValues>()
        // observeForever needs no lifecycle owner and must be called on the main thread, which the
        // Robolectric test runs on.
        viewModel.attributeValues.observeForever { seen += it }
        val red = AttributeValues(1, "Red")
        val blue = AttributeValues(2, "Blue")
        viewModel.updateAttributeValues(red)
        viewModel.updateAttributeValues(blue)
        // Drains queued main-looper work before comparing.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(red, blue), seen)
    }
}
