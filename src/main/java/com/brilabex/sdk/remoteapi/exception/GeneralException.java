/*
 * Wraps either a binder failure, kept as the cause, or an error reply, whose "exception" string
 * becomes the message.
 */
package com.brilabex.sdk.remoteapi.exception;

import android.os.Bundle;
import android.os.RemoteException;

/**
 * Thrown when a remote API call fails, either in the binder or in the service.
 */
public class GeneralException extends Exception {

    public GeneralException(RemoteException cause) {
        // The message becomes cause.toString(), as Exception(Throwable) does.
        super(cause);
    }

    /**
     * @param result service reply whose "exception" string says what failed
     */
    public GeneralException(Bundle result) {
        super(result.getString("exception"));
    }
}
