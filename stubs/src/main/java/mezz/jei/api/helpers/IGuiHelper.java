// Stand-in for JEI's IGuiHelper.
package mezz.jei.api.helpers;

import mezz.jei.api.gui.drawable.IDrawable;

public interface IGuiHelper {
    IDrawable createBlankDrawable(int width, int height);
}
