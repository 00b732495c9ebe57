/*
 * Receives the man and woman costs as the trimmed strings PartyCostDialog accepted.
 */
package com.brarovia.smokefire.dialog;

public interface PartyCostCallback 
{
    void onCostConfirmed(String manCost, String womanCost);
}
