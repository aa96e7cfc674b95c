/*
 * Exposes a single hook that resets a player's keep-crawling state.
 */
package com.selnoro.vpbe.access;

public interface PlayerCrawlAccess {

    void pointBlankExpanded$resetKeepCrawling();
}
