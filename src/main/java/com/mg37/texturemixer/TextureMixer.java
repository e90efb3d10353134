package com.mg37.texturemixer;

import com.mg37.texturemixer.config.TextureMixerConfig;
import com.mg37.texturemixer.pack.GeneratedPack;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.minecraft.class_3264;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Client entrypoint: loads the config and rebuilds the generated pack on every resource reload.
 */
public final class TextureMixer implements ClientModInitializer {
    public static final Logger LOGGER = LoggerFactory.getLogger("texturemixer");
    /** The config loaded at start; empty until then. */
    public static TextureMixerConfig config = new TextureMixerConfig();

    @Override
    public void onInitializeClient() {
        config = TextureMixerConfig.load();
        ResourceManagerHelper.get(class_3264.field_14188).registerReloadListener(new GeneratedPack());
        LOGGER.info("Texture Mixer started with {} name rules and {} entity looks", config.nameRules.size(),
            config.entityLooks.size());
    }
}
