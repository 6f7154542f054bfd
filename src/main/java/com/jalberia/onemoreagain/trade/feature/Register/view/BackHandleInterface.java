package com.jalberia.onemoreagain.trade.feature.Register.view;

import com.jalberia.onemoreagain.trade.base.BaseRegFragment;

/**
 * Interface for the communication between Activity and Fragments
 */
public interface BackHandleInterface {
    /**
     * Lets a fragment tell its host activity which fragment is currently selected.
     */
    public void setSelectedFragment(BaseRegFragment selectedFragment);
}
