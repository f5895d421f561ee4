package cz.zalvero.util;

/** ProgressTester is class for testing the counting of CPU cycles and
 * visualising it.
 * Updating of progress bar is paralel to computing. */

public class ProgressTester implements Progressable, ProgressListener {

  /** Current iteration */
  protected volatile long iteration;
  /** Number of all iterations */
  protected static long iterationCount = 10000000000L;

  public void iterate() {
    iteration = 0;
    while (iteration < iterationCount)
      iteration++;
  }

  public double progress() {
    // 1.0 forces double division; long division would stay 0 until the end.
    return 1.0 * iteration / iterationCount;
  }

  /** Update progressbar notification.
   * @param progress double */

  public void progressChanged(double progress) {
    System.out.println("progress=" + progress);
  }

  /** Main test function.
   * @param arg String[] */

  public static void main(String[] arg) {
    ProgressTester tester = new ProgressTester();
    ProgressMonitor monitor = new ProgressMonitor(tester);
    monitor.add(tester);
    // The monitor starts before iterate() so it reports while counting; finished() lets it end
    // after its next wake-up.
    monitor.start();
    tester.iterate();
    monitor.finished();
  }

}
