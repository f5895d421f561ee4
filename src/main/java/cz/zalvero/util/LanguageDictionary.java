package cz.zalvero.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;

/** LanguageDictionary is used to store pairs TagName=TagValue. Especially
 * used in localization, when Name is key and Value is the translation of
 * this key in particular language, e.g. TagName="Ahoj" and TagValue="Hello",
 * where English was chosen as second language instead Czech, which is
 * default and first.<br>
 * To localize any dialog, after creating of LanguageDictionary in
 * particular language, it means to match TagName in the dialog text or
 * tooltip and call instance of LanguageDictionary for TagValue.<br>
 * ToDo:Implements Serializable? */

public class LanguageDictionary {

  /** LanguageMap, store the language pack */
  private HashMap<String,String> langdicmap = new HashMap<String,String>();

  /** Loads language dictionary from given InputStream.
   *  @param inputStream InputStream
   *  @return true if any error occurs, false if not
   */

  public boolean load(InputStream inputStream) {
    boolean loaderrorb = false;
    // The stream is closed on the error path too.
    try (inputStream) {
      // Bytes are decoded with the platform default charset.
      BufferedReader br = new BufferedReader(new InputStreamReader(inputStream));
      String reads  = "";
      // Read-line
      reads = br.readLine();
      int ii = 0;
      while (reads!=null) {
        if (reads.length()>0) {
          if (reads.charAt(0)!='#') {
            // A value containing '=' or an empty value fails the length check: "a=b=c" splits into
            // 3 parts and "a=" into 1, since split drops trailing empty strings.
            String[] tags = reads.split("=");
            if (tags.length!=2) {
              // ii+1 is the 1-based line number; blank and '#' lines are counted too.
              System.out.println("LanguageDictionary:"+(ii+1)+":BadDictionaryTagException");
            } else {
              // Put to dictionary
              langdicmap.put(tags[0],tags[1]);
            }
          }
        }
        reads = br.readLine();
        ii++;
      }
    } catch (IOException e) {
      loaderrorb = true;
      System.out.println("Cannot read from LanguageDictionary");
    }
    return loaderrorb;
  }

  /** Returns translation of the key.
   *
   * @param key String
   * @return String */

  public String get(String key) {
    // A missing key yields "Unknown", never null.
    String res = "Unknown";
    if (langdicmap.containsKey(key)) {
      res = langdicmap.get(key);
    } else {
      System.out.println("LanguageDictionary:Warning:UnknownKeyException:>"+key+"<");
    }
    return res;
  }

}
