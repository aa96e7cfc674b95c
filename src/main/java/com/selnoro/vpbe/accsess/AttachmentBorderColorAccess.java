/*
 * Declares paired getters and setters for two int border colors, a start value and an end value.
 */
package com.selnoro.vpbe.accsess;

public interface AttachmentBorderColorAccess {
    int pointblankExpanded$getBorderStartColor();
    void pointblankExpanded$setBorderStartColor(int color);
    int pointblankExpanded$getBorderEndColor();
    void pointblankExpanded$setBorderEndColor(int color);
}
