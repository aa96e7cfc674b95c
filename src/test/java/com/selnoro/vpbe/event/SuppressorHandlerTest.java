/*
 * Checks that AttachmentHelper's cached suppressor flag on a gun stack tracks
 * Attachments.addAttachment and removeAttachment.
 */
package com.selnoro.vpbe.event;

import static com.selnoro.vpbe.GameFixture.item;
import static com.selnoro.vpbe.GameFixture.stack;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.selnoro.vpbe.util.AttachmentHelper;
import com.vicmatskiv.pointblank.attachment.Attachments;

import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

class SuppressorHandlerTest {

    @Test
    void attachingASuppressorSetsTheFlagAndDetachingClearsIt() {
        ItemStack gun = stack("pointblank:m4a1", 1);

        Attachments.addAttachment(gun, stack("pointblank:ar_suppressor", 1));
        // Adding the suppressor sets the flag, and removing it clears it again.
        assertTrue(AttachmentHelper.isSuppressorCached(gun));

        Attachments.removeAttachment(gun, item("pointblank:ar_suppressor"));
        assertFalse(AttachmentHelper.isSuppressorCached(gun));
    }

    @Test
    void otherAttachmentsLeaveTheFlagAlone() {
        ItemStack gun = stack("pointblank:m4a1", 1);

        Attachments.addAttachment(gun, stack("pointblank:precisionscope", 1));
        // A scope alone leaves the flag false.
        assertFalse(AttachmentHelper.isSuppressorCached(gun));

        Attachments.addAttachment(gun, stack("pointblank:ar_suppressor", 1));
        // Removing the scope while the suppressor stays must keep the flag true, so removing any
        // other attachment may not clear it.
        Attachments.removeAttachment(gun, item("pointblank:precisionscope"));
        assertTrue(AttachmentHelper.isSuppressorCached(gun));
    }
}
