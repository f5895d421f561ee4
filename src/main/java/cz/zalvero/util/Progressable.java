package cz.zalvero.util;

/** Set a mark to the object which has possibility to controll
 * the progress-bar extern. */

public interface Progressable {

  /** Return actual progress range form 0.0 to 1.0 double value. */

  double progress();

}
