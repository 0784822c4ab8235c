// Part of a small replacement for the TextBannerView library, written for this project (the
// library is not served by the registry): told the clicked line and its index.
package com.zhaofy.textbannerlibrary;

public interface ITextBannerItemClickListener {
    void onItemClick(String data, int position);
}
