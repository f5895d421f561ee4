package cz.zalvero.util;

/** Set a mark to the object which should listen to progress notifications. */

public interface ProgressListener {

  /** Set the actual value of progress-bar.
   * @param progress double*/

  void progressChanged(double progress);

}
