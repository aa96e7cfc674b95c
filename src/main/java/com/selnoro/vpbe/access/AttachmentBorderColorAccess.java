/*
 * Getter and setter pairs for an attachment's start and end border colours, held as ints.
 */
package com.selnoro.vpbe.access;

public interface AttachmentBorderColorAccess {
    int pointblankExpanded$getBorderStartColor();
    void pointblankExpanded$setBorderStartColor(int color);
    int pointblankExpanded$getBorderEndColor();
    void pointblankExpanded$setBorderEndColor(int color);
}
