package com.zalnera.wallace.presentation.tutorial

import android.content.Intent
import android.widget.TextView
import com.zalnera.wallace.AppTest
import com.zalnera.wallace.R
import com.zalnera.wallace.presentation.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** Job 4: the tutorial a first wallet opens, and the main screen after it. */
class TutorialJobTest : AppTest() {

    @Test
    fun theTutorialStepsForwardToItsLastStepAndCloses() {
        user.launch(Intent(app, TutorialActivity::class.java))
        // The set-up screens behind a first tutorial are closed: it offers no way back.
        assertNull(user.find("back_button"))
        tap("init_tutorial_button")
        for (step in 1..7) {
            assertEquals(app.getString(R.string.tutorial_step_indicator_text, "$step"), (user.find("tv_body") as TextView).text)
            if (step < 7) tap("btn_continue")
        }
        // The last step has no continue; its button closes the tutorial.
        assertNull(user.find("btn_continue"))
        assertNotNull(user.find(app.getString(R.string.tutorial_final_button_text)))
        tap("init_tutorial_button")
        // The first tutorial, after a wallet was set up, leads to the main screen as it closes.
        assertTrue(user.top is MainActivity)
    }

    private fun tap(name: String) {
        user.waitFor(400)
        assertTrue("$name shows", user.tap(name))
        user.settle()
    }
}
