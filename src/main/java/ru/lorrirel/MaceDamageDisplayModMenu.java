/*
 * Gives the mod menu a factory that opens MaceDamageConfigScreen, passing in the screen it came
 * from.
 */
package ru.lorrirel;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

public final class MaceDamageDisplayModMenu implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return MaceDamageConfigScreen::new;
    }
}
