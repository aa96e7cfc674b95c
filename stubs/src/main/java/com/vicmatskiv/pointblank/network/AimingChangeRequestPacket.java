// Stand-in for the gun mod's AimingChangeRequestPacket.
package com.vicmatskiv.pointblank.network;

import java.util.UUID;

public record AimingChangeRequestPacket(UUID stateId, int slotIndex, boolean isAiming) {
}
