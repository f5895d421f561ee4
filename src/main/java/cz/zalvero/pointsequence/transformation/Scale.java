package cz.zalvero.pointsequence.transformation;

import java.awt.geom.AffineTransform;

/**
 * 2D scaling.
 */
public class Scale extends Translation {

  /**
   * Creates affine transform.
   * @return Created affine transform
   */
  public AffineTransform createTransform() {
    AffineTransform trans = new AffineTransform();
    // Here the inherited x and y are scale factors, not offsets: 1 leaves an axis unchanged and 0
    // collapses it.
    trans.setToScale(x, y);
    return trans;
  }

  /**
   * Clones itself.
   * @return Clone of itself
   */
  public Object clone() {
    Scale clon = new Scale();
    clon.x = x;
    clon.y = y;
    return clon;
  }
}
