// Stand-in for ParCool's FastSwim action.
package com.alrex.parcool.common.action.impl;

import com.alrex.parcool.common.action.Action;

public class FastSwim extends Action {
}
