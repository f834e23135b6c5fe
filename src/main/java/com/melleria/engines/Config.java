/*
 * Static shortcuts to the Vdx singletons, copied once at class initialization, so first use must
 * come after AbstractGame.create.
 */
package com.melleria.engines;

public abstract class Config {
  public static Vdx.VAsset vasset = Vdx.vasset;
  public static Vdx.VStage vstage = Vdx.vstage;
  public static Vdx.VGame vgame = Vdx.vgame;
  public static Vdx.VLog vlog = Vdx.vlog;
  public static Vdx.VJson vjson = Vdx.vjson;
  public static Vdx.VUtil vutil = Vdx.vutil;
}
