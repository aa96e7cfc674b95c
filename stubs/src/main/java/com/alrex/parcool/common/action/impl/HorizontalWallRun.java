// Stand-in for ParCool's HorizontalWallRun action.
package com.alrex.parcool.common.action.impl;

import com.alrex.parcool.common.action.Action;

public class HorizontalWallRun extends Action {
}
