package com.torberio.fontsdk.model;

import com.torberio.fontsdk.util.IoUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Serializable holder for a font list and a path; the static helpers persist any HashMap with Java
 * object serialization.
 */
public class FontCache implements Serializable{
private ArrayList fonts = new ArrayList();
  private String path;
  /**
   *  save a hashmap object to local
   * @param map hashmap to save
   * @param savePath  where to save
   */
  public static void saveMap(HashMap map, String savePath) {
    // Any I/O failure is only printed, so callers cannot tell whether the file was written; the
    // file is closed either way.
    FileOutputStream out = null;
    try {
      out = new FileOutputStream(savePath);
      ObjectOutputStream oos =
          new ObjectOutputStream(out);
      oos.writeObject(map);
      oos.flush();
      oos.close();

    } catch (FileNotFoundException e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    } finally {
      IoUtils.closeQuietly(out);
    }


  }

  /**
   *  load a hashmap saved by the saveMap method
   * @param savePath path to load
   * @return the loaded map, or null
   */
  @SuppressWarnings("rawtypes")
  public static HashMap loadMap(String savePath) {
    // Returns null when the file is absent, cannot be opened, or holds an unreadable object, so
    // callers must null-check.
    HashMap map = null;
    File file = new File(savePath);
    if (!file.exists()) {
      return map;
    }
    ObjectInputStream ois = null;
    try {
      ois =
          new ObjectInputStream(new FileInputStream(file));
    } catch (FileNotFoundException e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    }
    if (ois == null) {
      return map;
    }
    try {
      // The cast throws ClassCastException, which is not caught here, if the file holds something
      // other than a HashMap.
      map = (HashMap) ois.readObject();
    } catch (ClassNotFoundException e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    }
    try {
      if (ois != null) {
        ois.close();
      }
    } catch (IOException e) {
    }

    return map;
  }

public String getPath() {
	return path;
}

public void setPath(String path) {
	this.path = path;
}

public void setFonts(ArrayList fonts) {
	this.fonts = fonts;
}

public ArrayList getFonts() {
	return fonts;
}
}
