package cz.zalvero.util;

/** Additional Math functions and makros. */

public class Numbers {

  /** Private constructor disables any instantiating.  */

  private Numbers() {
  };

  /** Tests, if given number is in interval <xMin,xMax>.
   *
   * @param x double
   * @param xMin double
   * @param minInc boolean
   * @param xMax double
   * @param maxInc boolean
   * @return boolean
   *
   * ToDo: Rearrange method arguments!
   */

  public static boolean inInterval(double x,
                                   double xMin,
                                   boolean minInc,
                                   double xMax,
                                   boolean maxInc) {
    // minInc and maxInc make each end closed or open; a NaN x is never inside.
    if (((minInc && x >= xMin) || (!minInc && x > xMin)) &&
        ((maxInc && x <= xMax) || (!maxInc && x < xMax)))
      return true;
    else
      return false;
  }

  /** Tests, if given number is in interval <xMin,xMax>, borders are included.
   *
   * @param x double
   * @param xMin double
   * @param xMax double
   * @return boolean
   */

  public static boolean inInterval(double x, double xMin, double xMax) {
    if (x >= xMin && x <= xMax)
      return true;
    else
      return false;
  }

  /** Compute non-zero sign of varable x, it differs from math.signum() method,
   * which returns 0.0 for zero.
   *
   * @return double */

  public static double signumNonzero(double x) {
    // Both 0.0 and -0.0 give 1.0; NaN gives -1.0 because every comparison with it is false.
    if (x >= 0.0) return 1.0; else return -1.0;
  }

  /** Tests, if given string is in scientific format of numbers.
   *
   * @param valueString String
   * @return boolean */

  public static boolean isScientific(String valueString) {
    // Only uppercase 'E' counts, the form Double.toString produces.
    if (valueString.indexOf('E') != -1)
      return true;
    else
      return false;
  }

  /** Tests, if given long vaulue is even number.
   *
   * @param a long
   * @return boolean */

  public static boolean isEven(long a) {
    if ((a & 1L) == 0L)
      return true;
    else
      return false;
  }

  /** Tests, if given long value is odd number.
   *
   * @param a long
   * @return boolean */


  public static boolean isOdd(long a) {
    return !isEven(a);
  }

  /** Tests, if given character is number.
   *
   * @param c char
   * @return boolean */

  public static boolean isCipher(char c) {
    if (c >= '0' && c <= '9')
      return true;
    else
      return false;
  }

  /** Rounds the double number and returns integer.
   *
   * @param x double
   * @return integer */

  public static int round(double x) {
    // Math.round rounds halves up (-2.5 gives -2); the cast to int wraps values beyond int range.
    return (int) Math.round(x);
  }

  /** Rounds the double number to a multiple of given step. */

  public static double round(double x, double exponent) {
    // E.g. round(7.3, 0.5): 14.6 rounds to 15, giving 7.5.
    int integer = Numbers.round(x/exponent);
    return 1.0*integer*exponent;
  }

  /** Clears scientific format.
   *
   * @param valueString String
   * @param places inteeger
   * @return String */

  public static String clearScientific(String valueString, int places) {
    String returnString = valueString;
    int ePosition = valueString.lastIndexOf('E');
    if (ePosition == -1)
      throw new IllegalArgumentException(
          "The string does not represent a number in scientific format.");
    String mantisa = valueString.substring(0, ePosition);
    String exponent = valueString.substring(ePosition,
                                            valueString.length());
    // Only the mantissa is rounded and the exponent is kept as is, so "9.999E3" with 2 places
    // gives "10E3".
    returnString = clearDecimal(mantisa,places) + exponent;
    return returnString;
  }

  /** Cipher Up given string representation of number.
   *
   * @param as String
   * @param roundupb boolean
   * @param dotinsideb boolean
   * @return String */

  public static String cipherUp(String as, boolean roundupb, boolean dotinsideb) {
    // cipherUpper up and cut not valuable digits
    String rets = "";
    boolean doneb = false;
    if (!roundupb) doneb = true;
    boolean zerob = true;
    // Up cipher - we start from the end of string
    for (int ii = as.length() - 1; ii >= 0; ii--) {
      char a = as.charAt(ii);
      // Up cipher for rouding up
      if (!doneb) {
        if ((a < '9') && (isCipher(a))) {
          doneb = true;
          a++;
        } else if (isCipher(a)) {
          a = '0';
        } else if (a == '-') {
          // There was rounded up cipher and we are counting w. minus
          doneb = true;
          // Increment one position and propagate toward up
          rets = "1" + rets;
        }
      }
      // Cut trailing zeroes
      if (!dotinsideb || !zerob || (a != '0')) {
        if (!((a == '.') && (zerob))) {
          rets = a + rets;
        }
        zerob = false;
      }
    }
    // If roundedup is still true, we run to begining of string
    if (!doneb) rets = "1" + rets;
    return rets;
  }

  /** Cut given number of decimal places, round up last digit.
   *
   * @param as String
   * @param places integer
   * @return String */

  public static String clearDecimal(String as, int places) {
    String rets = "";
    boolean breakb = false, dotb = false, upb = false,
    dotinsideb = false;
    int ciphersi = 0;
    if (places < 1) throw new IllegalArgumentException(
          "Number of valuable places cannot be zero.");
    for (int ii = 0; ii < as.length() && !breakb; ii++) {
      char a = as.charAt(ii);
      // Register dot
      if (!dotb && (a == '.')) {
        dotb = true;
        // False when the places run out before the dot; then the dot is dropped and integer digits
        // are never cut, so "123456.7" with 3 places gives "123457".
        dotinsideb = ciphersi<places;
      }
      // Leading zeroes are not counted as valuable places
      if (isCipher(a) && (a != '0' || ciphersi != 0)) {
        ciphersi++;
      }
      if (isCipher(a) || (ciphersi < places)) {
        rets += a;
      }
      // Cutting starts only after a dot, so a string without one keeps all its digits.
      if (ciphersi >= places && dotb) {
        // The end, we are rounding the last cipher
        breakb = true;
        if (ii == as.length() - 1) {
          // Round it down
          upb = false;
        } else {
          upb = (as.charAt(ii + 1)) >= '5';
        }
      }
    }
    rets = cipherUp(rets, upb, dotinsideb);
    // A negative value that rounds to zero, e.g. "-0.0", would otherwise keep its sign.
    if (rets.equals("-0")) rets = "0";
    return rets;
  }

  /** Cut given number of decimal places, round up last digit.
   *
   * @param value double
   * @param places integer
   * @return String */

  public static String clearDouble(double value, int places) {
    // Double.toString uses E notation for magnitudes from 1e7 up or below 1e-3, so both forms must
    // be handled.
    return clearDouble(String.valueOf(value), places);
  }

  /** Cut given number of decimal places, round up last digit.
   *
   * @param valueString String
   * @param places integer
   * @return String */

  public static String clearDouble(String valueString, int places) {
    if (isScientific(valueString))
      return clearScientific(valueString, places);
    else
      return clearDecimal(valueString, places);
  }

  /** Test program.
   *
   * @param arguments String[]
   * @throws Exception */

  public static void main(String[] arguments) throws Exception {
    double a = -32454540000.0;
    a = -100.25454646;
    a=0;
    String string = String.valueOf(a);
    System.out.println(a + " " + clearDouble(string, 5));
  }

}
// End of class Numbers.
