// Part of a small working replacement for the ConvenientBanner library, written from the app's
// calls (the library is not served by the registry): told the position of a tapped page.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
