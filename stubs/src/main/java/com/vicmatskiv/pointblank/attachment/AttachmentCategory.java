// Stand-in for the gun mod's AttachmentCategory.
package com.vicmatskiv.pointblank.attachment;

public enum AttachmentCategory { SCOPE, MUZZLE, UNDERBARREL, STOCK, SKIN }
