/*
 * Reads whether the worker's input data marks the location as mock, defaulting to false.
 */
package app.location.sync.state

import androidx.work.Data

class MockProviderFetcher(private val data: Data) {
    suspend operator fun invoke(): Boolean {
        return data.getBoolean("is_from_mock_provider", false)
    }
}
