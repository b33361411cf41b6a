/*
 * Stateless helpers for the UI and networking layers, reached through a singleton object: they
 * call Android system services, build the HTTP client stack and convert screen units. No state is
 * shared between calls, so they can be called in any order. The unit conversions read system-wide
 * display metrics rather than those of a given context.
 */
package app.logging

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.widget.Toast
import api.WalletService
import com.google.gson.Gson
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object AndroidUtils {
    fun copyToClipboard(
        activity: Activity,
        text: String,
        feedbackMessage: String,
    ) {
        // The nullable cast is followed by !!, so a missing clipboard service ends in a
        // NullPointerException before the toast shows.
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        val clip = ClipData.newPlainText("wallace_clipboard", text)
        clipboard!!.setPrimaryClip(clip)
        Toast.makeText(activity, feedbackMessage, Toast.LENGTH_SHORT).show()
    }

    /**
     * Builds a new OkHttp client and Retrofit instance on every call. It uses 30-second connect
     * and read timeouts, Gson for bodies, and the coroutine adapter so service methods can return
     * Deferred results.
     */
    fun createApiService(baseUrl: String): WalletService {
        val retrofit =
            Retrofit.Builder()
                .apply {
                    baseUrl(baseUrl)
                    client(
                        OkHttpClient.Builder().apply {
                            connectTimeout(30, TimeUnit.SECONDS)
                            readTimeout(30, TimeUnit.SECONDS)
                            addInterceptor(HttpLoggingInterceptor())
                        }.build(),
                    )
                    addConverterFactory(GsonConverterFactory.create(Gson()))
                    addCallAdapterFactory(
                        CoroutineCallAdapterFactory(),
                    )
                }.build()

        return retrofit.create(WalletService::class.java)
    }

    @JvmStatic
    fun vibrate(
        context: Context,
        duration: Long,
    ) {
        val vibrator =
            context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        // VibrationEffect exists from API 26; older devices fall back to the deprecated
        // millisecond overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(
                VibrationEffect.createOneShot(
                    duration,
                    VibrationEffect.DEFAULT_AMPLITUDE,
                ),
            )
        } else {
            @Suppress("DEPRECATION")
            vibrator.vibrate(duration)
        }
    }

    fun pxToDp(px: Int): Int {
        val metrics = Resources.getSystem().displayMetrics
        // Converting to Int truncates toward zero: at density 2.75, 100 px gives 36.36 and returns
        // 36.
        val dp = px / metrics.density
        return dp.toInt()
    }

    @JvmStatic
    fun dpToPx(dp: Int): Int {
        val metrics = Resources.getSystem().displayMetrics
        // The same truncation applies here: 10 dp at density 2.75 is 27.5 and returns 27.
        val dpi = dp * metrics.density
        return dpi.toInt()
    }
}
