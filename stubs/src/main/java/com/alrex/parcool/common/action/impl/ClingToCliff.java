// Stand-in for ParCool's ClingToCliff action.
package com.alrex.parcool.common.action.impl;

import com.alrex.parcool.common.action.Action;

public class ClingToCliff extends Action {
}
