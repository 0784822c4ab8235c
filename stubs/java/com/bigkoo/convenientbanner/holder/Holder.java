// Part of a small working replacement for the ConvenientBanner library, written from the app's
// calls (the library is not served by the registry): makes one page's view and fills it with the
// page's data item.
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

public interface Holder<T> {
    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
