package com.syveza.fax.utils;

/**
 * PDF reading as the app does it. Its two failures are the top-level classes
 * PdfUtils$PdfEncryptedException and PdfUtils$PdfOpenFailedException: a nested class of the same
 * binary name would clash with them, so callers import and name those classes directly.
 */
public final class PdfUtils {
    private PdfUtils() {
    }
}
