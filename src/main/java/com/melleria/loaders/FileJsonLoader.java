/*
 * Loads a JSON file as a String asset. loadAsync parses the file and keeps the text form of the
 * parsed tree in a field, and loadSync returns that field. The loader declares no dependencies.
 */
package com.melleria.loaders;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.AsynchronousAssetLoader;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

public class FileJsonLoader extends AsynchronousAssetLoader<String, FileJsonLoader.FileJsonParameter> {
    
    /**
     * Carries the result from loadAsync to loadSync; the same field serves every file this loader
     * handles, so each load overwrites it.
     */
    private String jsonData = null;

    // ---------------------------------------------------------------------------------------------------------------------------------
    public FileJsonLoader (FileHandleResolver resolver) {
        super(resolver);
    }
    // ---------------------------------------------------------------------------------------------------------------------------------
    public void loadAsync (AssetManager manager, String fileName, FileHandle file, FileJsonParameter parameter) {
        JsonReader reader = new JsonReader();
        // Parsing first makes malformed JSON fail the load here; the stored text is the parsed
        // tree turned back into a string, so its formatting can differ from the file's.
        JsonValue root = reader.parse(file);
        jsonData = root.toString();
	}
    // ---------------------------------------------------------------------------------------------------------------------------------
    public String loadSync (AssetManager manager, String fileName, FileHandle file, FileJsonParameter parameter) {
        return jsonData;
    }
    // ---------------------------------------------------------------------------------------------------------------------------------
    public Array<AssetDescriptor> getDependencies (String fileName, FileHandle file, FileJsonParameter parameter) {
        Array<AssetDescriptor> dependencies = new Array<AssetDescriptor>();
        // Empty list: nothing has to be loaded before this file.
        return dependencies;
    }
    // ---------------------------------------------------------------------------------------------------------------------------------
    static public class FileJsonParameter extends AssetLoaderParameters<String> {}
}
