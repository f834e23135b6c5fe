package com.melleria.interfaces;

import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;

/**
 * fontParameter
 */
public interface IFontParameter {

  /**
   * get types params use with setFont, can added with init for detail FreeTypeFontGenerator,
   *
   * @return array string font name
   */
  public String[] getTypes();

  /**
   * get fontParameter (more information read documentation of libgdx for FreeTypeFontParameter)
   *
   * @param name  string name of fontParameter
   * @param chars string characters
   * @return FreeTypeFontParameter
   */
  public FreeTypeFontGenerator.FreeTypeFontParameter getFontParameter(String name, String chars);
}
