package cz.zalvero.pointsequence.transformation;

import cz.zalvero.io.xml.XML;
import cz.zalvero.pointsequence.PointArray;
import cz.zalvero.pointsequence.PointSequence;

import java.awt.geom.AffineTransform;

/**
 * 2D rotation around a given anchor point.
 */
public class Rotation extends Translation {

  /**
   * Rotation angle in radiants.
   */
  protected double angle;

  /**
   * Creates affine transform.
   * @return Created affine transform
   */
  public AffineTransform createTransform() {
    AffineTransform trans = new AffineTransform();
    // The angle is in radians, and the turn is about the anchor (x, y) inherited from Translation,
    // which stays fixed. With Java 2D axes a positive angle turns the X axis toward the Y axis.
    trans.setToRotation(angle, x, y);
    return trans;
  }

  /**
   * Sets the rotation angle.
   * @param ang Rotation angle in radiants
   * @see #getAngle
   */
  public void setAngle(double ang) {
    angle = ang;
  }

  /**
   * Gives the rotation angle.
   * @return Rotation angle in radiants
   * @see #setAngle
   */
  @XML
  public double getAngle() {
    return angle;
  }

  /**
   * Clones itself.
   * @return Clone of itself
   */
  public Object clone() {
    Rotation clon = new Rotation();
    // The anchor is copied with the angle so the clone rotates about the same point.
    clon.angle = angle;
    clon.x = x;
    clon.y = y;
    return clon;
  }

  /**
   * Test method.
   */
  public static void main(String[] args) throws Exception {
    PointSequence seq = new PointArray();
    seq.add(new double[]{1, 0, 0});
    seq.add(new double[]{2, 1, 0});
    Rotation rot = new Rotation();
    rot.setAngle(0.1);
    rot.setX(1.0);
    rot.setY(1.0);
    seq = rot.transform(seq);
    System.out.println(PointArray.toString(seq));
  }
}
