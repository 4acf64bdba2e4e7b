/*
 * An unchecked exception that carries only a message, so misuse of the SDK fails at the call
 * without callers having to declare or catch it.
 */
package com.lantano.adsmobusi.exceptions;

/**
 * Thrown when the SDK is used wrongly: a missing permission, a null or blank argument.
 */
public class LantanoRuntimeException extends RuntimeException {

    public LantanoRuntimeException(final String message) {
        super(message);
    }
}
