/*
 * Loads a JSON sprite-sheet description into a map of named animations cut from one texture, whose
 * path is the JSON path with its trailing ".json" replaced by ".png". getDependencies makes the
 * AssetManager load that texture before loadAsync, so loadAsync can fetch it with manager.get.
 * loadAsync reads the grid size and frame duration, then turns each entry of "animations" into
 * grid regions wrapped in an AnimatedImage keyed by name. loadSync only hands back the map that
 * loadAsync built. The grid size lives in fields, so getAnimationFrames depends on loadAsync
 * having set them for the current file first.
 */
package com.melleria.loaders;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.AsynchronousAssetLoader;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.ObjectMap;
import com.melleria.engines.AnimatedImage;

public class FileAnimationLoader extends AsynchronousAssetLoader<ObjectMap<String, AnimatedImage>, FileAnimationLoader.FileAnimationParameter> {
    
    /**
     * Result of the latest loadAsync, handed out by loadSync; a fresh map replaces it at the start
     * of every load.
     */
    private ObjectMap<String, AnimatedImage> objectMap = new ObjectMap<String, AnimatedImage>();
    /**
     * Grid size of the current sheet, set in loadAsync before getAnimationFrames divides by it; a
     * zero would make that integer division throw ArithmeticException, which the catch in
     * loadAsync rethrows.
     */
    private int columns = 0;
    private int rows = 0;

    // ---------------------------------------------------------------------------------------------------------------------------------
    public FileAnimationLoader (FileHandleResolver resolver) {
        super(resolver);
    }
    // ---------------------------------------------------------------------------------------------------------------------------------
    public void loadAsync (AssetManager manager, String fileName, FileHandle file, FileAnimationParameter parameter) {
        // Each file gets its own map, since one loader instance serves every animation file.
        objectMap = new ObjectMap<String, AnimatedImage>();
        try {
            JsonReader reader = new JsonReader();
            JsonValue root = reader.parse(file);
            
            // Must derive the name exactly as getDependencies does, e.g. "anims/hero.json" becomes
            // "anims/hero.png", or the texture requested here is not the one that was queued.
            Texture texture = manager.get(fileName.replaceAll("\\.json$", ".png"), Texture.class); 
            
            // A missing key makes getInt throw, which the catch below turns into a
            // GdxRuntimeException.
            rows = root.getInt("rows");
            columns = root.getInt("columns");
            float frameDuration = root.getFloat("frameDuration");
            
            // parse animations objectMap
            JsonValue animations = root.get("animations");
            // Each child becomes one map entry; a repeated name overwrites the earlier entry.
            for (JsonValue.JsonIterator animationsIt = animations.iterator(); animationsIt.hasNext(); ) {
                JsonValue animationValue = animationsIt.next();
                
                String name = animationValue.getString("name");
                String frames = animationValue.getString("frames");
                
                // Every animation shares the sheet's frameDuration; "mode" falls back to "normal"
                // when absent.
                Animation <TextureRegion> animation = new Animation<TextureRegion>(frameDuration, getAnimationFrames(texture, frames), getPlayMode(animationValue.getString("mode", "normal")));
                objectMap.put(name, new AnimatedImage(animation));
            }
        }
        catch (Exception e) {
            // A failure is logged and fails the load, so no partial map is handed out.
            Gdx.app.log("FileAnimationLoader", "error loading file " + fileName + " " + e.getMessage());
            // The original exception is kept as the cause, so the real parse or lookup error stays
            // visible.
            throw new GdxRuntimeException("error loading file " + fileName, e);
        }
    }
    // ---------------------------------------------------------------------------------------------------------------------------------
    public ObjectMap<String, AnimatedImage> loadSync (AssetManager manager, String fileName, FileHandle file, FileAnimationParameter parameter) {
        // The AssetManager calls this after loadAsync has finished for the same file, so the map
        // is complete here.
        return objectMap;
    }
    // ---------------------------------------------------------------------------------------------------------------------------------
    public Array<AssetDescriptor> getDependencies (String fileName, FileHandle file, FileAnimationParameter parameter) {
        Array<AssetDescriptor> dependencies = new Array<AssetDescriptor>();
        // The only dependency is the sprite sheet texture next to the JSON file.
        dependencies.add(new AssetDescriptor (fileName.replaceAll("\\.json$", ".png"), Texture.class));
        return dependencies;
    }
    // ---------------------------------------------------------------------------------------------------------------------------------
    private Animation.PlayMode getPlayMode(String mode) {
        // Matching is exact and case-sensitive; any unknown string, such as "Loop", falls back to
        // NORMAL just like "normal".
        Animation.PlayMode playMode = 
            mode.equals("normal") ? Animation.PlayMode.NORMAL : 
                mode.equals("loop") ? Animation.PlayMode.LOOP : 
                    mode.equals("loop_pingpong") ? Animation.PlayMode.LOOP_PINGPONG : 
                        mode.equals("loop_random") ? Animation.PlayMode.LOOP_RANDOM : 
                            mode.equals("loop_reversed") ? Animation.PlayMode.LOOP_REVERSED : 
                                mode.equals("reversed") ? Animation.PlayMode.REVERSED : Animation.PlayMode.NORMAL;
        return playMode;
    }
    // ---------------------------------------------------------------------------------------------------------------------------------
    // frames is a comma separated list of cell indexes in the sprite sheet grid, counted row by row
    private Array<TextureRegion> getAnimationFrames(Texture texture, String frames) {
        Array<TextureRegion> regions = new Array<TextureRegion>();
        // A null frames string gives an empty frame list.
        if (frames != null) {
            // Spaces are stripped so "0, 1, 2" parses; an empty entry, as in "1,,2", or a
            // non-number makes parseInt throw.
            String[] framesArray = frames.replaceAll(" ", "").split(",");
            int numFrames = framesArray.length;
            
            // Integer division gives the cell size, e.g. a 256x128 texture with 4 columns and 2
            // rows has 64x64 cells; leftover edge pixels are never used.
            int width = texture.getWidth() / columns;
            int height = texture.getHeight() / rows;

            for (int i = 0; i < numFrames; i++) {
                int frame = Integer.parseInt(framesArray[i]);
        
                // Cells are counted left to right, then top to bottom: with 4 columns of 64
                // pixels, frame 5 gives x = (5 % 4) * 64 = 64 and y = (5 / 4) * 64 = 64, the
                // second cell of the second row.
                int x = (frame % columns) * width;
                int y = (frame / columns) * height;        
                regions.add( new TextureRegion(texture, x, y, width, height));        
            }
        }
        return regions;
    }
    // ---------------------------------------------------------------------------------------------------------------------------------
    static public class FileAnimationParameter extends AssetLoaderParameters<ObjectMap<String, AnimatedImage>> {}
}
