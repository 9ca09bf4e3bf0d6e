package com.syveza.fax.utils;

/**
 * PDF reading as the app does it, and its two failures.
 */
public final class PdfUtils {
    private PdfUtils() {
    }

    /**
     * Checked exception that adds no fields or constructors of its own.
     */
    public static class PdfEncryptedException extends Exception {}

    /**
     * Checked exception that adds no fields or constructors of its own.
     */
    public static class PdfOpenFailedException extends Exception {}
}
