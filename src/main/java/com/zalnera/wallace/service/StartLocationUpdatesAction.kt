/*
 * Callback that starts the location upload queue, passing the control's config repository.
 */
package com.zalnera.wallace.service

class StartLocationUpdatesAction(private val control: LocationUpdateControl): Function0<Unit> {

    override fun invoke(){
        with(control){
            locationUploadQueue.start(configRepository)
        }
    }
}
