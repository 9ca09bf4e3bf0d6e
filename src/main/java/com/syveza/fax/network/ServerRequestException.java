package com.syveza.fax.network;

/**
 * Checked exception with no message or fields; only its type distinguishes it.
 */
public class ServerRequestException extends Exception {}
