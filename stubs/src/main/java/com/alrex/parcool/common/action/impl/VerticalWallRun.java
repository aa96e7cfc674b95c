// Stand-in for ParCool's VerticalWallRun action.
package com.alrex.parcool.common.action.impl;

import com.alrex.parcool.common.action.Action;

public class VerticalWallRun extends Action {
}
