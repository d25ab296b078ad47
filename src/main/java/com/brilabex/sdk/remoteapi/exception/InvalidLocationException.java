/*
 * Takes the same two shapes as GeneralException and is used for adding and deleting POIs: a
 * RemoteException as cause, or a reply's "exception" string as message.
 */
package com.brilabex.sdk.remoteapi.exception;

import android.os.Bundle;
import android.os.RemoteException;

/**
 * Thrown when a POI can't be added or deleted, either in the binder or in the service.
 */
public class InvalidLocationException extends Exception {

    public InvalidLocationException(RemoteException cause) {
        super(cause);
    }

    /**
     * @param result service reply whose "exception" string says what failed
     */
    public InvalidLocationException(Bundle result) {
        // A reply without an "exception" key gives a null message.
        super(result.getString("exception"));
    }
}
