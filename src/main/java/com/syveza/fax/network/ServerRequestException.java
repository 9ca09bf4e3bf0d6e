package com.syveza.fax.network;

/**
 * Checked exception of a failed server request; its message says which request and why.
 */
public class ServerRequestException extends Exception {
    public ServerRequestException(String message) {
        super(message);
    }

    public ServerRequestException(String message, Throwable cause) {
        super(message, cause);
    }
}
