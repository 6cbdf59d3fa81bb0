/*
 * Checked exception that carries only a message string, with no status code field.
 */
package com.sydedex.im.utils;

@SuppressWarnings("serial")
public class HttpStatusException extends Exception {

    public HttpStatusException(String message) {
        super(message);
    }

}
