// Part of a small replacement for the ConvenientBanner library, written for this project (the
// library is not served by the registry): makes a Holder for each page.
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<Holder> {
    Holder createHolder();
}
