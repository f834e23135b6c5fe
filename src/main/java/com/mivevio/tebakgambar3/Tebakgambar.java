/*
 * Sets up the game's root object. The constructor passes the six platform service interfaces, a
 * 540 by 960 stage size and the manufacturer string to AbstractGame, then asks the commercial
 * interface to prepare ads. The loading-screen hook starts play on a SplashScreen, set through
 * Vdx.vgame.
 */
package com.mivevio.tebakgambar3;

import com.mivevio.tebakgambar3.screen.SplashScreen;
import com.melleria.engines.AbstractGame;
import com.melleria.engines.Vdx;
import com.melleria.interfaces.IAndroid;
import com.melleria.interfaces.IMivevio;
import com.melleria.interfaces.ICommercial;
import com.melleria.interfaces.IFacebook;
import com.melleria.interfaces.IGooglePlay;
import com.melleria.interfaces.INetwork;

public class Tebakgambar extends AbstractGame {

    public Tebakgambar(ICommercial iCommercial,
                       IGooglePlay iGooglePlay,
                       IFacebook iFacebook,
                       IMivevio iMivevio,
                       IAndroid iAndroid,
                       INetwork iNetwork,
                       String manufactur) {
        // 540 and 960 are the width and height of the stage the screens are laid out on.
        super(iCommercial,
                iGooglePlay,
                iFacebook,
                iMivevio,
                iAndroid,
                iNetwork,
                540,
                960,
                manufactur);
        // Runs after super(...) returns, so ad setup happens only once the base class has been
        // built with the same iCommercial instance.
        iCommercial.setupAds();
    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void setLoadingScreen() {
        // A new SplashScreen is created on each call rather than reused.
        Vdx.vgame.setScreen(new SplashScreen());
    }
}
