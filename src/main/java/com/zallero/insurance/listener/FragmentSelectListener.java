package com.zallero.insurance.listener;

import com.zallero.insurance.base.XFragment;

/**
 * Implemented by activities that host XFragments: each fragment reports itself on start as the
 * one on top.
 */
public interface FragmentSelectListener {

    void setSelectedFragment(XFragment selectedFragment);
}
