/*
 * Lets callers scale a mount's land, water and vertical speed.
 */
package com.lorronex.myfavoritemount.entity;

public interface SwimSpeedMount {
    void setSpeedMultipliers(float landSpeedMult, float waterSpeedMult, float verticalSpeedMult);
}
