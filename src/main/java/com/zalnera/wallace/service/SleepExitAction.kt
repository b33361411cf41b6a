package com.zalnera.wallace.service

import app.location.LocationSleepLogic

// Logs leaving sleep mode and hands the current step count on
class SleepExitAction(private val control: LocationUpdateControl): Function0<Unit> {

    /**
     * Pairs the current wall-clock time with the counter's step total at the moment sleep mode
     * ends.
     */
    override fun invoke() {
        control.logger.logInfo( "LocationUpdateControl", "Too many steps, exiting sleep mode")
        control.locationProcessor.onNewSteps(LocationSleepLogic.StepInput(System.currentTimeMillis(), control.stepCounter.currentSteps()))
    }
}
