// Part of the stand-in for the tracker's internals: the host's settings, with the latch the
// deeplink job counts down once an instant app deeplink is stored.
package tracker.controller;

import java.util.concurrent.CountDownLatch;

public abstract class SettingsSource {
    public final CountDownLatch latch = new CountDownLatch(1);
}
