/*
 * Declares a single no-argument method that resets the implementer's keep-crawling state.
 */
package com.selnoro.vpbe.accsess;

public interface PlayerCrawlAccess {
    void pointBlankExpanded$resetKeepCrawling();
}
