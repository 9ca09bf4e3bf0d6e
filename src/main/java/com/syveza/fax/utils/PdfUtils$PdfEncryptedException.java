package com.syveza.fax.utils;

/**
 * Checked exception that adds no fields or constructors of its own.
 */
public class PdfUtils$PdfEncryptedException extends Exception {}
