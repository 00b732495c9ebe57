/*
 * Holds the integer id by which the preferences XML resource is referred to.
 */
package com.brarovia.smokefire;

public final class R$xml {
    public static final int preferences = 2131034112;
}
