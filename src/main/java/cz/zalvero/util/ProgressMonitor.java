package cz.zalvero.util;

import java.util.ArrayList;

/** ProgressMonitor help to power the visualisation of any task progress-bar.
 * It periodically reads the progress and notifies registered listeners. */

public class ProgressMonitor extends Thread {

  /** ArrayList of listeners */
  ArrayList<ProgressListener> listeners = new ArrayList<ProgressListener>();
  /** Object which can report progress to us */
  protected Progressable progressable;
  /** General perdiod of actualisation [mSec] */
  private int delay;
  /** Boolean communitation flag.
   * ToDo: Thread stop by wait()! */
  private volatile boolean finished;
  /** Boolean communitation flag. */
  private volatile boolean stoped;

  public ProgressMonitor(Progressable p) {
    progressable = p;
    finished = false;
    stoped = false;
    delay = 1000;
  }

  public void run() {
    while (!finished && !stoped) {
      try {
        // finished() does not interrupt, so the thread may run up to one more delay; a negative
        // delay makes sleep throw IllegalArgumentException.
        sleep(delay);
      } catch (InterruptedException ie) {
        // We get interrupion when try to stop hard by program stoped()
        if (!stoped)
          ie.printStackTrace();
      }
      // Progress is still read once after a stop or finish arrives mid-sleep, so listeners get a
      // final value.
      double progress=progressable.progress();
      // Inform listeners about new progress value
      for (ProgressListener pl:listeners) {
        // Listeners run on this monitor thread, not on the thread that started it.
        pl.progressChanged(progress);
      }
    }
  }

  /** Add a listener to the progress updates.
   *  @param listener ProgressListener */
  public void add(ProgressListener listener) {
    listeners.add(listener);
  }

  /** Remove a listener to the progress updates.
   *  @param listener ProgressListener */
  public void remove(ProgressListener listener) {
    listeners.remove(listener);
  }

  /** Change the value of refresh delay between notification
   * of listeners.
   * @param delay int*/
  public void setDelay(int delay) {
    this.delay=delay;

  }

  /** Should be called when observed task is finished. */

  public void finished() {
    finished = true;
  }

  /** Stops the observer. */

  public void stoped() {
    stoped = true;
    // The interrupt cuts the current sleep short so the loop can end at once.
    interrupt();
  }

}
