// Stand-in for com.stx.xhb.androidx.transformers.Transformer (XBanner, not served by any
// registry): the page-turn effects; only the plain slide is used.
package com.stx.xhb.androidx.transformers;

public enum Transformer {
    /** The pager's own slide, with no transformation. */
    Default
}
