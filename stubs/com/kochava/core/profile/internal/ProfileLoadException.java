// Part of the stand-in for the tracker's internals: the tracker's profile
// could not be loaded (unchecked).
package com.kochava.core.profile.internal;

public final class ProfileLoadException extends RuntimeException {
    public ProfileLoadException(String message) {
        super(message);
    }

    public ProfileLoadException(Throwable cause) {
        super(cause);
    }
}
