/*
 * Stores the platform service implementations and screen settings given to the constructor. In
 * create it publishes them into Vdx's shared static fields, so any class can reach them, and
 * builds the log, JSON, util, stage and asset objects there. It then hands control to the subclass
 * through setLoadingScreen. resize forwards window sizes to the stage's viewport, so it relies on
 * create having built the stage first.
 */
package com.melleria.engines;

import com.melleria.interfaces.IAndroid;
import com.melleria.interfaces.IMivevio;
import com.melleria.interfaces.ICommercial;
import com.melleria.interfaces.IFacebook;
import com.melleria.interfaces.IGames;
import com.melleria.interfaces.IGooglePlay;
import com.melleria.interfaces.INetwork;

public abstract class AbstractGame extends Vdx.VGame implements IGames {
    /**
     * interface
     */
    private ICommercial commercial;
    private IGooglePlay googlePlay;
    private IFacebook facebook;
    private IMivevio mivevio;
    private IAndroid android;
    private INetwork network;

    /**
     * Width and height are held only until create builds the stage with them.
     */
    private int screenWidth;
    private int screenHeight;
    /**
     * Copied into a static field of Vdx.VUtil during create.
     */
    private String manufactur;

    /**
     * create game abstract constructor
     *
     * @param commercial       ICommercial interface
     * @param googlePlay       IGooglePlay interface
     * @param facebook         IFacebook interface
     * @param mivevio IMivevio interface
     * @param android          IAndroid
     * @param network          INetwork interface
     * @param screenWidth      integer
     * @param screenHeight     integer
     * @param manufactur       string
     */
    public AbstractGame(ICommercial commercial, IGooglePlay googlePlay, IFacebook facebook, IMivevio mivevio, IAndroid android, INetwork network, int screenWidth, int screenHeight, String manufactur) {
        this.commercial = commercial;
        this.googlePlay = googlePlay;
        this.facebook = facebook;
        this.mivevio = mivevio;
        this.android = android;
        this.network = network;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        this.manufactur = manufactur;
    }

    /**
     * init game
     */
    @Override
    public void create() {
        // AbstractScreen and Config copy these Vdx fields in their static initializers, so those
        // classes must not be initialized before this method runs, or they keep nulls.
        Vdx.vcommercial = commercial;
        Vdx.vgooglePlay = googlePlay;
        Vdx.vfacebook = facebook;
        Vdx.vapitutinteractive = mivevio;
        Vdx.vandroid = android;
        Vdx.vnetwork = network;
        Vdx.vgame = this;
        Vdx.vlog = new Vdx.VLog();
        Vdx.vjson = new Vdx.VJson();
        Vdx.vutil = new Vdx.VUtil();
        Vdx.VUtil.manufactur = manufactur;
        Vdx.vstage = new Vdx.VStage(screenWidth, screenHeight);
        // The stage and assets exist before setLoadingScreen runs, so the loading screen can use
        // Vdx.vstage and Vdx.vasset.
        Vdx.vasset = new Vdx.VAsset();

        setLoadingScreen();
    }

    @Override
    public void resize(int width, int height) {
        // The final true tells the libGDX viewport to recenter its camera on the new size.
        Vdx.vstage.getViewport().update(width, height, true);
    }
}
