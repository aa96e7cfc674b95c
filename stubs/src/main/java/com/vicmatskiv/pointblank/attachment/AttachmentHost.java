// Stand-in for the gun mod's AttachmentHost: an item that carries attachments.
package com.vicmatskiv.pointblank.attachment;

import java.util.Collection;

public interface AttachmentHost {
    Collection<Attachment> getDefaultAttachments();
}
