// Stand-in for the ConvenientBanner library's CBViewHolderCreator: a new Holder per page.
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<H> {
    H createHolder();
}
