package cz.zalvero.util;

import java.io.File;

/** Name Generator is class for automatical generating the sequence of
 * file names but it also solves the cases when given file name exists
 * and system should propose next possible file name.
 * NameGenerator is defaulty Increment naming convention of 
 * filenames. For example from file named "file0009.txt" you will get 
 * "file0010.txt" and from the name "fileAaa.txt" you will obtain name
 * "fileAaa1.txt". This filename generator considers only numbers.
 */

public class NameGenerator {

  public NameGenerator() {
  }

  /** Find available next file name.
   *  @param fileName String
   *  @return String
   */

  public static String findAvailableNextFileName(String fileName) {
    // A name that does not exist is returned unchanged; otherwise it is advanced until no file has
    // it.
    while (new File(fileName).exists()) {
      fileName = nextFileName(fileName);
    }
    return fileName;
  }

  /** Returns next name.
   *
   * @param name String
   * @return String
   */

  public static String nextName(String name) {
    boolean doneb = false;
    String prefix = "";
    String suffix = "";
    int ii;
    // Scans from the end: each '9' becomes '0' and carries left, a smaller digit takes the carry,
    // and a non-digit gets "1" after it. E.g. "file0009" gives "file0010", "file9" gives "file10"
    // and "99" gives "100".
    for (ii = name.length() - 1; ii >= 0 && !doneb; ii--) {
      char a = name.charAt(ii);
      if (Numbers.isCipher(a)) {
        if (a == '9' && ii == 0) {
          suffix = "10" + suffix;
          doneb = true;
          // With the loop decrement this leaves ii two below the changed digit, so substring(0,
          // ii+2) keeps everything before it.
          ii--;
        } else {
          if (a == '9') {
            suffix = "0" + suffix;
          } else {
            a++;
            suffix = a + suffix;
            doneb = true;
            ii--;
          }
        }
      } else {
        suffix = "1" + suffix;
        doneb = true;
      }
    }
    // An empty name gives "1", so ".txt" becomes "1.txt".
    if (name.length() > 0)
      prefix = name.substring(0, ii + 2);
    else
      prefix = "1";
    return prefix + suffix;
  }

  /** Concatenates prefix and next file name.
   *
   * @param fileName String
   * @return String
   */

  public static String nextFileName(String fileName) {
    String name = fileName;
    String extension = "";
    // Only the part after the last dot is the extension, so "a.tar.gz" gives "a.tar1.gz".
    int dot = fileName.lastIndexOf('.');
    if (dot != -1) {
      name = fileName.substring(0, dot);
      extension = fileName.substring(dot, fileName.length());
    }
    return nextName(name) + extension;
  }

  /** Concatenates prefix and next file name, this implementation
   * iterates all char of string and compute next sequence of new
   * filename.
   *
   * @param name String
   * @return String
   */

  public static String nextFileNameFixed(String name) {
    boolean doneb = false;
    String prefix = "";
    String suffix = "";
    int ii;
    // Non-digits are copied into the suffix and scanning goes on, so the rightmost digit changes:
    // "a1b" gives "a2b".
    for (ii = name.length()-1; ii >= 0 && !doneb; ii--) {
      char a = name.charAt(ii);
      if (Numbers.isCipher(a)) {
        if (a == '9' && ii == 0) {
          suffix = "10" + suffix;
          doneb = true;
          ii--;
        } else {
          if (a == '9') {
            suffix = "0" + suffix;
          } else {
            a++;
            suffix = a + suffix;
            doneb = true;
            ii--;
          }
        }
      } else {
        suffix = a + suffix;
      }
    }
    // Unfinished, every digit was a 9 and is now a 0, the first of them taking the carry, or there
    // was no digit and "1" is appended: "a9b" gives "a10b" and "abc" gives "abc1".
    if (!doneb && name.length() > 0)
      return suffix.indexOf('0') < 0 ? name + "1" : suffix.replaceFirst("0", "10");
    if (name.length() > 0)
      prefix = name.substring(0,ii+2);
    else
      prefix = "1";
    return prefix + suffix;
  }

}
