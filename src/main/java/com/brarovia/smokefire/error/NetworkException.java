/*
 * Checked exception with no added state; code that throws it must declare it or catch it.
 */
package com.brarovia.smokefire.error;

public final class NetworkException extends Exception {
}
