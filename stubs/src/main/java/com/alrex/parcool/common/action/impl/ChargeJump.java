// Stand-in for ParCool's ChargeJump action.
package com.alrex.parcool.common.action.impl;

import com.alrex.parcool.common.action.Action;

public class ChargeJump extends Action {
}
