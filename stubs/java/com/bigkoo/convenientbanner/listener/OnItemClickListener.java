// Part of a small replacement for the ConvenientBanner library, written for this project (the
// library is not served by the registry): told the data position of a clicked page.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
