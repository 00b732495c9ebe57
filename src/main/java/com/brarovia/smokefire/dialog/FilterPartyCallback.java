/*
 * Receives the confirmed filter codes; FilterPartyDialog passes empty strings to mean any.
 */
package com.brarovia.smokefire.dialog;

public interface FilterPartyCallback
{
    void onFilterConfirmed(String launch, String date, String peopleNum);
}
