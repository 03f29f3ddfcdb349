// Stand-in for Minecraft's resource manager.
package net.minecraft.server.packs.resources;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Reads from the classpath, unlike Minecraft, which reads from the loaded resource and data packs.
 */
public final class ResourceManager {
    private static final ClassLoader LOADER = ResourceManager.class.getClassLoader();

    public static boolean exists(String path) { return LOADER.getResource(path) != null; }

    public static List<JsonObject> readAll(String path) {
        List<JsonObject> copies = new ArrayList<>();
        try {
            for (URL url : Collections.list(LOADER.getResources(path))) {
                try (var reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    copies.add(JsonParser.parseReader(reader).getAsJsonObject());
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return copies;
    }

    public static JsonObject read(String path) {
        List<JsonObject> copies = readAll(path);
        if (copies.isEmpty()) throw new IllegalArgumentException("Missing resource " + path);
        return copies.get(0);
    }
}
