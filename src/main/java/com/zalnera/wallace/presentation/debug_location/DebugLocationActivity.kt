/*
 * Backs a debug screen for location tracking: it mirrors the view model's address, user id,
 * status, statistics and saving flag into views, and wires buttons to actions. Upload posts a task
 * to the location store's executor, then, on a background thread, waits on a semaphore before
 * forcing the upload queue. Export is not launched directly; it goes out as an event, and the
 * events observer launches it through the result launcher, whose result returns to the view model.
 */
package com.zalnera.wallace.presentation.debug_location

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import app.callbacks.CallbackDispatcher
import app.popup2.BasePopupActivity
import app.wiring.CallbackAdapter
import clipboard.copyToClipboard
import com.zalnera.wallace.presentation.rewards.RewardsHeatmapActivity
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult as StartActivityContract
import databinding.ActivityDebugLocationBinding
import presentation.debug_location.DebugEvent
import presentation.debug_location.DebugLocationViewModel
import extensions.setOnClick
import java.util.concurrent.Semaphore
import org.koin.androidx.viewmodel.ext.android.viewModel
import storage.LocationStoreTask
import util.showMessage

class DebugLocationActivity : BasePopupActivity() {
  override val screenName = "DebugLocationActivity"

  /**
   * Registered as a field initializer because AndroidX requires registration before the activity
   * is started; the lambda reads viewModel only when a result arrives, by which time the delegate
   * can resolve it.
   */
  private val activityLauncher = registerForActivityResult(StartActivityContract()) { result ->
    viewModel.export_location_stats(result)
  }
  lateinit var binding: ActivityDebugLocationBinding
  val viewModel: DebugLocationViewModel by viewModel()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = ActivityDebugLocationBinding.inflate(layoutInflater)
    setContentView(binding.root)
    binding.tvDebug.movementMethod = ScrollingMovementMethod.getInstance()
    viewModel.rewardsAddress.observe(this) { binding.tvAddress.text = "ADDRESS: ${it?.value}" }
    viewModel.rewardsUserId.observe(this) { binding.tvUserId.text = "User id: ${it?.value}" }
    // Appends each log line, which the control's log holds one at a time.
    viewModel.statusText.observe(this, CallbackAdapter(this, 2))
    viewModel.statistics.observe(this) { binding.tvStats.text = it?.toString() ?: "" }
    // Writes the statistics out ("GPS reads N, GPS used N, ..."), times in seconds.
    viewModel.statistics.observe(this, CallbackDispatcher(this, 2))
    binding.btnUpload.setOnClick {
      val control = viewModel.locationUpdateControl
      val store = control.locationProcessor
      // Starts with zero permits, so acquireUninterruptibly below waits until a release; the
      // semaphore is handed to LocationStoreTask, so forceUpload runs only after something
      // releases a permit.
      val semaphore = Semaphore(0)
      // Blocks until the task has run on the store's executor.
      store.executor.execute(LocationStoreTask(store, semaphore, 0))
      // The wait is a background thread's, so the screen stays responsive meanwhile.
      control.appExecutor.runInBackground {
        semaphore.acquireUninterruptibly()
        control.locationUploadQueue.forceUpload()
      }
    }
    binding.btnExport.setOnClick {
      val intent =
        Intent(Intent.ACTION_CREATE_DOCUMENT).apply {
          addCategory(Intent.CATEGORY_OPENABLE)
          type = "*/*"
          putExtra(Intent.EXTRA_TITLE, "debug-location-service.json")
        }
      // Routed through the events LiveData rather than launched here; the observer near the end of
      // onCreate passes it to activityLauncher.
      viewModel.mutableEvents.value = DebugEvent.IntentEvent(intent)
    }
    binding.btnResetHeatmap.setOnClick {
      // Both dialog buttons share this listener; only BUTTON_POSITIVE clears the stats, so "No"
      // just dismisses the dialog.
      val listener = DialogInterface.OnClickListener { _, which ->
        if (which == DialogInterface.BUTTON_POSITIVE) {
          viewModel.clear_location_stats()
        }
      }
      AlertDialog
        .Builder(this)
        .setMessage("Are you sure?")
        .setPositiveButton("Yes", listener)
        .setNegativeButton("No", listener)
        .show()
    }
    binding.btnHeatmaps.setOnClick {
      startActivity(RewardsHeatmapActivity.createIntent(this))
    }
    binding.tvAddress.setOnClick {
      // A null wrapper or value falls back to an empty string, so the copy still runs and the
      // message reads "Copied  to clipboard".
      val address = viewModel.rewardsAddress.value?.value ?: ""
      copyToClipboard(address, "Copied $address to clipboard")
    }
    binding.tvUserId.setOnClick {
      val userId = viewModel.rewardsUserId.value?.value ?: ""
      copyToClipboard(userId, "Copied $userId to clipboard")
    }
    observeLiveData(viewModel.events) { event ->
      when (event) {
        is DebugEvent.IntentEvent -> {
          activityLauncher.launch(event.intent)
        }

        is DebugEvent.MessageEvent -> {
          showMessage(event.message)
        }
      }
      true
    }
    // Shows the progress indicator while saving is true and hides it otherwise.
    viewModel.saving.observe(this) { if (it) binding.pbLoading.show() else binding.pbLoading.hide() }
  }

  companion object
}
