// Stand-in for ParCool's WallJump action.
package com.alrex.parcool.common.action.impl;

import com.alrex.parcool.common.action.Action;

public class WallJump extends Action {
}
