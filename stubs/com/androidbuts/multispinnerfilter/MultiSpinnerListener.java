package com.androidbuts.multispinnerfilter;

import java.util.List;

/*
 * Stand-in for the multispinnerfilter library's listener: told of every item, with its selected
 * flag, when the choice is confirmed.
 */
public interface MultiSpinnerListener {

    void onItemsSelected(List<KeyPairBoolData> items);
}
