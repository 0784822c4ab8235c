// Part of a small replacement for the ConvenientBanner library, written for this project (the
// library is not served by the registry): makes one page's view and fills it with its data.
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

public interface Holder<T> {
    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
