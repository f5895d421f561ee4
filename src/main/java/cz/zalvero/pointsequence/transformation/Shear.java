package cz.zalvero.pointsequence.transformation;

import java.awt.geom.AffineTransform;

/**
 * 2D shearing.
 */
public class Shear extends Translation {

  /**
   * Creates affine transform.
   * @return Created affine transform
   */
  public AffineTransform createTransform() {
    AffineTransform trans = new AffineTransform();
    // The inherited x and y are shear factors: X becomes X + x*Y and Y becomes y*X + Y.
    trans.setToShear(x, y);
    return trans;
  }

  /**
   * Clones itself.
   * @return Clone of itself
   */
  public Object clone() {
    Shear clon = new Shear();
    clon.x = x;
    clon.y = y;
    return clon;
  }
}
