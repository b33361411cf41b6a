/*
 * Returns what m_2.v(base).get yields for LocationUpdateControl::class, with null second and third
 * arguments, each time it is invoked.
 */
package com.zalnera.wallace.application

import android.content.ComponentCallbacks
import androidx.appcompat.widget.m_2
import com.zalnera.wallace.service.LocationUpdateControl

class LocationUpdateControlProvider(private val base : ComponentCallbacks) : () -> Any? {
    override
    fun invoke(): Any? {
        return m_2.v(base).get(LocationUpdateControl::class, null, null)
    }
}
