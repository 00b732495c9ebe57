// Stand-in for a listener type of the DodoWaterfall widgets (com.dodowaterfall.widget). The caller
// (RefreshableView's group show-and-gone listener) only keeps and hands it out; nothing calls into
// it, so it declares no methods.
package com.dodowaterfall.widget;

public interface ShowAndGoneListener {
}
