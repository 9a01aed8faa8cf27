// Stand-in for MZBannerView: the obfuscated MZHolderCreator; a() makes a holder.
package com.zhouwei.mzbanner.a;

public interface a<VH extends b> {
    VH a();
}
