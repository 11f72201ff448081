// Stand-in for MZBannerView (com.zhouwei.mzbanner), written for this app: hands out a holder per banner page.
package com.zhouwei.mzbanner.holder;

public interface MZHolderCreator<VH extends MZViewHolder> {
    VH createViewHolder();
}
