/*
 * Base for launch contracts: createIntent builds the Intent, parseResult maps the returned code
 * and intent to an output, and getSynchronousResult offers an early answer, with null meaning
 * none.
 */
package app.result.contracts

import android.content.Context
import android.content.Intent

public abstract class ResultContract<I, O> {
  public abstract fun createIntent(context: Context, input: I): Intent

  public abstract fun parseResult(resultCode: Int, intent: Intent?): O

  public open fun getSynchronousResult(context: Context, input: I): SynchronousResult<O>? = null

  /**
   * The wrapper lets a null output, such as a Uri? that is null, be told apart from having no
   * early answer.
   */
  public class SynchronousResult<T>(public val value: T)
}
