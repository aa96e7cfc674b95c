// Stand-in for ParCool's WallSlide action.
package com.alrex.parcool.common.action.impl;

import com.alrex.parcool.common.action.Action;

public class WallSlide extends Action {
}
