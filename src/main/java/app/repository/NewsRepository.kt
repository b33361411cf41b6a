/*
 * Loads the home news from the wallet service using the key from Keys.proMonolithKey() and the
 * device's default locale. It returns WSuccess on success and a logged error result on any
 * Exception.
 */
package app.repository

import api.WalletService
import app.logging.RemoteLog
import app.result.ResultFactory
import com.zalnera.wallace.data.model.response.NewsHomeResponse
import com.zalnera.wallace.data.model.response.WResult
import com.zalnera.wallace.data.model.response.WSuccess
import com.zalnera.wallace.utils.Keys
import java.util.Locale

class NewsRepository(
    private var mainDataSource: WalletService
) {
    private val logger = RemoteLog()

    private val monolithKey = Keys.proMonolithKey()

    suspend fun getHomeNews(): WResult<NewsHomeResponse> {
        return try {
            // Locale.toString gives the language and country joined by an underscore, for example
            // "en_US" for US English.
            val lang = Locale.getDefault().toString()
            val homeNews = mainDataSource.getNews(
                monolithKey, lang
            ).await()
            WSuccess(homeNews)
        } catch (throwable: Exception) {
            ResultFactory.error(
                logger = logger,
                source = "NewsRepository",
                message = "getHomeNews",
                throwable = throwable,
                showApiError = throwable
            )
        }
    }
}
