// Stand-in for JEI's start-up: builds the found @JeiPlugin classes, registers their categories, then their recipes, and lays recipes out.
package mezz.jei.library;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import mezz.jei.api.IModPlugin;
import mezz.jei.api.gui.builder.IRecipeSlotBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.helpers.IJeiHelpers;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;
import net.minecraft.world.item.ItemStack;

public final class JeiStarter {
    public record SlotLayout(RecipeIngredientRole role, int x, int y, List<ItemStack> stacks) {}

    public static final Map<RecipeType<?>, IRecipeCategory<?>> CATEGORIES = new LinkedHashMap<>();
    public static final Map<RecipeType<?>, List<Object>> RECIPES = new LinkedHashMap<>();

    private JeiStarter() {}

    public static void start(List<String> pluginClasses) throws ReflectiveOperationException {
        List<IModPlugin> plugins = new ArrayList<>();
        // Unlike JEI, which finds @JeiPlugin classes by scanning mod annotation data, plugins here
        // are only the named classes, built through their no-argument constructors.
        for (String name : pluginClasses) plugins.add((IModPlugin) Class.forName(name).getDeclaredConstructor().newInstance());
        IGuiHelper gui = (width, height) -> new IDrawable() {
            public int getWidth() { return width; }

            public int getHeight() { return height; }
        };
        IJeiHelpers helpers = () -> gui;
        for (IModPlugin plugin : plugins) {
            plugin.registerCategories(new IRecipeCategoryRegistration() {
                public IJeiHelpers getJeiHelpers() { return helpers; }

                public void addRecipeCategories(IRecipeCategory<?>... categories) {
                    Arrays.stream(categories).forEach(c -> CATEGORIES.put(c.getRecipeType(), c));
                }
            });
        }
        for (IModPlugin plugin : plugins) {
            plugin.registerRecipes(new IRecipeRegistration() {
                public <T> void addRecipes(RecipeType<T> type, List<T> recipes) {
                    RECIPES.computeIfAbsent(type, t -> new ArrayList<>()).addAll(recipes);
                }
            });
        }
    }

    /** The slots a category lays out for one recipe. */
    @SuppressWarnings("unchecked")
    public static <T> List<SlotLayout> layout(RecipeType<T> type, T recipe) {
        List<SlotLayout> slots = new ArrayList<>();
        ((IRecipeCategory<T>) CATEGORIES.get(type)).setRecipe((role, x, y) -> {
            SlotLayout slot = new SlotLayout(role, x, y, new ArrayList<>());
            slots.add(slot);
            return new IRecipeSlotBuilder() {
                public IRecipeSlotBuilder addItemStack(ItemStack stack) {
                    slot.stacks().add(stack);
                    return this;
                }
            };
        }, recipe, IFocusGroup.EMPTY);
        return slots;
    }
}
