/*
 * Collects the game's shared services as nested classes reached through static fields: JSON
 * conversion, layout helpers and timers, a stage with a fixed virtual size, an asset manager that
 * also builds styled scene2d widgets, a game base with a saved state and delayed screen switching,
 * and a timestamped logger. Each widget getter in VAsset builds an actor from a registered style
 * provider. It then hands the actor to VUtil.property, which parses a JSON layout string, adds the
 * actor to a parent group or the stage, and sizes, places and pivots it. The nested classes reach
 * each other only through the static fields at the bottom, so those must be assigned at startup
 * before use. The VJson, VUtil, VStage and VAsset constructors log through vlog, so vlog must be
 * assigned before any of them is built.
 */
package com.melleria.engines;

import com.mivevio.tebakgambar3.model.SaveState;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net.HttpMethods;
import com.badlogic.gdx.Net.HttpRequest;
import com.badlogic.gdx.Net.HttpResponse;
import com.badlogic.gdx.Net.HttpResponseListener;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator.FreeTypeFontParameter;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ProgressBar;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.SplitPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextArea;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.ui.Touchpad;
import com.badlogic.gdx.scenes.scene2d.ui.Tree;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.Timer;
import com.badlogic.gdx.utils.Timer.Task;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.melleria.component.Paging;
import com.melleria.interfaces.IActor;
import com.melleria.interfaces.IAndroid;
import com.melleria.interfaces.IMivevio;
import com.melleria.interfaces.IButtonStyle;
import com.melleria.interfaces.ICheckboxStyle;
import com.melleria.interfaces.ICommercial;
import com.melleria.interfaces.IDialogCallback;
import com.melleria.interfaces.IFacebook;
import com.melleria.interfaces.IFontParameter;
import com.melleria.interfaces.IGooglePlay;
import com.melleria.interfaces.IImageButtonStyle;
import com.melleria.interfaces.IImageTextButtonStyle;
import com.melleria.interfaces.ILabelStyle;
import com.melleria.interfaces.INetwork;
import com.melleria.interfaces.IProgressBarStyle;
import com.melleria.interfaces.IScrollPaneStyle;
import com.melleria.interfaces.ISelectBoxStyle;
import com.melleria.interfaces.ISliderStyle;
import com.melleria.interfaces.ISplitPaneStyle;
import com.melleria.interfaces.ITextButtonStyle;
import com.melleria.interfaces.ITextFieldStyle;
import com.melleria.interfaces.ITouchpadStyle;
import com.melleria.interfaces.ITreeStyle;
import com.melleria.interfaces.IWindowStyle;
import com.melleria.loaders.FileAnimationLoader;
import com.melleria.loaders.FileJsonLoader;
import com.melleria.loaders.FileTextLoader;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * Holds no instance state of its own; every member is a static nested type or a static field.
 */
public class Vdx {
	/**
	 * Thin wrapper over libGDX Json that builds a fresh Json on each call, so no serializer
	 * settings or state carry over from one call to the next.
	 */
	public static class VJson{
		public VJson() {vlog.debug("VJson constract");}
		public <T> T fromJson(Class<T> clazz,String json){
			return new Json().fromJson(clazz, json);
		}
		/**
		 * Reads the whole file and parses it in one call; a missing or malformed file surfaces as
		 * an exception from Json.
		 */
		public <T> T fromJson(Class<T> clazz,FileHandle fh){
			return new Json().fromJson(clazz, fh);
		}
		public String toJson(Object object){
			return new Json().toJson(object);
		}
	};
	
	/**
	 * Layout helpers, named per-actor values, random numbers and timer shortcuts used by the
	 * widget getters in VAsset and by game code.
	 */
	public static class VUtil{
		public static String manufactur;
		/**
		 * Seeded from the clock, so each run gives a different sequence.
		 */
		private Random random = new Random(System.currentTimeMillis());
		public VUtil() {vlog.debug("VUtil constract");}
		/**
		 * Converts the actor's local (0, 0), its bottom-left corner, into stage coordinates
		 * through every parent's transform.
		 */
		public Vector2 getStageLocation(Actor actor){
			return actor.localToStageCoordinates(new Vector2(0, 0));
		}
		/**
		 * Returns a value from 0 to size - 1; size must be positive or Random throws
		 * IllegalArgumentException.
		 */
		public int nextInt(int size){
			return random.nextInt(size);
		}
		/**
		 * Keeps several named values on one actor by storing a HashMap as its scene2d user object.
		 * If the actor already holds a user object of another type, the cast fails with
		 * ClassCastException. A second put with the same name replaces the earlier value.
		 */
		public void putUserObject(Actor actor,String name,Object object){
			HashMap<String, Object> hash = (HashMap<String, Object>)actor.getUserObject();
			if(hash == null){
				hash = new HashMap<String, Object>();
				actor.setUserObject(hash);
			}
			hash.put(name,object);
		}
		@SuppressWarnings("unchecked")
		public <T>T getUserObject(Actor actor,String name,Class<T> clazz){
			HashMap<String, Object> hash = (HashMap<String, Object>)actor.getUserObject();
			return (T) (hash.get(name));
		}
		/**
		 * Places actor in base by a keypad-style slot: ONE to THREE along the top, FOUR to SIX
		 * across the vertical middle, SEVEN to NINE along the bottom, each row running left,
		 * center, right. The left column and bottom row reuse base's own x or y, while the other
		 * slots are measured from 0. For a 480x800 base and a 100x50 actor, FIVE gives ((480 -
		 * 100) / 2, (800 - 50) / 2) = (190, 375), and THREE gives (380, 750). Sizes must be final
		 * before the call.
		 */
		public void pos(Actor base,Actor actor,Position pos){
			if(pos == Position.ONE){
				actor.setPosition(base.getX(), base.getHeight() - actor.getHeight());
			}
			if(pos == Position.TWO){
				actor.setPosition((base.getWidth() - actor.getWidth()) / 2f, base.getHeight() - actor.getHeight());
			}
			if(pos == Position.THREE){
				actor.setPosition(base.getWidth() - actor.getWidth(), base.getHeight() - actor.getHeight());
			}
			if(pos == Position.FOUR){
				actor.setPosition(base.getX(), (base.getHeight() - actor.getHeight()) / 2f);
			}
			if(pos == Position.FIVE){
				actor.setPosition((base.getWidth() - actor.getWidth()) / 2f, (base.getHeight() - actor.getHeight()) / 2f);
			}
			if(pos == Position.SIX){
				actor.setPosition(base.getWidth() - actor.getWidth(), (base.getHeight() - actor.getHeight()) / 2f);
			}
			if(pos == Position.SEVEN){
				actor.setPosition(base.getX(), base.getY());
			}
			if(pos == Position.EIGHT){
				actor.setPosition((base.getWidth() - actor.getWidth()) / 2f, base.getY());
			}
			if(pos == Position.NINE){
				actor.setPosition(base.getWidth() - actor.getWidth(), base.getY());
			}
		}
		/**
		 * Sets the pivot for rotation and scaling at the same nine slots, measured in the actor's
		 * own space; a 100x50 actor with NINE gets origin (100, 0). It reads the current width and
		 * height, so a later resize leaves the origin where it was.
		 */
		public void origin(Actor actor,Position pos){
			if(pos == Position.ONE){
				actor.setOrigin(0, actor.getHeight());
			}
			if(pos == Position.TWO){
				actor.setOrigin(actor.getWidth() / 2f, actor.getHeight());
			}
			if(pos == Position.THREE){
				actor.setOrigin(actor.getWidth(), actor.getHeight());
			}
			if(pos == Position.FOUR){
				actor.setOrigin(0, actor.getHeight() / 2f);
			}
			if(pos == Position.FIVE){
				actor.setOrigin(actor.getWidth() / 2f, actor.getHeight() / 2f);
			}
			if(pos == Position.SIX){
				actor.setOrigin(actor.getWidth(), actor.getHeight() / 2f);
			}
			if(pos == Position.SEVEN){
				actor.setOrigin(0, 0);
			}
			if(pos == Position.EIGHT){
				actor.setOrigin(actor.getWidth() / 2f, 0);
			}
			if(pos == Position.NINE){
				actor.setOrigin(actor.getWidth(),0);
			}
		}
		/**
		 * Order matches the numbers 1 to 9 used by the position and origin keys in the layout
		 * JSON.
		 */
		public enum Position {ONE,TWO,THREE,FOUR,FIVE,SIX,SEVEN,EIGHT,NINE};
		/**
		 * Passes no base, so the actor is added to the stage root.
		 */
		public void property(String property,Actor actor){
			property(property, null, actor);
		}
		// Adds the actor to base (or the stage) and applies layout values parsed from the JSON;
		// "swidth" and "sheight" are replaced by the stage size before parsing.
		public void property(String property,Group base,Actor actor){
			// Both placeholders are swapped in as text before parsing. String.valueOf on a float
			// gives a decimal, so on a 480x800 stage "{width:swidth}" becomes "{width:480.0}".
			// replaceAll reads its first argument as a regex, which these plain words satisfy.
			String data = property.replaceAll("swidth", String.valueOf(vstage.getWidth())).replaceAll("sheight", String.valueOf(vstage.getHeight()));
			// A Paging first gets the same layout applied to its header, content and footer, each
			// added to the same base. Only after that is the Paging itself added and placed.
			if(actor instanceof Paging){
				Paging p = (Paging) actor;
				property(data, base, p.getPagingHeader());
				property(data, base, p.getPagingContent());
				property(data, base, p.getPagingFooter());
			}
			// Debug outlines follow the game-wide flag, so vgame must be assigned before any
			// widget is built.
			actor.setDebug(vgame.debug);
			// With no base, a throwaway Group the size of the stage stands in for the slot
			// arithmetic below, while the actor itself joins the stage root.
			if(base == null){
				base = new Group();
				base.setWidth(vstage.getWidth());
				base.setHeight(vstage.getHeight());
				vstage.addActor(actor);
			}else{
				base.addActor(actor);
			}
			// Every key is optional; only keys present in the JSON change the actor.
			Param p = vjson.fromJson(Param.class,data);
			if(p != null){
				if(p.touchable != null)actor.setTouchable(p.touchable);
				// The listener comes from the parsed JSON and is added alongside any listeners the
				// caller attaches later.
				if(p.listener != null)actor.addListener(p.listener);
				if(p.visible != null)actor.setVisible(p.visible);
				// The z-index is set after the actor has joined its parent, because reordering
				// needs siblings to order against.
				if(p.zIndex != null)actor.setZIndex(p.zIndex);
				// Size is applied before the slot and the origin, so both use the new size.
				if(p.width != null)actor.setWidth(p.width);
				if(p.height != null)actor.setHeight(p.height);
				// A position outside 1 to 9 matches no slot and leaves x and y alone, yet addX and
				// addY still shift the current position. Example: slot 3 on a 480x800 base for a
				// 100x50 actor puts it at (380, 750); addX of -20 then moves it to (360, 750).
				if(p.position != null){
					if(p.position == 1)vutil.pos(base,actor, Position.ONE);
					if(p.position == 2)vutil.pos(base,actor, Position.TWO);
					if(p.position == 3)vutil.pos(base,actor, Position.THREE);
					if(p.position == 4)vutil.pos(base,actor, Position.FOUR);
					if(p.position == 5)vutil.pos(base,actor, Position.FIVE);
					if(p.position == 6)vutil.pos(base,actor, Position.SIX);
					if(p.position == 7)vutil.pos(base,actor, Position.SEVEN);
					if(p.position == 8)vutil.pos(base,actor, Position.EIGHT);
					if(p.position == 9)vutil.pos(base,actor, Position.NINE);
					if(p.addX != null)actor.setX(actor.getX() + p.addX);
					if(p.addY != null)actor.setY(actor.getY() + p.addY);
					vlog.debug(actor.getName() + " at (" + actor.getX() + ","+actor.getY()+") base on ("+base.getX()+","+base.getY()+")");
				}
				// Explicit x and y come after the slot and the offsets, so on their axis they
				// replace those results.
				if(p.x != null)actor.setX(p.x);
				if(p.y != null)actor.setY(p.y);
				// Without an origin key the pivot defaults to the center; an origin value outside
				// 1 to 9 leaves the pivot untouched.
				if(p.origin == null){
					vutil.origin(actor,Position.FIVE);
				}else{
					if(p.origin == 1)vutil.origin(actor,Position.ONE);
					if(p.origin == 2)vutil.origin(actor,Position.TWO);
					if(p.origin == 3)vutil.origin(actor,Position.THREE);
					if(p.origin == 4)vutil.origin(actor,Position.FOUR);
					if(p.origin == 5)vutil.origin(actor,Position.FIVE);
					if(p.origin == 6)vutil.origin(actor,Position.SIX);
					if(p.origin == 7)vutil.origin(actor,Position.SEVEN);
					if(p.origin == 8)vutil.origin(actor,Position.EIGHT);
					if(p.origin == 9)vutil.origin(actor,Position.NINE);
				}
			}
		}
		/**
		 * Returns the direction from (dx, dy) to (dw, dh) in degrees, counterclockwise from the
		 * positive x axis, normalized into [0, 360). From (0, 0) to (0, 10), atan2 gives 90. To
		 * (0, -10) it gives -90, which becomes 270.
		 */
		public float angle(float dx,float dy,float dw,float dh){
			float angle = (float) Math.toDegrees(Math.atan2(dh - dy, dw - dx));
		    if(angle < 0){
		        angle += 360;
		    }
		    return angle;
		}
		/**
		 * Runs task once after nextTime seconds. Timer.schedule is static and queues the task on
		 * libGDX's shared timer, which runs tasks on the render thread; the new Timer is started
		 * and returned.
		 */
		public Timer oneTimeTimer(float nextTime,Task task){
			Timer timer = new Timer();
			Timer.schedule(task, nextTime);
			timer.start();
			return timer;
		}
		/**
		 * Runs task every duration seconds, the first time after one duration, through the shared
		 * timer as above.
		 */
		public Timer loopingTimer(float duration,Task task){
			Timer timer = new Timer();
			Timer.schedule(task, duration,duration);
			timer.start();
			return timer;
		}
		/**
		 * Timer.schedule counts repeats beyond the first run, so the task runs limit + 1 times in
		 * all. With duration 1 and limit 2, it runs at 1, 2 and 3 seconds.
		 */
		public Timer limitedTimer(float duration,int limit,Task task){
			Timer timer = new Timer();
			Timer.schedule(task, duration,duration,limit);
			timer.start();
			return timer;
		}
	};
	
	/**
	 * Stage that clears the screen to a chosen color each frame, then updates and draws its
	 * actors.
	 */
	public static class VStage extends Stage{
		private Color color = Color.WHITE;
		public VStage(int screenWidth,int screenHeight) {
			// The viewport is fixed to screenWidth x screenHeight and stretched to the real
			// screen, so layout values stay in these virtual units on any device.
			super(new StretchViewport(screenWidth, screenHeight));
			// Centers the camera on the virtual area so stage coordinates start at (0, 0) in the
			// bottom-left. Integer division means an odd width such as 481 centers at 240.
			getCamera().position.set(screenWidth / 2, screenHeight / 2, 0);
			// Building a VStage takes over all input, so a later VStage replaces this one as the
			// input processor.
			Gdx.input.setInputProcessor(this);
			// Back-key events reach the stage instead of triggering the platform's default back
			// action.
			Gdx.input.setCatchBackKey(true);
			vlog.debug("VStage constract");
		}
		/**
		 * Stores the color used by the next clear; it defaults to white.
		 */
		public void setBackground(Color color){this.color = color;}
		/**
		 * Meant to be called from a screen's render. act() without an argument reads the frame
		 * time from Gdx.graphics, capped by Stage at 1/30 s, and the draw follows the update.
		 */
		public void render(float delta) {
			Gdx.gl.glClearColor(color.r, color.g, color.b, color.a);
		    Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
			super.act();
			super.draw();
		}
	};
	
	/**
	 * AssetManager that queues files by folder or by path, hands out loaded assets, and builds
	 * styled scene2d widgets. It also holds the current sound, music, game options and level. The
	 * load methods only queue work: assets become available after update() reports completion or
	 * finishLoading() returns, and get throws for anything not yet loaded.
	 */
	public static class VAsset extends AssetManager{
		/**
		 * Supplies the FreeType parameters and the list of type keys for each font; it must be set
		 * before any font is generated.
		 */
		private IFontParameter freeTypeFontParameter = null;
		/**
		 * Style providers set through the loadXxxStyle methods stay null until registered. The
		 * matching widget getter calls getStyle on its provider, so building a widget type before
		 * registering its provider throws NullPointerException.
		 */
		private ILabelStyle labelStyle = null;
		private ITextButtonStyle textButtonStyle = null;
		private IButtonStyle buttonStyle = null;
		private IImageButtonStyle imageButtonStyle = null;
		private IImageTextButtonStyle imageTextButtonStyle = null;
		private ICheckboxStyle checkboxStyle = null;
		private ITextFieldStyle textFieldStyle = null;
		private ISelectBoxStyle selectBoxStyle = null;
		private IProgressBarStyle progressBarStyle = null;
		private ISliderStyle sliderStyle = null;
		private IScrollPaneStyle scrollPaneStyle = null;
		private ISplitPaneStyle splitPaneStyle = null;
		private IWindowStyle windowStyle = null;
		private ITouchpadStyle touchpadStyle = null;
		private ITreeStyle treeStyle = null;
		/**
		 * The current sound and music, picked by getSound and getMusic; the play and stop methods
		 * act on these.
		 */
		private Sound sound = null;
		private Music music = null;
		/**
		 * Holds the sound and music switches that playSound and playMusic read; it must be set
		 * through loadGameOption before anything plays.
		 */
		private GameOption option = null;
		/**
		 * An opaque value that screens can store and read back; nothing here inspects it.
		 */
		private Object level = null;
		@SuppressWarnings("unchecked")
		public VAsset() {
			vlog.debug("VAsset constract");
			// Registers custom loaders so that json and txt files load as String and animation
			// JSON loads as an ObjectMap of AnimatedImage.
			setLoader(String.class, new FileJsonLoader(new InternalFileHandleResolver()));  
			setLoader(String.class, new FileTextLoader(new InternalFileHandleResolver()));  
			// There is no class literal for a generic ObjectMap, so the raw ObjectMap class is
			// cast to the parameterized type. AssetManager matches assets by this class, and
			// loadAnimation and getAnimation build the same token.
			Class<ObjectMap<String, AnimatedImage>> clazz = (Class<ObjectMap<String, AnimatedImage>>) (Class<?>) (new ObjectMap<String, AnimatedImage>()).getClass();
			setLoader(clazz, new FileAnimationLoader(new InternalFileHandleResolver()));
		}
		/**
		 * Queues the files of the internal folders atlas, image, animation, sound, music, json,
		 * txt and font, each under the loader its folder implies. Each step moves to a sibling
		 * folder through parent().child(), so every folder must sit directly under the internal
		 * root.
		 */
		public void loadAssets(){
			vlog.debug("loadAssets");
			vlog.debug("Gdx Type : " + Gdx.app.getType());
			FileHandle f = null;
			FileHandle parent = null;
			parent = Gdx.files.internal("");
			
			vlog.debug("Load Skin");
			parent = parent.child("skin");
			for(FileHandle fh : parent.list()){
				f = fh;
			}
			
			vlog.debug("Load Texture Atlas");
			parent = parent.parent().child("atlas");
			for(FileHandle fh : parent.list()){
				f = fh;
				// Only the .atlas descriptors are queued; the atlas loader brings in the page
				// images they name.
				if(f.name().endsWith("atlas"))
				{

					String path = new FileInfo(f).getOsPath();
					vlog.debug("* " + path);
					loadTextureAtlas(path);
				}
			}
			
			vlog.debug("Load Images");
			parent = parent.parent().child("image");
			// Files directly in image and in its immediate subfolders are queued as Texture.
			for(FileHandle fh : parent.list()){
				f = fh;
				if(f.isDirectory())
				{
					for(FileHandle fi : f.list()){
						String path = new FileInfo(fi).getOsPath();
						vlog.debug("* " + path);
						loadTexture(path);
					}
				}else{
					String path = new FileInfo(f).getOsPath();
					vlog.debug("* " + path);
					loadTexture(path);
				}
			}
			
			vlog.debug("Load Particle");
			parent =  parent.parent().child("particle");
			for(FileHandle fh : parent.list()){
				f = fh;
			}
			
			vlog.debug("Load Animation");
			parent =  parent.parent().child("animation");
			// Only the JSON files are queued; each one loads the PNG sheet beside it itself.
			for(FileHandle fh : parent.list()){
				f = fh;
				String path = new FileInfo(f).getOsPath();
				vlog.debug("* " + path);
				if(f.name().endsWith("json")) loadAnimation(path);
			}
			
			vlog.debug("Load Sound");
			parent =  parent.parent().child("sound");
			// Every file in sound is queued as a Sound, whatever its extension.
			for(FileHandle fh : parent.list()){
				f = fh;
				String path = new FileInfo(f).getOsPath();
				vlog.debug("* " + path);
				loadSound(path);
			}
			
			vlog.debug("Load Music");
			parent =  parent.parent().child("music");
			for(FileHandle fh : parent.list()){
				f = fh;
				String path = new FileInfo(f).getOsPath();
				vlog.debug("* " + path);
				loadMusic(path);
			}
			
			vlog.debug("Load File json");
			parent =  parent.parent().child("json");
			// Every file in json is queued as a String; it is parsed only when read through
			// getJson.
			for(FileHandle fh : parent.list()){
				f = fh;
				String path = new FileInfo(f).getOsPath();
				vlog.debug("* " + path);
				loadJson(path);
			}

			vlog.debug("Load File txt");
			parent =  parent.parent().child("txt");
			for(FileHandle fh : parent.list()){
				f = fh;
				String path = new FileInfo(f).getOsPath();
				vlog.debug("* " + path);
				loadText(path);
			}
			
			vlog.debug("Load Fonts");
			parent =  parent.parent().child("font");
			// Each font is generated at once, outside the queue, once for every type key the
			// provider lists. This needs loadFontParameter to have been called first.
			for(FileHandle fh : parent.list()){
				f = fh;
				String path = new FileInfo(f).getOsPath();
				vlog.debug("* " + path);
				loadBitmapFont(path, freeTypeFontParameter.getTypes());
			}
		}
		
		/**
		 * Each registration stores its provider and returns this, so the calls can be chained
		 * before loadAssets and before any widget is built.
		 */
		public VAsset loadFontParameter(IFontParameter param){
			this.freeTypeFontParameter = param;
			return this;
		}
		public VAsset loadLabelStyle(ILabelStyle param){
			this.labelStyle = param;
			return this;
		}
		public VAsset loadTextButtonStyle(ITextButtonStyle param){
			this.textButtonStyle = param;
			return this;
		}
		
		public VAsset loadButtonStyle(IButtonStyle param){
			this.buttonStyle = param;
			return this;
		}
		
		public VAsset loadImageButtonStyle(IImageButtonStyle param){
			this.imageButtonStyle = param;
			return this;
		}
		
		public VAsset loadImageTextButtonStyle(IImageTextButtonStyle param){
			this.imageTextButtonStyle = param;
			return this;
		}
		
		public VAsset loadCheckboxStyle(ICheckboxStyle param){
			this.checkboxStyle = param;
			return this;
		}
		
		public VAsset loadTextFieldStyle(ITextFieldStyle param){
			this.textFieldStyle = param;
			return this;
		}
		
		public VAsset loadSelectBoxStyle(ISelectBoxStyle param){
			this.selectBoxStyle = param;
			return this;
		}
		
		public VAsset loadProgressBarStyle(IProgressBarStyle param){
			this.progressBarStyle = param;
			return this;
		}
		
		public VAsset loadSliderStyle(ISliderStyle param){
			this.sliderStyle = param;
			return this;
		}
		
		public VAsset loadScrollPaneStyle(IScrollPaneStyle param){
			this.scrollPaneStyle = param;
			return this;
		}
		
		public VAsset loadSplitPaneStyle(ISplitPaneStyle param){
			this.splitPaneStyle = param;
			return this;
		}
		
		public VAsset loadWindowStyle(IWindowStyle param){
			this.windowStyle = param;
			return this;
		}
		
		public VAsset loadTouchpadStyle(ITouchpadStyle param){
			this.touchpadStyle = param;
			return this;
		}
		
		public VAsset loadTreeStyle(ITreeStyle param){
			this.treeStyle = param;
			return this;
		}
		
		public VAsset loadGameOption(GameOption param){
			this.option = param;
			return this;
		}
		
		public GameOption getGameOption(){
			return option;
		}
		
		/**
		 * Routes each path by its first folder name: "image/bg.png" goes to loadTexture, and
		 * "font/main.ttf" is generated once per type key. A path with any other prefix throws
		 * NullPointerException, and the paths handled before it stay queued.
		 */
		public VAsset loadAssets(String ...fileNames){
			for(String fileName : fileNames){
				if(fileName.startsWith("animation")) loadAnimation(fileName);
				else if(fileName.startsWith("atlas")) loadTextureAtlas(fileName);
				else if(fileName.startsWith("font")) loadBitmapFont(fileName, freeTypeFontParameter.getTypes());
				else if(fileName.startsWith("image")) loadTexture(fileName);
				else if(fileName.startsWith("json")) loadJson(fileName);
				else if(fileName.startsWith("music")) loadMusic(fileName);
				else if(fileName.startsWith("particle")) loadParticle(fileName);
				else if(fileName.startsWith("skin")) loadSkin(fileName);
				else if(fileName.startsWith("sound")) loadSound(fileName);
				else if(fileName.startsWith("txt")) loadText(fileName);
				else throw new NullPointerException("Invalid File path");
			}
			return this;
		}
		
		// Font Requested Management
		private Map<String,BitmapFont> bitmapFonts = new HashMap<String,BitmapFont>();
		/**
		 * Fonts made here are kept in this map, keyed by file name plus type key, rather than
		 * tracked by AssetManager.
		 */
		public VAsset loadBitmapFonts(String fileName[],String types[]){
			for(String fn : fileName) loadBitmapFont(fn, types);
			return this;
		}
		/**
		 * Generates one BitmapFont per type synchronously. For "font/main.ttf" with types
		 * {"small", "big"}, it stores the keys "font/main.ttfsmall" and "font/main.ttfbig", and
		 * loading the same pair again replaces the entry. It throws NullPointerException when the
		 * provider has no parameter for a type or the file is missing; fonts from earlier types
		 * stay stored.
		 */
		public VAsset loadBitmapFont(String fileName,String types[]){
			for(String type : types)
			{
				FreeTypeFontParameter param = freeTypeFontParameter.getFontParameter(fileName, type);
				if(param == null) throw new NullPointerException("Font parameter is null");
				FileHandle fileHandle = Gdx.files.internal(fileName);
				if(!fileHandle.exists()) throw new NullPointerException("Font file " + fileName + ", is not exist");
				FreeTypeFontGenerator generator = new FreeTypeFontGenerator(fileHandle);
				BitmapFont font	= generator.generateFont(param);
				// Linear filtering keeps glyphs smooth when the viewport scales them.
				font.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
				// The generator is only needed to generate; the font keeps its own texture.
				generator.dispose();
				vlog.debug("  - generated font " + fileName + type);
				bitmapFonts.put(fileName + type, font);
			}
			return this;
		}
		/**
		 * The key must be built the same way as in loadBitmapFont; an unknown pair throws rather
		 * than returning null.
		 */
		public BitmapFont getBitmapFont(String fileName,String type) {
			BitmapFont font = bitmapFonts.get(fileName + type);
			if(font == null) throw new NullPointerException("Font not found for " + fileName + ", type " + type + " : Please check existing of file");
			return font;
		}
		
		public VAsset loadTextures(String ...fileName){
			for(String fn : fileName)loadTexture(fn);
			return this;
		}
		/**
		 * The isLoaded check skips files that have already finished loading.
		 */
		public VAsset loadTexture(String fileName){
			if (!isLoaded(fileName)) {load(fileName, Texture.class);}
			return this;
		}
		public Texture getTexture(String fileName){
			return get(fileName, Texture.class);
		}
		
		public VAsset loadMusics(String ...fileName){
			for(String fn : fileName)loadMusic(fn);
			return this;
		}
		public VAsset loadMusic(String fileName){
			if (!isLoaded(fileName)) {
				load(fileName, Music.class);
			}
			return this;
		}
		/**
		 * Makes a loaded Music the current one and returns this, for chains such as
		 * getMusic(path).playMusic(true).
		 */
		public VAsset getMusic(String fileName){
			music = get(fileName, Music.class);
			return this;
		}
		
		public VAsset loadJsons(String ...fileName){
			for(String fn : fileName)loadJson(fn);
			return this;
		}
		public VAsset loadJson(String fileName){
			if (!isLoaded(fileName)) {load(fileName, String.class);}
			return this;
		}
		public String getJson(String fileName){
			return get(fileName, String.class);
		}
		public <T>T getJson(String fileName,Class<T> clazz) {
			return getJson(fileName, clazz,null);
		}
		/**
		 * A name starting with http is fetched with GET instead of being read from the manager.
		 * The method returns null at once; later it passes the parsed object, or null on failure
		 * or cancel, to iactor on the render thread through postRunnable. Any other name must
		 * already be loaded as a String; it is then parsed synchronously, passed to iactor if one
		 * is given, and returned.
		 */
		public <T>T getJson(String fileName,final Class<T> clazz,final IActor<T> iactor) {
			T t = null;
			if(fileName.startsWith("http")){
				String requestContent = null;
				HttpRequest httpRequest = new HttpRequest(HttpMethods.GET);
		        httpRequest.setUrl(fileName);
		        httpRequest.setContent(requestContent);
				Gdx.net.sendHttpRequest(httpRequest, new HttpResponseListener() {
					@Override
					public void handleHttpResponse(HttpResponse httpResponse) {
						final String txtData = httpResponse.getResultAsString();
						Gdx.app.postRunnable(new Runnable() {
							@Override
							public void run() {
								// Parsing runs inside the posted runnable, on the render thread
								// rather than the network thread.
								T t = vjson.fromJson(clazz, txtData);
								if(iactor != null) iactor.initialize(t);
							}
						});
					}
					@Override
					public void failed(Throwable t) {
						Gdx.app.postRunnable(new Runnable() {
							@Override
							public void run() {
								if(iactor != null) iactor.initialize(null);
							}
						});
					}
					@Override
					public void cancelled() {
						Gdx.app.postRunnable(new Runnable() {
							@Override
							public void run() {
								if(iactor != null) iactor.initialize(null);	
							}
						});
					}
				});
			}else{
				String json = get(fileName, String.class);
				t = vjson.fromJson(clazz, json);
				if(iactor != null) iactor.initialize(t);	
			}
			return t;
		}
		
		public VAsset loadTexts(String ...fileName){
			for(String fn : fileName)loadText(fn);
			return this;
		}
		public VAsset loadText(String fileName){
			if (!isLoaded(fileName)) {load(fileName, String.class);}
			return this;
		}
		public String getText(String fileName){
			return get(fileName, String.class);
		}
		/**
		 * Same flow as getJson, but without parsing: remote text reaches iactor later and the
		 * method returns null, while local text must already be loaded.
		 */
		public String getText(String fileName,final IActor<String> iactor) {
			String t = null;
			if(fileName.startsWith("http")){
				String requestContent = null;
				HttpRequest httpRequest = new HttpRequest(HttpMethods.GET);
		        httpRequest.setUrl(fileName);
		        httpRequest.setContent(requestContent);
				Gdx.net.sendHttpRequest(httpRequest, new HttpResponseListener() {
					@Override
					public void handleHttpResponse(HttpResponse httpResponse) {
						final String txtData = httpResponse.getResultAsString();
						Gdx.app.postRunnable(new Runnable() {
							@Override
							public void run() {
								if(iactor != null) iactor.initialize(txtData);
							}
						});
					}
					@Override
					public void failed(Throwable t) {
						Gdx.app.postRunnable(new Runnable() {
							@Override
							public void run() {
								if(iactor != null) iactor.initialize(null);
							}
						});
					}
					@Override
					public void cancelled() {
						Gdx.app.postRunnable(new Runnable() {
							@Override
							public void run() {
								if(iactor != null) iactor.initialize(null);	
							}
						});
					}
				});
			}else{
				// Local text is returned without calling iactor, unlike in getJson.
				t = get(fileName, String.class);
			}
			return t;
		}
		
		public VAsset loadSounds(String ...fileName){
			for(String fn : fileName)loadSound(fn);
			return this;
		}
		public VAsset loadSound(String fileName){
			if (!isLoaded(fileName)) {
				load(fileName, Sound.class);
			}
			return this;
		}
		/**
		 * Makes a loaded Sound the current one and returns this, for chains such as
		 * getSound(path).playSound().
		 */
		public VAsset getSound(String fileName){
			sound = get(fileName, Sound.class);
			return this;
		}
		
		public VAsset loadAnimations(String ...fileName){
			for(String fn : fileName)loadAnimation(fn);
			return this;
		}
		@SuppressWarnings("unchecked")
		public VAsset loadAnimation(String fileName){
			if (!isLoaded(fileName)) {
				Class<ObjectMap<String, AnimatedImage>> clazz = (Class<ObjectMap<String, AnimatedImage>>) (Class<?>) (new ObjectMap<String, AnimatedImage>()).getClass();
				load(fileName, clazz);
			}
			return this;
		}
		@SuppressWarnings("unchecked")
		public ObjectMap<String, AnimatedImage> getAnimation(String fileName){
			Class<ObjectMap<String, AnimatedImage>> clazz = (Class<ObjectMap<String, AnimatedImage>>) (Class<?>) (new ObjectMap<String, AnimatedImage>()).getClass();
			return get(fileName, clazz);
		}
		
		public VAsset loadParticles(String ...fileName){
			for(String fn : fileName)loadParticle(fn);
			return this;
		}
		public VAsset loadParticle(String fileName){
			if (!isLoaded(fileName)) load(fileName, ParticleEffect.class);
			return this;
		}
		public ParticleEffect getParticle(String fileName){
			return get(fileName, ParticleEffect.class);
		}
		
		public VAsset loadTextureAtlass(String ...fileName){
			for(String fn : fileName)loadTextureAtlas(fn);
			return this;
		}
		public VAsset loadTextureAtlas(String fileName){
			if (!isLoaded(fileName)) {load(fileName, TextureAtlas.class);}
			return this;
		}
		public TextureAtlas getTextureAtlas(String fileName){
			return get(fileName, TextureAtlas.class);
		}
		
		public VAsset loadSkins(String ...fileName){
			for(String fn : fileName)loadSkin(fn);
			return this;
		}
		public VAsset loadSkin(String fileName){
			if (!isLoaded(fileName)) load(fileName, Skin.class);
			return this;
		}
		public Skin getSkin(String fileName){
			return get(fileName, Skin.class);
		}
		
		/**
		 * The nine-patch overloads fill in defaults: no name, no base (so the image joins the
		 * stage), and no callback.
		 */
		public Image getNinePatch(String file,String json){
			return getNinePatch(null, file, json,null);
		}
		public Image getNinePatch(String name,String file,String json){
			return getNinePatch(name, file, json,null);
		}
		public Image getNinePatch(String file,String json,IActor<Image> iactor){
			return getNinePatch(null, file,null,json,iactor);
		}
		public Image getNinePatch(String name,String file,String json,IActor<Image> iactor){
			return getNinePatch(name,file,null,json,iactor);
		}
		
		public Image getNinePatch(String file,Group base,String json){
			return getNinePatch(null, file, base, json,null);
		}
		public Image getNinePatch(String name,String file,Group base,String json){
			return getNinePatch(name, file, base,json,null);
		}
		public Image getNinePatch(String file,Group base,String json,IActor<Image> iactor){
			return getNinePatch(null, file,base,json,iactor);
		}
		public Image getNinePatch(String name,String file,Group base,String json,IActor<Image> iactor){
			// The split points come from the region's size, as in getNinePatch(String).
			NinePatch np = getNinePatch(file);
			return getNinePatch(name,np,base,json,iactor);
		}
		/**
		 * Builds an Image from a ready NinePatch, applies the layout, then lets iactor finish the
		 * setup; only initialize is called on iactor here.
		 */
		public Image getNinePatch(String name,NinePatch newPatch,Group base,String json,IActor<Image> iactor){
			Image image = new Image(newPatch);
			image.setName(name);
			Vdx.vutil.property(json,base, image);
			if(iactor != null) iactor.initialize(image);
			return image;
		}
		
		
		/**
		 * "{}" is an empty layout: only the default center origin is set, and the label joins the
		 * stage.
		 */
		public Label getLabel(String text,String stylename){
			return getLabel(null, text, stylename, "{}",null);
		}
		public Label getLabel(String text,String stylename,String json){
			return getLabel(null, text, stylename, json,null);
		}
		public Label getLabel(String text,String stylename,String json,IActor<Label> iactor){
			return getLabel(null, text,stylename,null,json,iactor);
		}
		public Label getLabel(String name,String text,String stylename,String json){
			return getLabel(name, text, stylename, json,null);
		}
		public Label getLabel(String name,String text,String stylename,String json,IActor<Label> iactor){
			return getLabel(name, text,stylename,null,json,iactor);
		}
		
		public Label getLabel(String text,String stylename,Group base,String json){
			return getLabel(null, text,stylename,base,json,null);
		}
		public Label getLabel(String text,String stylename,Group base,String json,IActor<Label> iactor){
			return getLabel(null, text,stylename,base,json,iactor);
		}
		public Label getLabel(String name,String text,String stylename,Group base,String json){
			return getLabel(name,text,stylename,base,json,null);
		}
		/**
		 * The label is built, placed through property, and only then passed to iactor, so
		 * initialize sees it already attached with its layout applied. A listener from
		 * iactor.addListener is added last. The other widget getters below follow the same order.
		 */
		public Label getLabel(String name,String text,String stylename,Group base,String json,IActor<Label> iactor){
			Label label = new Label(text, labelStyle.getStyle(stylename));
			label.setName(name);
			vutil.property(json,base, label);
			if(iactor != null) {
				iactor.initialize(label);
				if(iactor.addListener() != null)label.addListener(iactor.addListener());
			}
			return label;
		}
		
		public Image getImage(String file){
			return getImage(file, "{}");
		}
		public Image getImage(String file,String json){
			return getImage(null, file, json,null);
		}
		public Image getImage(String name,String file,String json){
			return getImage(name, file, json,null);
		}
		public Image getImage(String file,String json,IActor<Image> iactor){
			return getImage(null, file,null,json,iactor);
		}
		public Image getImage(String name,String file,String json,IActor<Image> iactor){
			return getImage(name,file,null,json,iactor);
		}
		
		public Image getImage(String file,Group base,String json){
			return getImage(null, file, base, json,null);
		}
		public Image getImage(String name,String file,Group base,String json){
			return getImage(name, file, base,json,null);
		}
		public Image getImage(String file,Group base,String json,IActor<Image> iactor){
			return getImage(null, file,base,json,iactor);
		}
		/**
		 * For an http file the method returns null and builds the image later, inside a posted
		 * runnable, because textures must be created on the thread that owns the GL context.
		 * Callers that need the image must take it from iactor.
		 */
		public Image getImage(final String name,String file,final Group base,final String json,final IActor<Image> iactor){
			if(file.startsWith("http")){
				String requestContent = null;
				HttpRequest httpRequest = new HttpRequest(HttpMethods.GET);
		        httpRequest.setUrl(file);
		        httpRequest.setContent(requestContent);
				Gdx.net.sendHttpRequest(httpRequest, new HttpResponseListener() {
					@Override
					public void handleHttpResponse(HttpResponse httpResponse) {
						final byte[] rawImageBytes = httpResponse.getResult();
						Gdx.app.postRunnable(new Runnable() {
							@Override
							public void run() {
								// The bytes are decoded as an encoded image file, such as PNG or
								// JPEG, that Pixmap accepts.
								Pixmap pixmap = new Pixmap(rawImageBytes, 0, rawImageBytes.length);
								final Texture texture = new Texture(pixmap);
								// The Texture has already uploaded the pixels, so the Pixmap can
								// be freed right away.
								pixmap.dispose();
								texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
								Image image = new Image(texture);
								image.setName(name);
								vutil.property(json, base, image);
								if(iactor != null) {
									iactor.initialize(image);
									if(iactor.addListener() != null)image.addListener(iactor.addListener());
								}
							}
						});
					}
					@Override
					public void failed(Throwable t) {
						Gdx.app.postRunnable(new Runnable() {
							@Override
							public void run() {
								// On failure or cancel, iactor gets null and nothing is added to
								// the scene.
								if(iactor != null)iactor.initialize(null);
							}
						});
					}
					@Override
					public void cancelled() {
						Gdx.app.postRunnable(new Runnable() {
							@Override
							public void run() {
								if(iactor != null)iactor.initialize(null);	
							}
						});
					}
				});
				return null;
			}else{
				// Local names go through getTextureRegion, so they can be a plain loaded texture
				// or an "atlas_region" name.
				Image image = new Image(getTextureRegion(file));
				image.setName(name);
				vutil.property(json, base, image);
				if(iactor != null) {
					iactor.initialize(image);
					if(iactor.addListener() != null)image.addListener(iactor.addListener());
				}
				return image;
			}
		}
		
		/**
		 * Button overloads: a missing name is null, a missing base puts the button on the stage,
		 * and a missing iactor skips the callback.
		 */
		public Button getButton(String stylename,String json){
			return getButton(null, stylename, json,null);
		}
		public Button getButton(String name,String stylename,String json){
			return getButton(name, stylename, json,null);
		}
		public Button getButton(String stylename,String json,IActor<Button> iactor){
			return getButton(null, stylename,null,json,iactor);
		}
		public Button getButton(String name,String stylename,String json,IActor<Button> iactor){
			return getButton(name, stylename,null,json,iactor);
		}
		
		public Button getButton(String stylename,Group base,String json){
			return getButton(null, stylename, base, json,null);
		}
		public Button getButton(String name,String stylename,Group base,String json){
			return getButton(name, stylename, base,json,null);
		}
		public Button getButton(String stylename,Group base,String json,IActor<Button> iactor){
			return getButton(null, stylename,base,json,iactor);
		}
		/**
		 * setTransform(true) makes the group apply its own rotation and scale around the origin
		 * set by property; transformed groups flush the batch when they draw.
		 */
		public Button getButton(String name,String stylename,Group base,String json,IActor<Button> iactor){
			Button button = new Button(buttonStyle.getStyle(stylename));
			button.setTransform(true);
			button.setName(name);
			vutil.property(json, base, button);
			if(iactor != null) {
				iactor.initialize(button);
				if(iactor.addListener() != null)button.addListener(iactor.addListener());
			}
			return button;
		}
		
		public AnimationGroup getAnimationGroup(String file,String json){
			return getAnimationGroup(null, file, json,null);
		}
		public AnimationGroup getAnimationGroup(String name,String file,String json){
			return getAnimationGroup(name, file, json,null);
		}
		public AnimationGroup getAnimationGroup(String file,String json,IActor<AnimationGroup> iactor){
			return getAnimationGroup(null, file,null,json,iactor);
		}
		public AnimationGroup getAnimationGroup(String name,String file,String json,IActor<AnimationGroup> iactor){
			return getAnimationGroup(name,file,null,json,iactor);
		}
		
		public AnimationGroup getAnimationGroup(String file,Group base,String json){
			return getAnimationGroup(null, file, base, json,null);
		}
		public AnimationGroup getAnimationGroup(String name,String file,Group base,String json){
			return getAnimationGroup(name, file, base,json,null);
		}
		public AnimationGroup getAnimationGroup(String file,Group base,String json,IActor<AnimationGroup> iactor){
			return getAnimationGroup(null, file,base,json,iactor);
		}
		/**
		 * The layout JSON and the debug flag go to the group's animation actor, which property
		 * adds to the base or stage, while the name is set on the AnimationGroup itself.
		 */
		public AnimationGroup getAnimationGroup(String name,String file,Group base,String json,IActor<AnimationGroup> iactor){
			AnimationGroup animationGroup = new AnimationGroup(getAnimation(file), "one");
			animationGroup.setName(name);
			vutil.property(json, base, animationGroup.getAnimation());
			if(iactor != null) iactor.initialize(animationGroup);
			return animationGroup;
		}
		
		public ImageButton getImageButton(String stylename,String json){
			return getImageButton(null,stylename,json,null);
		}
		public ImageButton getImageButton(String name,String stylename,String json){
			return getImageButton(name,stylename,json,null);
		}
		public ImageButton getImageButton(String stylename,String json,IActor<ImageButton> iactor){
			return getImageButton(null,stylename,null,json,iactor);
		}
		public ImageButton getImageButton(String name,String stylename,String json,IActor<ImageButton> iactor){
			return getImageButton(name,stylename,null,json,iactor);
		}
		
		public ImageButton getImageButton(String stylename,Group base,String json){
			return getImageButton(null,stylename,base,json,null);
		}
		public ImageButton getImageButton(String name,String stylename,Group base,String json){
			return getImageButton(name,stylename,base,json,null);
		}
		public ImageButton getImageButton(String stylename,Group base,String json,IActor<ImageButton> iactor){
			return getImageButton(null,stylename,base,json,iactor);
		}
		/**
		 * Needs an image button style provider registered; the button is transformable like the
		 * other buttons.
		 */
		public ImageButton getImageButton(String name,String stylename,Group base,String json,IActor<ImageButton> iactor){
			ImageButton imageButton = new ImageButton(imageButtonStyle.getStyle(stylename));
			imageButton.setTransform(true);
			imageButton.setName(name);
			vutil.property(json, base, imageButton);
			if(iactor != null) {
				iactor.initialize(imageButton);
				if(iactor.addListener() != null)imageButton.addListener(iactor.addListener());
			}
			return imageButton;
		}
		
		public TextButton getTextButton(String text,String stylename){
			return getTextButton(null, text,stylename,"{}",null);
		}
		public TextButton getTextButton(String text,String stylename,String json){
			return getTextButton(null, text,stylename,json,null);
		}
		public TextButton getTextButton(String name,String text,String stylename,String json){
			return getTextButton(name, text,stylename,json,null);
		}
		public TextButton getTextButton(String text,String stylename,String json,IActor<TextButton> iactor){
			return getTextButton(null, text,stylename,null,json,iactor);
		}
		public TextButton getTextButton(String name,String text,String stylename,String json,IActor<TextButton> iactor){
			return getTextButton(name, text,stylename,null,json,iactor);
		}
		
		public TextButton getTextButton(String text,String stylename,Group base,String json){
			return getTextButton(null, text,stylename,base,json,null);
		}
		public TextButton getTextButton(String name,String text,String stylename,Group base,String json){
			return getTextButton(name,text,stylename,base,json,null);
		}
		public TextButton getTextButton(String text,String stylename,Group base,String json,IActor<TextButton> iactor){
			return getTextButton(null, text,stylename,base,json,iactor);
		}
		/**
		 * The text is given to the constructor, and the style provider resolves stylename to a
		 * TextButton style.
		 */
		public TextButton getTextButton(String name,String text,String stylename,Group base,String json,IActor<TextButton> iactor){
			TextButton textButton = new TextButton(text, textButtonStyle.getStyle(stylename));
			textButton.setTransform(true);
			textButton.setName(name);
			vutil.property(json, base, textButton);
			if(iactor != null) {
				iactor.initialize(textButton);
				if(iactor.addListener() != null)textButton.addListener(iactor.addListener());
			}
			return textButton;
		}
		
		public ImageTextButton getImageTextButton(String text,String stylename,String json){
			return getImageTextButton(null, text,stylename,json,null);
		}
		public ImageTextButton getImageTextButton(String name,String text,String stylename,String json){
			return getImageTextButton(name,text,stylename,json,null);
		}
		public ImageTextButton getImageTextButton(String text,String stylename,String json,IActor<ImageTextButton> iactor){
			return getImageTextButton(null, text,stylename,null,json,iactor);
		}
		public ImageTextButton getImageTextButton(String name,String text,String stylename,String json,IActor<ImageTextButton> iactor){
			return getImageTextButton(name, text,stylename,null,json,iactor);
		}
		
		public ImageTextButton getImageTextButton(String text,String stylename,Group base,String json){
			return getImageTextButton(null, text,stylename,base,json,null);
		}
		public ImageTextButton getImageTextButton(String name,String text,String stylename,Group base,String json){
			return getImageTextButton(name,text,stylename,base,json,null);
		}
		public ImageTextButton getImageTextButton(String text,String stylename,Group base,String json,IActor<ImageTextButton> iactor){
			return getImageTextButton(null, text,stylename,base,json,iactor);
		}
		/**
		 * Combines an image and a label in one transformable button, styled through
		 * imageTextButtonStyle.
		 */
		public ImageTextButton getImageTextButton(String name,String text,String stylename,Group base,String json,IActor<ImageTextButton> iactor){
			ImageTextButton imageTextButton = new ImageTextButton(text, imageTextButtonStyle.getStyle(stylename));
			imageTextButton.setTransform(true);
			imageTextButton.setName(name);
			vutil.property(json, base, imageTextButton);
			if(iactor != null) {
				iactor.initialize(imageTextButton);
				if(iactor.addListener() != null)imageTextButton.addListener(iactor.addListener());
			}
			return imageTextButton;
		}
		
		public CheckBox getCheckBox(String text,String stylename){
			return getCheckBox(text, stylename,"{}");
		}
		public CheckBox getCheckBox(String text,String stylename,String json){
			return getCheckBox(null, text, stylename, json,null);
		}
		public CheckBox getCheckBox(String name,String text,String stylename,String json){
			return getCheckBox(name, text, stylename, json,null);
		}
		public CheckBox getCheckBox(String text,String stylename,String json,IActor<CheckBox> iactor){
			return getCheckBox(null, text, stylename, null,json,iactor);
		}
		public CheckBox getCheckBox(String name,String text,String stylename,String json,IActor<CheckBox> iactor){
			return getCheckBox(name, text, stylename, null,json,iactor);
		}
		
		public CheckBox getCheckBox(String text,String stylename,Group base,String json){
			return getCheckBox(null, text, stylename, base,json,null);
		}
		public CheckBox getCheckBox(String name,String text,String stylename,Group base,String json){
			return getCheckBox(name, text, stylename, base,json,null);
		}
		public CheckBox getCheckBox(String text,String stylename,Group base,String json,IActor<CheckBox> iactor){
			return getCheckBox(null, text, stylename, base,json,iactor);
		}
		/**
		 * The check box starts unchecked; its checked state is the caller's to set, for example in
		 * iactor.initialize.
		 */
		public CheckBox getCheckBox(String name,String text,String stylename,Group base,String json,IActor<CheckBox> iactor){
			CheckBox checkBox = new CheckBox(text, checkboxStyle.getStyle(stylename));
			checkBox.setTransform(true);
			checkBox.setName(name);
			vutil.property(json, base, checkBox);
			if(iactor != null) {
				iactor.initialize(checkBox);
				if(iactor.addListener() != null)checkBox.addListener(iactor.addListener());
			}
			return checkBox;
		}
		
		public TextField getTextField(String text,String stylename){
			return getTextField(null, text, stylename, "{}",null);
		}
		public TextField getTextField(String text,String stylename,String json){
			return getTextField(null, text, stylename, json,null);
		}
		public TextField getTextField(String name,String text,String stylename,String json){
			return getTextField(name, text, stylename, json,null);
		}
		public TextField getTextField(String text,String stylename,String json,IActor<TextField> iactor){
			return getTextField(null, text,stylename,null,json,iactor);
		}
		public TextField getTextField(String name,String text,String stylename,String json,IActor<TextField> iactor){
			return getTextField(name, text,stylename,null,json,iactor);
		}
		
		public TextField getTextField(String text,String stylename,Group base,String json){
			return getTextField(null, text,stylename,base,json,null);
		}
		public TextField getTextField(String name,String text,String stylename,Group base,String json){
			return getTextField(name,text,stylename,base,json,null);
		}
		public TextField getTextField(String text,String stylename,Group base,String json,IActor<TextField> iactor){
			return getTextField(null, text,stylename,base,json,iactor);
		}
		/**
		 * TextField is not a Group, so no transform flag is set, and rotation or scale from the
		 * layout has no effect on it.
		 */
		public TextField getTextField(String name,String text,String stylename,Group base,String json,IActor<TextField> iactor){
			TextField textField = new TextField(text, textFieldStyle.getStyle(stylename));
			textField.setName(name);
			vutil.property(json, base, textField);
			if(iactor != null) {
				iactor.initialize(textField);
				if(iactor.addListener() != null)textField.addListener(iactor.addListener());
			}
			return textField;
		}
		
		public TextArea getTextArea(String text,String stylename,String json){
			return getTextArea(null, text,stylename,json,null);
		}
		public TextArea getTextArea(String name,String text,String stylename,String json){
			return getTextArea(name, text,stylename,json,null);
		}
		public TextArea getTextArea(String text,String stylename,String json,IActor<TextField> iactor){
			return getTextArea(null, text,stylename,null,json,iactor);
		}
		public TextArea getTextArea(String name,String text,String stylename,String json,IActor<TextField> iactor){
			return getTextArea(name, text,stylename,null,json,iactor);
		}
		
		public TextArea getTextArea(String text,String stylename,Group base,String json){
			return getTextArea(null, text,stylename,base,json,null);
		}
		public TextArea getTextArea(String name,String text,String stylename,Group base,String json){
			return getTextArea(name,text,stylename,base,json,null);
		}
		public TextArea getTextArea(String text,String stylename,Group base,String json,IActor<TextField> iactor){
			return getTextArea(null, text,stylename,base,json,iactor);
		}
		public TextArea getTextArea(String name,String text,String stylename,Group base,String json,IActor<TextField> iactor){
			// TextArea reuses the text field style provider, so both widgets share style names.
			TextArea textArea = new TextArea(text, textFieldStyle.getStyle(stylename));
			textArea.setName(name);
			vutil.property(json, base, textArea);
			if(iactor != null) {
				iactor.initialize(textArea);
				if(iactor.addListener() != null)textArea.addListener(iactor.addListener());
			}
			return textArea;
		}
		
		@SuppressWarnings({ "unchecked", "rawtypes" })
		public SelectBox getSelectBox(String stylename,String json){
			return getSelectBox(null,stylename,json,null);
		}
		@SuppressWarnings("rawtypes")
		public SelectBox getSelectBox(String name,String stylename,String json){
			return getSelectBox(name, stylename, json,null);
		}
		@SuppressWarnings({ "unchecked", "rawtypes" })
		public SelectBox getSelectBox(String stylename,String json,IActor<SelectBox> iactor){
			return getSelectBox(null,stylename,null,json,iactor);
		}
		@SuppressWarnings("rawtypes")
		public SelectBox getSelectBox(String name,String stylename,String json,IActor<SelectBox> iactor){
			return getSelectBox(name,stylename,null,json,iactor);
		}
		
		@SuppressWarnings({ "unchecked", "rawtypes" })
		public SelectBox getSelectBox(String stylename,Group base,String json){
			return getSelectBox(null,stylename,base,json,null);
		}
		@SuppressWarnings("rawtypes")
		public SelectBox getSelectBox(String name,String stylename,Group base,String json){
			return getSelectBox(name,stylename,base,json,null);
		}
		@SuppressWarnings({ "unchecked", "rawtypes" })
		public SelectBox getSelectBox(String stylename,Group base,String json,IActor<SelectBox> iactor){
			return getSelectBox(null,stylename,base,json,iactor);
		}
		@SuppressWarnings({ "rawtypes", "unchecked" })
		public SelectBox getSelectBox(String name,String stylename,Group base,String json,IActor<SelectBox> iactor){
			// Created as a raw SelectBox with no item type; the caller sets the items, for example
			// in iactor.initialize.
			SelectBox selectBox = new SelectBox(selectBoxStyle.getStyle(stylename));
			selectBox.setName(name);
			vutil.property(json, base, selectBox);
			if(iactor != null) {
				iactor.initialize(selectBox);
				if(iactor.addListener() != null)selectBox.addListener(iactor.addListener());
			}
			return selectBox;
		}
		
		public ProgressBar getProgressBar(float min,float max,float stepSize,boolean vertical,String stylename,String json){
			return getProgressBar(null, min, max, stepSize, vertical, stylename, json,null);
		}
		public ProgressBar getProgressBar(String name,float min,float max,float stepSize,boolean vertical,String stylename,String json){
			return getProgressBar(name, min, max, stepSize, vertical, stylename, json,null);
		}
		public ProgressBar getProgressBar(float min,float max,float stepSize,boolean vertical,String stylename,String json,IActor<ProgressBar> iactor){
			return getProgressBar(null, min, max, stepSize, vertical, stylename, null,json,iactor);
		}
		public ProgressBar getProgressBar(String name,float min,float max,float stepSize,boolean vertical,String stylename,String json,IActor<ProgressBar> iactor){
			return getProgressBar(name, min, max, stepSize, vertical, stylename, null,json,iactor);
		}
		
		public ProgressBar getProgressBar(float min,float max,float stepSize,boolean vertical,String stylename,Group base,String json){
			return getProgressBar(null, min, max, stepSize, vertical, stylename, base,json,null);
		}
		public ProgressBar getProgressBar(String name,float min,float max,float stepSize,boolean vertical,String stylename,Group base,String json){
			return getProgressBar(name, min, max, stepSize, vertical, stylename, base,json,null);
		}
		public ProgressBar getProgressBar(float min,float max,float stepSize,boolean vertical,String stylename,Group base,String json,IActor<ProgressBar> iactor){
			return getProgressBar(null, min, max, stepSize, vertical, stylename, base,json,iactor);
		}
		public ProgressBar getProgressBar(String name,float min,float max,float stepSize,boolean vertical,String stylename,Group base,String json,IActor<ProgressBar> iactor){
			// min, max and stepSize go straight to ProgressBar, which starts at min; vertical
			// chooses the bar's direction.
			ProgressBar progressBar = new ProgressBar(min, max, stepSize, vertical, progressBarStyle.getStyle(stylename));
			progressBar.setName(name);
			vutil.property(json, base, progressBar);
			if(iactor != null) {
				iactor.initialize(progressBar);
				if(iactor.addListener() != null)progressBar.addListener(iactor.addListener());
			}
			return progressBar;
		}
		
		public Slider getSlider(float min,float max,float stepSize,boolean vertical,String stylename,String json){
			return getSlider(null, min, max, stepSize, vertical, stylename, json,null);
		}
		public Slider getSlider(String name,float min,float max,float stepSize,boolean vertical,String stylename,String json){
			return getSlider(name, min, max, stepSize, vertical, stylename, json,null);
		}
		public Slider getSlider(float min,float max,float stepSize,boolean vertical,String stylename,String json,IActor<Slider> iactor){
			return getSlider(null, min, max, stepSize, vertical, stylename, null,json,iactor);
		}
		public Slider getSlider(String name,float min,float max,float stepSize,boolean vertical,String stylename,String json,IActor<Slider> iactor){
			return getSlider(name, min, max, stepSize, vertical, stylename, null,json,iactor);
		}
		
		public Slider getSlider(float min,float max,float stepSize,boolean vertical,String stylename,Group base,String json){
			return getSlider(null, min, max, stepSize, vertical, stylename, base,json,null);
		}
		public Slider getSlider(String name,float min,float max,float stepSize,boolean vertical,String stylename,Group base,String json){
			return getSlider(name, min, max, stepSize, vertical, stylename, base,json,null);
		}
		public Slider getSlider(float min,float max,float stepSize,boolean vertical,String stylename,Group base,String json,IActor<Slider> iactor){
			return getSlider(null, min, max, stepSize, vertical, stylename, base,json,iactor);
		}
		public Slider getSlider(String name,float min,float max,float stepSize,boolean vertical,String stylename,Group base,String json,IActor<Slider> iactor){
			// Same argument order as the progress bar; the slider also reacts to drags within min
			// and max, snapping to stepSize.
			Slider slider = new Slider(min, max, stepSize, vertical, sliderStyle.getStyle(stylename));
			slider.setName(name);
			vutil.property(json, base, slider);
			if(iactor != null) {
				iactor.initialize(slider);
				if(iactor.addListener() != null)slider.addListener(iactor.addListener());
			}
			return slider;
		}
		
		
		public ScrollPane getScrollPane(Actor widget,String stylename,String json){
			return getScrollPane(null, widget, stylename, json,null);
		}
		public ScrollPane getScrollPane(String name,Actor widget,String stylename,String json){
			return getScrollPane(name, widget, stylename, json,null);
		}
		public ScrollPane getScrollPane(Actor widget,String stylename,String json,IActor<ScrollPane> iactor){
			return getScrollPane(null, widget, stylename, null,json,iactor);
		}
		public ScrollPane getScrollPane(String name,Actor widget,String stylename,String json,IActor<ScrollPane> iactor){
			return getScrollPane(name, widget, stylename, null,json,iactor);
		}
		
		public ScrollPane getScrollPane(Actor widget,String stylename,Group base,String json){
			return getScrollPane(null, widget, stylename,base,json,null);
		}
		public ScrollPane getScrollPane(String name,Actor widget,String stylename,Group base,String json){
			return getScrollPane(name,widget,stylename,base,json,null);
		}
		public ScrollPane getScrollPane(Actor widget,String stylename,Group base,String json,IActor<ScrollPane> iactor){
			return getScrollPane(null, widget, stylename,base,json,iactor);
		}
		public ScrollPane getScrollPane(String name,Actor widget,String stylename,Group base,String json,IActor<ScrollPane> iactor){
			// widget becomes the scrolled content; ScrollPane takes it as its child, which moves
			// it out of any previous parent.
			ScrollPane scrollPane = new ScrollPane(widget, scrollPaneStyle.getStyle(stylename));
			scrollPane.setTransform(true);
			scrollPane.setName(name);
			vutil.property(json, base, scrollPane);
			if(iactor != null) {
				iactor.initialize(scrollPane);
				if(iactor.addListener() != null)scrollPane.addListener(iactor.addListener());
			}
			return scrollPane;
		}
		
		public SplitPane getSplitPane(Actor fwidget,Actor swidget,boolean vertical,String stylename,String json){
			return getSplitPane(null, fwidget, swidget, vertical, stylename, json,null);
		}
		public SplitPane getSplitPane(String name,Actor fwidget,Actor swidget,boolean vertical,String stylename,String json){
			return getSplitPane(name, fwidget, swidget, vertical, stylename, json,null);
		}
		public SplitPane getSplitPane(Actor fwidget,Actor swidget,boolean vertical,String stylename,String json,IActor<SplitPane> iactor){
			return getSplitPane(null, fwidget, swidget, vertical, stylename, null,json,iactor);
		}
		public SplitPane getSplitPane(String name,Actor fwidget,Actor swidget,boolean vertical,String stylename,String json,IActor<SplitPane> iactor){
			return getSplitPane(name, fwidget, swidget, vertical, stylename, null,json,iactor);
		}
		
		public SplitPane getSplitPane(Actor fwidget,Actor swidget,boolean vertical,String stylename,Group base,String json){
			return getSplitPane(null, fwidget, swidget, vertical, stylename,base,json,null);
		}
		public SplitPane getSplitPane(String name,Actor fwidget,Actor swidget,boolean vertical,String stylename,Group base,String json){
			return getSplitPane(name, fwidget, swidget, vertical, stylename,base,json,null);
		}
		public SplitPane getSplitPane(Actor fwidget,Actor swidget,boolean vertical,String stylename,Group base,String json,IActor<SplitPane> iactor){
			return getSplitPane(null, fwidget, swidget, vertical, stylename,base,json,iactor);
		}
		public SplitPane getSplitPane(String name,Actor fwidget,Actor swidget,boolean vertical,String stylename,Group base,String json,IActor<SplitPane> iactor){
			// The first widget goes left, or on top when vertical is true, and the second goes
			// right or below, with a draggable divider between them.
			SplitPane splitPane = new SplitPane(fwidget, swidget, vertical, splitPaneStyle.getStyle(stylename));
			splitPane.setTransform(true);
			splitPane.setName(name);
			vutil.property(json, base, splitPane);
			if(iactor != null) {
				iactor.initialize(splitPane);
				if(iactor.addListener() != null)splitPane.addListener(iactor.addListener());
			}
			return splitPane;
		}
		
		public Window getWindow(String title,String stylename,String json){
			return getWindow(null,title,stylename,json,null);
		}
		public Window getWindow(String name,String title,String stylename,String json){
			return getWindow(name, title, stylename, json,null);
		}
		public Window getWindow(String title,String stylename,String json,IActor<Window> iactor){
			return getWindow(null, title, stylename, null, json,iactor);
		}
		public Window getWindow(String name, String title,String stylename,String json,IActor<Window> iactor){
			return getWindow(name, title,stylename, null, json,iactor);
		}
		
		public Window getWindow(String title,String stylename,Group base,String json){
			return getWindow(null, title,stylename,base,json,null);
		}
		public Window getWindow(String name,String title,String stylename,Group base,String json){
			return getWindow(name, title,stylename,base,json,null);
		}
		public Window getWindow(String title,String stylename,Group base,String json,IActor<Window> iactor){
			return getWindow(null, title, stylename,base,json,iactor);
		}
		public Window getWindow(String name,String title,String stylename,Group base,String json,IActor<Window> iactor){
			// The window's title is drawn by the window style; a window can be dragged by its
			// title bar by default.
			Window window = new Window(title, windowStyle.getStyle(stylename));
			window.setTransform(true);
			window.setName(name);
			vutil.property(json, base, window);
			if(iactor != null) {
				iactor.initialize(window);
				if(iactor.addListener() != null)window.addListener(iactor.addListener());
			}
			return window;
		}

		public Touchpad getTouchpad(float deadZoneRadius,String stylename,String json){
			return getTouchpad(null, deadZoneRadius, stylename, json,null);
		}
		public Touchpad getTouchpad(String name,float deadZoneRadius,String stylename,String json){
			return getTouchpad(name, deadZoneRadius, stylename, json,null);
		}
		public Touchpad getTouchpad(float deadZoneRadius,String stylename,String json,IActor<Touchpad> iactor){
			return getTouchpad(null, deadZoneRadius, stylename, null,json,iactor);
		}
		public Touchpad getTouchpad(String name,float deadZoneRadius,String stylename,String json,IActor<Touchpad> iactor){
			return getTouchpad(name, deadZoneRadius, stylename, null,json,iactor);
		}
		
		public Touchpad getTouchpad(float deadZoneRadius,String stylename,Group base,String json){
			return getTouchpad(null, deadZoneRadius, stylename,base,json,null);
		}
		public Touchpad getTouchpad(String name,float deadZoneRadius,String stylename,Group base,String json){
			return getTouchpad(name, deadZoneRadius, stylename,base,json,null);
		}
		public Touchpad getTouchpad(float deadZoneRadius,String stylename,Group base,String json,IActor<Touchpad> iactor){
			return getTouchpad(null, deadZoneRadius, stylename,base,json,iactor);
		}
		public Touchpad getTouchpad(String name,float deadZoneRadius,String stylename,Group base,String json,IActor<Touchpad> iactor){
			// Knob movement within deadZoneRadius of the center reports zero, so small touches
			// near the middle give no direction.
			Touchpad touchpad = new Touchpad(deadZoneRadius, touchpadStyle.getStyle(stylename));
			touchpad.setName(name);
			vutil.property(json, base, touchpad);
			if(iactor != null) {
				iactor.initialize(touchpad);
				if(iactor.addListener() != null)touchpad.addListener(iactor.addListener());
			}
			return touchpad;
		}
		
		public Tree getTree(String stylename,String json){
			return getTree(null, stylename,json,null);
		}
		public Tree getTree(String name,String stylename,String json){
			return getTree(name, stylename,json,null);
		}
		public Tree getTree(String stylename,String json,IActor<Tree> iactor){
			return getTree(null, stylename,null,json,iactor);
		}
		public Tree getTree(String name,String stylename,String json,IActor<Tree> iactor){
			return getTree(name, stylename,null,json,iactor);
		}
		
		public Tree getTree(String stylename,Group base,String json){
			return getTree(null, stylename,base,json,null);
		}
		public Tree getTree(String name,String stylename,Group base,String json){
			return getTree(name, stylename,base,json,null);
		}
		public Tree getTree(String stylename,Group base,String json,IActor<Tree> iactor){
			return getTree(null, stylename,base,json,iactor);
		}
		public Tree getTree(String name,String stylename,Group base,String json,IActor<Tree> iactor){
			// The tree starts empty; the caller adds nodes, for example in iactor.initialize.
			Tree tree = new Tree(treeStyle.getStyle(stylename));
			tree.setTransform(true);
			tree.setName(name);
			vutil.property(json, base, tree);
			if(iactor != null) {
				iactor.initialize(tree);
				if(iactor.addListener() != null)tree.addListener(iactor.addListener());
			}
			return tree;
		}
		
		public Table getTable(String json){
			return getTable(null,json,null);
		}
		public Table getTable(String name,String json){
			return getTable(name, json,null);
		}
		public Table getTable(String json,IActor<Table> iactor){
			return getTable(null, null,json,iactor);
		}
		public Table getTable(String name,String json,IActor<Table> iactor){
			return getTable(name, null,json,iactor);
		}
		
		public Table getTable(Group base,String json){
			return getTable(null,base,json,null);
		}
		public Table getTable(String name,Group base,String json){
			return getTable(name, base,json,null);
		}
		public Table getTable(String name,Group base,String json,IActor<Table> iactor){
			// A Table placed like any other widget. Its children are laid out by the table itself,
			// so the slot logic only places the table.
			Table table = new Table();
			table.setTransform(true);
			table.setName(name);
			vutil.property(json, base, table);
			if(iactor != null) {
				iactor.initialize(table);
				if(iactor.addListener() != null)table.addListener(iactor.addListener());
			}
			return table;
		}

		public Group getGroup(String json){
			return getGroup(null,json,null);
		}
		public Group getGroup(String name,String json){
			return getGroup(name,json,null);
		}
		public Group getGroup(String json,IActor<Group> iactor){
			return getGroup(null, null,json,iactor);
		}
		public Group getGroup(String name,String json,IActor<Group> iactor){
			return getGroup(name, null,json,iactor);
		}
		
		public Group getGroup(Group base,String json){
			return getGroup(null, base, json, null);
		}
		public Group getGroup(String name,Group base,String json){
			return getGroup(name, base, json, null);
		}
		public Group getGroup(String name,Group base,String json,IActor<Group> iactor){
			// A plain transformable Group that can serve as the base for later getters.
			Group group = new Group();
			group.setTransform(true);
			group.setName(name);
			vutil.property(json, base, group);
			if(iactor != null) {
				iactor.initialize(group);
				if(iactor.addListener() != null)group.addListener(iactor.addListener());
			}
			return group;
		}
		
		public Dialog getDialog(String title,String stylename){
			return getDialog(null, title, stylename, null);
		}
		public Dialog getDialog(String title,String stylename,final IDialogCallback callback){
			return getDialog(null, title, stylename, callback);
		}
		/**
		 * Unlike the other getters, the dialog is neither laid out nor added to the stage; the
		 * caller shows it, for example with dialog.show(vstage). Dialog calls result with the
		 * object tied to a clicked button, and that object goes on to callback.
		 */
		public Dialog getDialog(String name,String title,String stylename,final IDialogCallback callback){
			Dialog dialog = new Dialog(title, windowStyle.getStyle(stylename)) {
				@Override
				protected void result(Object object) {
					if(callback != null) callback.result(object);
				}
			};	
			dialog.setTransform(true);
			dialog.setName(name);
			return dialog;
		}
		
		/**
		 * Wraps the automatic center-split nine-patch below as a drawable for styles.
		 */
		public NinePatchDrawable getNinePatchDrawable(String filename){
			return new NinePatchDrawable(getNinePatch(filename));
		}
		public NinePatch getNinePatch(String filename){
			TextureRegion region =  getTextureRegion(filename);
			// The split points come from the region's size, leaving a 2x2 stretchable center. For
			// example, a 64x32 region gives lr = 31 and tb = 15.
			int lr = (region.getRegionWidth() / 2) - 1;
			int tb = (region.getRegionHeight() / 2) - 1;
			return new NinePatch(region,lr,lr,tb,tb);
		}
		public NinePatchDrawable getNinePatchDrawable(String filename,int left,int right,int top,int bottom){
			return new NinePatchDrawable(getNinePatch(filename, left, right, top, bottom));
		}
		public NinePatch getNinePatch(String filename,int left,int right,int top,int bottom){
			TextureRegion region =  getTextureRegion(filename);
			return new NinePatch(region,left,right,top,bottom);
		}
		public NinePatch flipYNinePatch(String filename,int left,int right,int top,int bottom){
			// A copy is flipped, so the shared region stays as it is.
			TextureRegion region =  new TextureRegion(getTextureRegion(filename));
			region.flip(false, true);
			// After a vertical flip the region's top edge is drawn at the bottom, so the top and
			// bottom insets are swapped to stay on their art. For example, top 8 and bottom 2
			// become top 2 and bottom 8 in NinePatch's order.
			return new NinePatch(region,left,right,bottom,top);
		}
		/**
		 * Mirrors the region horizontally, and for the same reason swaps the left and right
		 * insets; left 10 and right 4 become left 4 and right 10.
		 */
		public NinePatch flipXNinePatch(String filename,int left,int right,int top,int bottom){
			TextureRegion region =  new TextureRegion(getTextureRegion(filename));
			region.flip(true, false);
			return new NinePatch(region,right,left,top,bottom);
		}
		public void setLevel(Object level){this.level = level;}
		public Object getLevel(){return level;}
		public TextureRegionDrawable getTextureRegionDrawable(String fileName){
			return new TextureRegionDrawable(getTextureRegion(fileName));
		}
		/**
		 * A name containing ".atlas" is read as "atlasPath_regionName": "atlas/ui.atlas_button"
		 * yields region "button" from atlas/ui.atlas. Neither part may contain an underscore, and
		 * the split must give exactly two parts or NullPointerException is thrown. Any other name
		 * must be a loaded Texture, wrapped in a new region covering all of it.
		 */
		public TextureRegion getTextureRegion(String fileName){
			TextureRegion region = null;
			if(fileName.indexOf(".atlas") >= 0){
				String array[] = fileName.split("_");
				if(array.length != 2) throw new NullPointerException("Bila gunakan Atlas penamaanfile tidak boleh ada _ (underscrore)");
				TextureAtlas textureAtlas = getTextureAtlas(array[0]);
				TextureAtlas.AtlasRegion atlasRegion = textureAtlas.findRegion(array[1]);
				region = atlasRegion;
				// A region name not in the atlas makes findRegion return null, and this line then
				// throws. The filter is set on the whole atlas page, so it affects every region on
				// that page.
				region.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
			}else{
				final Texture texture = get(fileName, Texture.class);
				texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
				region = new TextureRegion(texture);
			}
			return region;
		}
		/**
		 * Cuts the region into a grid of equal tiles, row by row; a 128x64 region split into 32x32
		 * tiles gives 2 rows of 4.
		 */
		public TextureRegion[][] getTextureRegion(String fileName,int width,int height){
			return getTextureRegion(fileName).split(width, height);
		}
		
		/**
		 * Same as playMusic(false), so the track plays once.
		 */
		public VAsset playMusic(){
			return playMusic(false);
		}
		/**
		 * option must be set first. When the music switch is off, the current music is stopped
		 * rather than started, so calling this after the player turns music off silences it. The
		 * isPlaying check keeps a track that is already playing from restarting.
		 */
		public VAsset playMusic(boolean loop){
			if(music != null){
				if(option.music)
				{	
					music.setLooping(loop);
					if (!music.isPlaying()) music.play();
				} else {
					music.stop();
				}
			}else{
				vlog.error("Music is null");
			}
			return this;
		}
		/**
		 * Each call starts a new instance of the sound, so rapid calls overlap; nothing plays when
		 * the sound switch is off.
		 */
		public VAsset playSound(){
			if(sound != null){
				if(option.sound){
					sound.play();
				}else{
					vlog.error("Sound Option disabled");
				}
			}else{
				vlog.error("Sound is null");
			}
			return this;
		}
		/**
		 * Sound.stop without an id stops every playing instance of the current sound.
		 */
		public VAsset stopSound(){
			if(sound != null){
				sound.stop();
			}else{
				vlog.error("Sound is null");
			}
			return this;
		}
		public VAsset stopMusic(){
			if(music != null){
				music.stop();
			}else{
				vlog.error("Music is null");
			}
			return this;
		}
		
		/**
		 * Internal paths resolve against the app's bundled assets.
		 */
		public boolean existInternal(String filename){
			FileHandle fh = Gdx.files.internal(filename);
			return fh.exists();
		}
		public void writeInternal(String filename,Object object){
			FileHandle fh = Gdx.files.internal(filename);
			String json = vjson.toJson(object);
			fh.writeString(json, false);
		}
		public <T>T readInternal(String filename,Class<T> clazz){
			FileHandle fh = Gdx.files.internal(filename);
			return vjson.fromJson(clazz, fh);
		}
		
		public boolean existLocal(String filename){
			FileHandle fh = Gdx.files.local(filename);
			return fh.exists();
		}
		/**
		 * Local storage is the app's private writable folder. The file is overwritten, not
		 * appended, and writeString creates missing parent folders.
		 */
		public void writeLocal(String filename,Object object){
			FileHandle fh = Gdx.files.local(filename);
			String jsontext = vjson.toJson(object);
			fh.writeString(jsontext, false);
		}
		/**
		 * Json throws when the file is missing or malformed; checking existLocal first, as
		 * VGame.initSaveState does, avoids the missing case.
		 */
		public <T>T readLocal(String filename,Class<T> clazz){
			FileHandle fh = Gdx.files.local(filename);
			return vjson.fromJson(clazz, fh);
		}
		public boolean existExternal(String filename){
			FileHandle fh = Gdx.files.external(filename);
			return fh.exists();
		}
		/**
		 * External paths are relative to the platform's external storage root.
		 */
		public void writeExternal(String filename,Object object){
			FileHandle fh = Gdx.files.external(filename);
			String jsontext = vjson.toJson(object);
			fh.writeString(jsontext, false);
		}
		public <T>T readExternal(String filename,Class<T> clazz){
			FileHandle fh = Gdx.files.external(filename);
			return vjson.fromJson(clazz, fh);
		}
		/**
		 * Blocks the calling thread for the whole download, and returns null when the fetch
		 * failed.
		 */
		public <T>T readRemote(String fileUrl,Class<T> t){
			String jsonMsg = readRemote(fileUrl);
			return jsonMsg == null ? null : vjson.fromJson(t, jsonMsg);
		}
		/**
		 * Reads the URL line by line and joins the lines with no separator, so "a\nb" becomes
		 * "ab", then trims both ends. Any exception, such as a malformed URL or an I/O error, is
		 * logged and becomes null.
		 */
		public static String readRemote(String fileUrl) {
			try {
				URL url = new URL(fileUrl);
				BufferedReader in = new BufferedReader(
						new InputStreamReader(url.openStream()));
				StringBuffer buffer = new StringBuffer();
				String line = "";
				while ((line = in.readLine()) != null) buffer.append(line);
				in.close();
				String content = new String(buffer);
				return content.trim();
			} catch (Exception e) {
				vlog.error(e.getMessage());
				return null;
			}
		}
	};
	
	/**
	 * Game base that keeps one SaveState in local storage and switches screens after a delay,
	 * blocking further switches until the pending one runs; subclasses supply create and the rest
	 * of the game's life cycle.
	 */
	public static abstract class VGame extends Game{
		/**
		 * STATE_BLOCK marks a screen change waiting on its timer; STATE_NORMAL lets the next
		 * change start.
		 */
		public static final int STATE_NORMAL = 0;
		public static final int STATE_BLOCK = 1;
		/**
		 * Relative to the app's private local folder.
		 */
		private String fSaveState = "json/saveState.json";
		public int state = STATE_NORMAL;
		/**
		 * Read by VUtil.property for every widget it lays out, so it must be set before the
		 * widgets are built to take effect.
		 */
		public boolean debug = false;
		public SaveState savedState = null;
		public SaveState getSavedState() {
			return savedState;
		}
		public void setSavedState(SaveState savedState) {
			this.savedState = savedState;
		}
		/**
		 * Overwrites the file with the current savedState; vasset must already be assigned.
		 */
		public void saveState(){
			vasset.writeLocal(fSaveState, savedState);
		}
		/**
		 * Loads the saved state if the file exists. Otherwise it creates a default SaveState and
		 * writes it at once, so the file exists from the first run. A corrupt file makes the read
		 * throw rather than fall back to a default.
		 */
		public void initSaveState() {
			if(vasset.existLocal(fSaveState))
			{
				savedState = vasset.readLocal(fSaveState, SaveState.class);
			}else{
				savedState = new SaveState();
				vasset.writeLocal(fSaveState, savedState);
			}
		}
		@Override
		public Screen getScreen() {
			return super.getScreen();
		}
		/**
		 * The first screen is shown at once, with no delay. A later request is taken only while
		 * state is STATE_NORMAL, and it switches the state to STATE_BLOCK, so any request arriving
		 * before the timer fires is dropped. After delay seconds the task swaps the screens.
		 */
		public void setScreen(final Screen screen,float delay){
			if(super.getScreen() == null){
				super.setScreen(screen);
			}else{
				// Reads and writes the static vgame rather than this, so this game must be the one
				// stored in vgame.
				if(vgame.state == STATE_NORMAL)
				{
					vgame.state = STATE_BLOCK;
					vutil.oneTimeTimer(delay, new Task() {
						@Override
						public void run() {
							vlog.debug("Change Screen From " + vgame.getScreen().getClass().getSimpleName() + " to " + screen.getClass().getSimpleName());
							// The old screen is disposed here, and Game.setScreen then calls hide
							// on it before showing the new one.
							vgame.getScreen().dispose();
							vgame.state = STATE_NORMAL;
							// Resolves to the one-argument Game.setScreen, which calls show and
							// resize on the new screen.
							vgame.setScreen(screen);
						}
					});
				}
			}
		}
	}
	
	/**
	 * Logs through Gdx.app with the current time, down to the millisecond, as the tag, so log
	 * lines can be matched to timing.
	 */
	public static class VLog{
		private SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss.SSS");
		public void debug(String message) {
			Gdx.app.log(sdf.format(Calendar.getInstance().getTime()), message);
		}
		public void error(String message){
			Gdx.app.error(sdf.format(Calendar.getInstance().getTime()), message);
		}
	};	
	
	/**
	 * Shared instances that every nested class uses. They start null and must be assigned during
	 * startup: vlog first, because the constructors log through it, and vgame, vstage, vjson and
	 * vutil before any widget is built.
	 */
	public static  VGame vgame;
	public static  VStage vstage;
	public static  VAsset vasset;
	public static  VUtil vutil;
	public static  VJson vjson;
	public static  VLog vlog;
	/**
	 * Hooks to platform services, assigned from outside like the fields above.
	 */
	public static IGooglePlay vgooglePlay;
	public static IFacebook vfacebook;
	public static ICommercial vcommercial;
	public static INetwork vnetwork;
	public static IAndroid vandroid; 
	public static IMivevio vapitutinteractive;
}
