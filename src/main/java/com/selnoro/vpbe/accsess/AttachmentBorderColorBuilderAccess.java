/*
 * Declares a single method that sets both start and end border colors together.
 */
package com.selnoro.vpbe.accsess;

public interface AttachmentBorderColorBuilderAccess {
    void pointblankExpanded$setBorderColors(int start, int end);
}
