/*
 * Loads a whole file as a String asset. loadAsync reads the file's full contents with
 * FileHandle.readString, which uses the platform's default charset, into a field, and loadSync
 * returns that field. The loader declares no dependencies.
 */
package com.melleria.loaders;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.AsynchronousAssetLoader;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;

public class FileTextLoader extends AsynchronousAssetLoader<String, FileTextLoader.FileTextParameter> {
    
    /**
     * Carries the text from loadAsync to loadSync; one field is shared by every file this loader
     * handles, so each load overwrites it.
     */
    private String txtData = null;

    // ---------------------------------------------------------------------------------------------------------------------------------
    public FileTextLoader (FileHandleResolver resolver) {
        super(resolver);
    }
    // ---------------------------------------------------------------------------------------------------------------------------------
    public void loadAsync (AssetManager manager, String fileName, FileHandle file, FileTextParameter parameter) {
		// Reads the whole file in one call; an empty file gives an empty string.
		txtData = file.readString();
	}
    // ---------------------------------------------------------------------------------------------------------------------------------
    public String loadSync (AssetManager manager, String fileName, FileHandle file, FileTextParameter parameter) {
        // Called after loadAsync for the same file, so the field holds this file's text.
        return txtData;
    }
    // ---------------------------------------------------------------------------------------------------------------------------------
    public Array<AssetDescriptor> getDependencies (String fileName, FileHandle file, FileTextParameter parameter) {
        Array<AssetDescriptor> dependencies = new Array<AssetDescriptor>();
        // Empty list: no other asset is loaded first.
        return dependencies;
    }
    // ---------------------------------------------------------------------------------------------------------------------------------
    static public class FileTextParameter extends AssetLoaderParameters<String> {}
}
