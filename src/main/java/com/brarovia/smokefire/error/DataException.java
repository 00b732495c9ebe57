/*
 * Checked exception with no fields or constructors of its own, so it carries only what Exception
 * provides.
 */
package com.brarovia.smokefire.error;

public final class DataException extends Exception {
}
