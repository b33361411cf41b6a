/*
 * Callback that updates tracking, dismisses the location error notification, then rechecks all
 * location requirements with a true flag.
 */
package com.zalnera.wallace.service

class StopLocationAction(private val control: LocationUpdateControl): Function0<Unit> {

    override fun invoke(){
        with(control){
            updateTracking()
            locationErrorNotification.dismiss()
            with(locationPermissionsManager){
                checkAllRequirements(true)
            }
        }
    }
}
