/*
 * Lets an attachment builder receive both border colours in one call.
 */
package com.selnoro.vpbe.access;

public interface AttachmentBorderColorBuilderAccess {
    void pointblankExpanded$setBorderColors(int start, int end);
}
