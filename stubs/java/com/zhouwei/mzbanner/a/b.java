// Stand-in for MZBannerView: the obfuscated name of MZViewHolder.
package com.zhouwei.mzbanner.a;

import com.zhouwei.mzbanner.holder.MZViewHolder;

public interface b<T> extends MZViewHolder<T> {
}
