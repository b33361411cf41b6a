package app.location

/**
 * The orientation sensor that LocationUpdateControl is given; the control reads nothing from it.
 */
class AccelerometerListener
