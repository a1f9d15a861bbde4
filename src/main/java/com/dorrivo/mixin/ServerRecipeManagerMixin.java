/*
 * Rewrites the recipe set passed to method_20705 of class_1863, at the head of that method, from
 * the two lists EasierRecipes holds. Entries whose ids are listed as overrides are dropped, then
 * every entry in the mod namespace is dropped, then the current custom recipes are appended and a
 * new set is built with method_64700.
 */
package com.dorrivo.mixin;

import com.dorrivo.EasierRecipes;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_10289;
import net.minecraft.class_1863;
import net.minecraft.class_2960;
import net.minecraft.class_8786;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(class_1863.class)
public abstract class ServerRecipeManagerMixin {

    /**
     * Replaces the prepared recipes before they are applied: overridden and previously
     * injected recipes are removed, then the custom recipes are added.
     */
    @ModifyVariable(
        method = "method_20705",
        at = @At("HEAD"),
        argsOnly = true
    )
    private class_10289 easierrecipes$injectRecipes(class_10289 prepared) {
        List<class_8786<?>> customRecipes = EasierRecipes.getCustomRecipes();
        List<class_2960>    overrides     = EasierRecipes.getOverrides();

        // With nothing to add or override, the argument passes through unchanged and no copy is
        // made.
        if (customRecipes.isEmpty() && overrides.isEmpty()) return prepared;

        List<class_8786<?>> entries = new ArrayList<>(prepared.method_64695());

        for (class_2960 override : overrides) {
            entries.removeIf(e -> e.comp_1932().method_29177().equals(override));
        }

        // This also drops data-pack recipes in the mod namespace, so that namespace holds only the
        // current custom list.
        entries.removeIf(e ->
            e.comp_1932().method_29177().method_12836().equals(EasierRecipes.MOD_ID));

        entries.addAll(customRecipes);

        EasierRecipes.LOGGER.info("EasierRecipes: injecting {} custom recipe(s)",
                customRecipes.size());

        return class_10289.method_64700(entries);
    }
}
