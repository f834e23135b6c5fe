/*
 * Holds a file's name and absolute path, taken from a FileHandle, a File or given strings.
 * getOsPath trims that path according to the running application type.
 */
package com.melleria.engines;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

import java.io.File;

public class FileInfo {
  private String name;
  private String path;

  public FileInfo(FileHandle fh) {
    this(fh.file());
  }

  public FileInfo(File file) {
    this.name = file.getName();
    this.path = file.getAbsolutePath();
  }

  public FileInfo(String name, String path) {
    this.name = name;
    this.path = path;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getPath() {
    return path;
  }

  public void setPath(String path) {
    this.path = path;
  }

  /**
   * On Desktop it keeps what follows "assets" and one separator, so "/g/assets/img/a.png" becomes
   * "img/a.png". On Android it drops the first character, so "/data/x" becomes "data/x". Other
   * types return an empty string, and backslashes become forward slashes.
   */
  public String getOsPath() {
    String result = "";
    if (Gdx.app.getType() == Application.ApplicationType.Desktop) {
      result = getPath().substring(getPath().indexOf("assets") + 7);
    }
    if (Gdx.app.getType() == Application.ApplicationType.Android) {
      result = getPath();
      result = result.substring(1, result.length());
    }
    // replace for windows path
    return result.replaceAll("\\\\", "/");
  }
}
