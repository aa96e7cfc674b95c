// Stand-in for ParCool's ClimbPoles action.
package com.alrex.parcool.common.action.impl;

import com.alrex.parcool.common.action.Action;

public class ClimbPoles extends Action {
}
