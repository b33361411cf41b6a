package com.zalnera.wallace.service

import android.location.Location
import app.location.LocationReader
import app.location.LocationSleepLogic
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Values handed to every subscriber, on the thread that publishes them.
 */
class Stream<T> {
    private val observers = CopyOnWriteArrayList<(T) -> Unit>()

    fun subscribe(observer: (T) -> Unit) {
        observers += observer
    }

    fun publish(value: T) {
        observers.forEach { it(value) }
    }
}

/**
 * What LocationUpdateControl sees: each fix it gets and each sleep state it moves to.
 */
class LocationStreams {
    val locationStream = Stream<Location>()
    val statusStream = Stream<LocationSleepLogic.SleepState>()
}

/**
 * The reader's fixes, with the speed limit of each, go to one listener.
 */
class LocationUpdateSource(private val reader: LocationReader) {
    fun setListener(listener: (Location, Double) -> Unit) {
        reader.listener = listener
    }
}
