/*
 * Returns what m_2.v(base).get yields for ConnectivityMonitor::class, with null second and third
 * arguments, each time it is invoked.
 */
package com.zalnera.wallace.application

import android.content.ComponentCallbacks
import androidx.appcompat.widget.m_2
import app.location.ConnectivityMonitor

class ConnectivityMonitorProvider(private val base : ComponentCallbacks) : () -> Any? {

    override
    fun invoke(): Any? {
        return m_2.v(base).get(ConnectivityMonitor::class, null, null)
    }
}
