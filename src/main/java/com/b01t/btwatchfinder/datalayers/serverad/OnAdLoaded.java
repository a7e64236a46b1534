/*
 * Single-method callback through which ad loading reports a true or false load result.
 */
package com.b01t.btwatchfinder.datalayers.serverad;

public interface OnAdLoaded {
    public abstract void adLoad(boolean isLoad);

}
