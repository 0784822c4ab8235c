// Part of a small working replacement for the ConvenientBanner library, written from the app's
// calls (the library is not served by the registry): makes a Holder for each page.
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<H> {
    H createHolder();
}
