package app.popup2

import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zalnera.wallace.R
import com.zalnera.wallace.data.model.WException
import com.zalnera.wallace.presentation.popup.v1.OldMultiPopup
import com.zalnera.wallace.presentation.widget.HorizontalUnlockButton
import com.zalnera.wallace.presentation.widget.WallaceButton
import com.zalnera.wallace.presentation.widget.WallaceInputField
import com.zalnera.wallace.presentation.widget.WallaceSearchField
import databinding.OldMultiPopupBinding
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.web3j.protocol.exceptions.TransactionException
import popup.OldMultiPopupAction
import popup.OldMultiPopupAction.PopupPath

/**
 * A screen on the base class, as the screens are written: it names itself through `tag` and has a
 * back button in its layout. (The app's screens come with a later issue.)
 */
class TestScreen : BasePopupActivity() {
    override val tag = "TestScreen"
    var contentReady = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply {
            id = R.id.fl_container
            addView(View(context).apply { id = R.id.back_button })
        })
    }

    var viewsSetUp = 0

    override fun setupViews() {
        viewsSetUp++
    }

    override fun onContentReady() {
        super.onContentReady()
        contentReady++
    }
}

@RunWith(RobolectricTestRunner::class)
class UiFoundationTest {
    private val actions = mutableListOf<Pair<OldMultiPopup.Action, PopupPath>>()
    private val listener = object : OldMultiPopup.PopupListener {
        override fun onPopupAction(action: OldMultiPopup.Action, arguments: Bundle?, type: PopupPath) {
            actions += action to type
        }
    }

    @Before
    fun startKoinWithThePopupViewModel() {
        // Only the definition OldMultiPopup resolves; the app's modules come with the start-up.
        startKoin { modules(module { viewModel { (type: PopupPath) -> OldMultiPopupAction(type) } }) }
    }

    @After
    fun stop() = stopKoin()

    // The debounced click helper drops clicks in the first 300 ms of the clock.
    private fun passDebounce() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))

    private fun startScreen(): ActivityController<TestScreen> =
        Robolectric.buildActivity(TestScreen::class.java).setup().also { passDebounce() }

    private fun shownPopup(screen: TestScreen, path: PopupPath, args: Bundle? = null): OldMultiPopup {
        screen.popupManager.showPopup(path, listener, args)
        shadowOf(Looper.getMainLooper()).idle()
        return screen.supportFragmentManager.fragments.filterIsInstance<OldMultiPopup>().single()
    }

    @Test
    fun screenStartsWiresBackOnceAndReachesContentReady() {
        val controller = startScreen()
        val screen = controller.get()
        assertEquals(1, screen.contentReady)
        // A second start (back from another screen) neither wires nor reaches it again.
        controller.pause().stop().restart().start().resume()
        assertEquals(1, screen.contentReady)
        assertEquals(1, screen.viewsSetUp)
        assertTrue(screen.findViewById<View>(R.id.back_button)!!.hasOnClickListeners())
        screen.findViewById<View>(R.id.back_button)!!.performClick()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun popupShowsThePathsTextsAndReportsLeftRightAndDismiss() {
        val screen = startScreen().get()
        var popup = shownPopup(screen, PopupPath.CONFIRM_DELETE_WALLET_TYPE)
        assertEquals(screen.getString(R.string.popup_delete_wallet_title), popup.binding.tvTitle.text.toString())
        assertEquals(screen.getString(R.string.popup_delete_wallet_subtitle), popup.binding.tvSubtitle.text.toString())
        assertEquals(View.VISIBLE, popup.binding.leftGreyButton.visibility)
        // The sheet dims the screen behind it while it is up.
        assertNotNull(screen.window.decorView.findViewWithTag<View>("a"))

        popup.binding.rightBlueButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(OldMultiPopup.Action.RIGHT_PRESS to PopupPath.CONFIRM_DELETE_WALLET_TYPE), actions)
        assertFalse(popup.isAdded)
        assertEquals(null, screen.window.decorView.findViewWithTag<View>("a"))

        actions.clear()
        popup = shownPopup(screen, PopupPath.TRANSAK_PROCESSING_BUY_CRYPTO_TYPE)
        passDebounce()
        popup.binding.leftGreyButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // A handled press closes the popup without a second DISMISS report.
        assertEquals(listOf(OldMultiPopup.Action.LEFT_PRESS to PopupPath.TRANSAK_PROCESSING_BUY_CRYPTO_TYPE), actions)

        actions.clear()
        popup = shownPopup(screen, PopupPath.UPDATE_RECOMMENDED_TYPE)
        assertEquals(View.GONE, popup.binding.leftGreyButton.visibility)
        popup.dismiss()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(OldMultiPopup.Action.DISMISS to PopupPath.UPDATE_RECOMMENDED_TYPE), actions)
    }

    @Test
    fun errorPopupTurnsAWeb3jErrorIntoAWExceptionMessage() {
        val screen = startScreen().get()
        screen.popupManager.showError(TransactionException("nonce too low"), listener)
        shadowOf(Looper.getMainLooper()).idle()
        val popup = screen.supportFragmentManager.fragments.filterIsInstance<OldMultiPopup>().single()
        val error = popup.requireArguments().getSerializable("popup_exception_arg") as WException
        assertEquals(WException.Code.WRAPPED_WEB3J_EXCEPTION, error.code)
        assertEquals("nonce too low", error.message)
        assertEquals(
            screen.getString(R.string.popup_generic_error_number_title, WException.Code.WRAPPED_WEB3J_EXCEPTION.ordinal + 1000),
            popup.binding.tvTitle.text.toString()
        )
    }

    @Test
    fun wallaceButtonShowsItsStylesEnabledAndDisabledStates() {
        val screen = startScreen().get()
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.wbLabel, "Send")
            .addAttribute(R.attr.wbStyle, "primary")
            .addAttribute(R.attr.wbStyleDisabled, "tertiary")
            .build()
        val button = WallaceButton(screen, attrs)
        val label = button.findViewById<TextView>(R.id.geo_button_textview)!!
        assertEquals("Send", label.text.toString())
        assertEquals(ContextCompat.getColor(screen, R.color.dark_main), label.currentTextColor)
        val enabledBackground = button.findViewById<View>(R.id.ll_container)!!.background
        button.isEnabled = false
        assertEquals(ContextCompat.getColor(screen, R.color.orange_soda_main), label.currentTextColor)
        assertTrue(enabledBackground !== button.findViewById<View>(R.id.ll_container)!!.background)
        button.isEnabled = true
        assertEquals(ContextCompat.getColor(screen, R.color.dark_main), label.currentTextColor)
    }

    @Test
    fun inputFieldReportsTypedTextAndItsAction() {
        val screen = startScreen().get()
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.wifIcon, "@drawable/ic_camera_button")
            .addAttribute(R.attr.wifTitle, "Address")
            .build()
        val field = WallaceInputField(screen, attrs)
        val typed = mutableListOf<String>()
        var actionClicks = 0
        field.setWallaceInputListener(object : WallaceInputField.InputListener {
            override fun onTextChanged(value: String) {
                typed += value
            }

            override fun onActionClicked() {
                actionClicks++
            }
        })
        field.findViewById<TextView>(R.id.input_field_edittext)!!.text = "0xabc"
        field.findViewById<View>(R.id.iv_action_icon)!!.performClick()
        assertEquals(listOf("0xabc"), typed)
        assertEquals(1, actionClicks)
        assertEquals("Address", field.findViewById<TextView>(R.id.tv_title_or_error)!!.text.toString())
    }

    @Test
    fun searchFieldFiltersAsTheUserTypes() {
        val screen = startScreen().get()
        val field = WallaceSearchField(screen, null)
        val coins = listOf("Ether", "Geo", "Matic")
        var shown = coins
        field.setSearchTextWatcherListener(object : WallaceSearchField.SearchListener {
            override fun onQueryChanged(query: String) {
                shown = coins.filter { it.contains(query, ignoreCase = true) }
            }

            override fun onExpandedChanged(isExpanded: Boolean) {}
        })
        field.binding.collapsedSearchText.performClick()
        assertTrue(field.isExpanded)
        field.binding.searchEdittext.setText("e")
        assertEquals(listOf("Ether", "Geo"), shown)
        field.binding.searchEdittext.setText("ma")
        assertEquals(listOf("Matic"), shown)
        assertEquals(View.VISIBLE, field.binding.closeSearchBarButton.visibility)
    }

    @Test
    fun unlockButtonReportsAClickOnlyWhenSlidToItsEnd() {
        val screen = startScreen().get()
        val button = HorizontalUnlockButton(screen, null)
        (screen.findViewById<View>(R.id.fl_container) as FrameLayout).addView(button, FrameLayout.LayoutParams(500, FrameLayout.LayoutParams.WRAP_CONTENT))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(button.maxSlide > 0f)
        var clicks = 0
        button.setOnClickListener { clicks++ }
        val label = button.binding.tvUnlock
        fun drag(to: Float) {
            label.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
            label.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10f + to, 10f, 0))
            label.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 10f + to, 10f, 0))
        }
        drag(button.maxSlide / 2)
        assertEquals(0, clicks)
        drag(button.maxSlide * 2)
        assertEquals(1, clicks)
        assertEquals(button.maxSlide, label.translationX)
    }

    @Test
    fun bindingInflatesItsLayoutAndFindsEveryView() {
        val screen = startScreen().get()
        val binding = OldMultiPopupBinding.inflate(LayoutInflater.from(screen))
        listOf(binding.ivIcon, binding.tvTitle, binding.tvSubtitle, binding.tvPrivateKey, binding.leftGreyButton, binding.rightBlueButton)
            .forEach { assertTrue(it.parent === binding.root) }
        // An included layout is bound through its own binding.
        val rewards = databinding.RewardsBinding.inflate(LayoutInflater.from(screen))
        assertTrue(rewards.navbar.line1.parent.parent === rewards.navbar.forward.parent.parent)
        assertTrue(rewards.root.findViewById<View>(R.id.navbar) === rewards.navbar.line1.parent.parent)
        // A layout without one of the views names the missing id.
        val error = assertThrows(NullPointerException::class.java) {
            OldMultiPopupBinding.bind(FrameLayout(screen).apply { addView(TextView(screen).apply { id = R.id.tv_title }) })
        }
        assertTrue(error.message!!.endsWith("id/iv_icon"))
    }
}
