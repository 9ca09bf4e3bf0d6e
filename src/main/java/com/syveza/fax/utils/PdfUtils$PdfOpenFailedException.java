package com.syveza.fax.utils;

/**
 * Checked exception that adds no fields or constructors of its own.
 */
public class PdfUtils$PdfOpenFailedException extends Exception {}
