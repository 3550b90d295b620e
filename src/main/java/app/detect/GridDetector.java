/*
 * Locates a square or rectangular two-dimensional symbol in a binary image and resamples it into a
 * module grid. The rectangle detector supplies four corners, and counting colour changes along
 * each edge with a Bresenham walk picks the two least-broken edges as the solid L.
 * ResultPoint.orderBestPatterns orders that L's shared corner and its two ends. The remaining
 * corner may be replaced by a point pushed one module outward. Transition counts toward that
 * corner give the grid dimensions, and GridSampler maps the quadrilateral onto that grid. Every
 * measurement reads the same BitMatrix held in finder, and detect() is the only public entry.
 */
package app.detect;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DetectorResult;
import com.google.zxing.common.GridSampler;

import com.google.zxing.common.detector.MathUtils;
import com.google.zxing.common.detector.WhiteRectangleDetector;

public final class GridDetector {

  /**
   * Binary image read by every transition count, by the bounds check and by the final sampling.
   */
  private final BitMatrix finder;
  /**
   * Finds the corners of the region. It is built once, so each detect() call reuses it on the same
   * image.
   */
  private final WhiteRectangleDetector sampler;

  /**
   * Fails with NotFoundException if the rectangle detector rejects the image.
   */
  public GridDetector(BitMatrix finder) throws NotFoundException {
    this.finder = finder;
    sampler = new WhiteRectangleDetector(this.finder);
  }


  /**
   * Proposes two replacements for bottomRight, each one module beyond it. c4 continues the
   * bottomLeft→bottomRight edge using a module width of |topLeft-topRight|/dimension. c2 continues
   * the topRight→bottomRight edge using |topLeft-bottomLeft|/dimension. A lone in-bounds candidate
   * wins and none gives null. With both in bounds, the one whose transition counts from bottomLeft
   * and from topRight differ least is returned, c4 on a tie. Example: counts 10/14 for c4 and
   * 11/12 for c2 give differences 4 and 1, so c2.
   */
  private ResultPoint findAlignmentCandidate(ResultPoint topLeft,
                                             ResultPoint topRight,
                                             ResultPoint bottomLeft,
                                             ResultPoint bottomRight,
                                             int dimension) {
    // Example: a 100-pixel top edge and dimension 20 give a 5-pixel module, so c4 lands 5 pixels
    // past bottomRight along the unit bottom-edge direction (dx/dist, dy/dist).
    float modSize = ((float) distance(topLeft, topRight)) / dimension;
    int dist = distance(bottomLeft, bottomRight);
    float dx = bottomRight.getX() - bottomLeft.getX();
    float dy = bottomRight.getY() - bottomLeft.getY();
    ResultPoint c4 = new ResultPoint(bottomRight.getX() + (dx / dist) * modSize,
        bottomRight.getY() + (dy / dist) * modSize);

    modSize = ((float) distance(topLeft, bottomLeft)) / dimension;
    dist = distance(topRight, bottomRight);
    dx = bottomRight.getX() - topRight.getX();
    dy = bottomRight.getY() - topRight.getY();
    ResultPoint c2 = new ResultPoint(bottomRight.getX() + (dx / dist) * modSize,
        bottomRight.getY() + (dy / dist) * modSize);
    
    // Bounds are checked before any transition walk, since those walks read pixels all the way up
    // to each candidate.
    boolean c4in = isInside(c4);
    boolean c2in = isInside(c2);

    if (!c4in) {
      if (c2in)
        return c2;
      return null;
    } else if (!c2in) {
      return c4;
    }

    int transA = computeTransitions(bottomLeft, c4).getTransitionCount();
    int transB = computeTransitions(topRight, c4).getTransitionCount();
    int transC = computeTransitions(bottomLeft, c2).getTransitionCount();
    int transD = computeTransitions(topRight, c2).getTransitionCount();

    if (Math.abs(transA - transB) > Math.abs(transC - transD)) {
      return c2;
    }
    return c4;
  }


  /**
   * Builds the same two candidates as findAlignmentCandidate, but here c2's module width divides
   * the topLeft-bottomLeft length by transitionsH. When both lie inside the image, each is scored
   * by how far its counts from bottomLeft and topRight miss dimension and transitionsH. Example:
   * with expected 32 and 16, counts 31/16 for c4 and 30/17 for c2 score 1 and 3, so c4 is kept.
   * Equal scores also keep c4.
   */
  private ResultPoint findAlignmentCandidateWeighted(ResultPoint topLeft,
                                                    ResultPoint topRight,
                                                    ResultPoint bottomLeft,
                                                    ResultPoint bottomRight,
                                                    int dimension, int transitionsH) {
    float modSize = ((float) distance(topLeft, topRight)) / dimension;
    int dist = distance(bottomLeft, bottomRight);
    float dx = bottomRight.getX() - bottomLeft.getX();
    float dy = bottomRight.getY() - bottomLeft.getY();
    ResultPoint c4 = new ResultPoint(bottomRight.getX() + (dx / dist) * modSize,
        bottomRight.getY() + (dy / dist) * modSize);

    // Unlike the square case, this edge is divided by its own expected count, so each side of a
    // rectangle gets its own module width.
    modSize = ((float) distance(topLeft, bottomLeft)) / transitionsH;
    dist = distance(topRight, bottomRight);
    dx = bottomRight.getX() - topRight.getX();
    dy = bottomRight.getY() - topRight.getY();
    ResultPoint c2 = new ResultPoint(bottomRight.getX() + (dx / dist) * modSize,
        bottomRight.getY() + (dy / dist) * modSize);

    boolean c4in = isInside(c4);
    boolean c2in = isInside(c2);

    if (!c4in) {
      if (c2in)
        return c2;
      return null;
    } else if (!c2in) {
      return c4;
    }

    int transA = computeTransitions(bottomLeft, c4).getTransitionCount();
    int transB = computeTransitions(topRight, c4).getTransitionCount();
    int transC = computeTransitions(bottomLeft, c2).getTransitionCount();
    int transD = computeTransitions(topRight, c2).getTransitionCount();

    int tA = Math.abs(dimension - transA) + Math.abs(transitionsH - transB);
    int tB = Math.abs(dimension - transC) + Math.abs(transitionsH - transD);
    if (tA <= tB) {
      return c4;
    }

    return c2;
  }

  /**
   * Tallies how often each corner appears among edge endpoints; an absent key starts at 1.
   */
  private static void increment(Map<ResultPoint,Integer> table, ResultPoint key) {
    Integer value = table.get(key);
    table.put(key, value == null ? 1 : value + 1);
  }

  /**
   * Maps the image quadrilateral onto a dimensionX by dimensionY grid, placing targets at
   * half-module offsets (0.5 to dimension-0.5) so each sample falls mid-module. Source corners
   * reach GridSampler clockwise from top-left, even though this method's parameter order is
   * topLeft, bottomLeft, bottomRight, topRight.
   */
  private static BitMatrix sampleGrid(BitMatrix image,
                                           ResultPoint topLeft,
                                           ResultPoint bottomLeft,
                                           ResultPoint bottomRight,
                                           ResultPoint topRight,
                                           int dimensionX,
                                           int dimensionY) throws NotFoundException {
    GridSampler sampler = GridSampler.getInstance();
    return sampler.sampleGrid(image, 
                               dimensionX,
                               dimensionY,
                               0.5f, 
                               0.5f,
                               dimensionX - 0.5f,
                               0.5f,
                               dimensionX - 0.5f,
                               dimensionY - 0.5f,
                               0.5f,
                               dimensionY - 0.5f,
                               topLeft.getX(),
                               topLeft.getY(),
                               topRight.getX(),
                               topRight.getY(),
                               bottomRight.getX(),
                               bottomRight.getY(),
                               bottomLeft.getX(),
                               bottomLeft.getY());
  }

  // Counts black/white transitions along the line between two points (Bresenham walk)
  private Transition computeTransitions(ResultPoint from, ResultPoint to) {
    // Coordinates are truncated to whole pixels before the walk.
    int fromX = (int) from.getX();
    int fromY = (int) from.getY();
    int toX = (int) to.getX();
    int toY = (int) to.getY();
    // For steep lines x and y are swapped so the loop always steps along the longer axis, one
    // pixel per iteration; every pixel read swaps them back.
    boolean steep = Math.abs(toY - fromY) > Math.abs(toX - fromX);

    if (steep) {
      int temp = fromX;
      fromX = fromY;
      fromY = temp;
      temp = toX;
      toX = toY;
      toY = temp;
    }

    int dx = Math.abs(toX - fromX);
    int dy = Math.abs(toY - fromY);
    // Starting the error term at -dx/2 centres the minor-axis steps along the line.
    int error = -dx / 2;
    final int ystep = fromY < toY ? 1 : -1;
    final int xstep = fromX < toX ? 1 : -1;
    int transitionCount = 0;
    // The start pixel's colour is the baseline, so a uniform line yields 0 and pixels B,B,W,W,B
    // yield 2.
    boolean inBlack = finder.get(steep ? fromY : fromX, steep ? fromX : fromY);
    // The end pixel is never read because the loop stops when x reaches toX; identical start and
    // end points give zero transitions.
    for (int x = fromX, y = fromY; x != toX; x += xstep) {

      boolean isBlack = finder.get(steep ? y : x, steep ? x : y);
      if (isBlack != inBlack) {
        transitionCount++;
        inBlack = isBlack;
      }
      error += dy;
      if (error > 0) {
        // Stops instead of stepping y past its target.
        if (y == toY) {
          break;
        }
        y += ystep;
        error -= dx;
      }
    }

    return new Transition(from, to, transitionCount);
  }

  /**
   * Throws NotFoundException when no rectangle is found or the two least-broken edges do not meet
   * at a corner.
   */
  public DetectorResult detect() throws NotFoundException {
    ResultPoint[] pointArray = sampler.detect();
    ResultPoint topLeft = pointArray[0];
    ResultPoint topRight = pointArray[1];
    ResultPoint bottomLeft = pointArray[2];
    ResultPoint bottomRight = pointArray[3];

    // Edges are added as top, left, right and bottom by the corner names. Sorting ascending by
    // transition count puts the least-broken edges first, and the first two are taken as the L.
    List<Transition> transitions = new ArrayList<Transition>(4);
    transitions.add(computeTransitions(topLeft, topRight));
    transitions.add(computeTransitions(topLeft, bottomLeft));
    transitions.add(computeTransitions(topRight, bottomRight));
    transitions.add(computeTransitions(bottomLeft, bottomRight));
    Collections.sort(transitions, new TransitionComparator());

    Transition lSideOne = transitions.get(0);
    Transition lSideTwo = transitions.get(1);
    
    Map<ResultPoint,Integer> pointCount = new HashMap<ResultPoint,Integer>();
    
    // Two adjacent edges share one corner, which ends with count 2 while the other two ends get 1.
    // Two opposite edges give four points of count 1, so sharedCorner stays null.
    increment(pointCount, lSideOne.getFrom());
    increment(pointCount, lSideOne.getTo());
    increment(pointCount, lSideTwo.getFrom());
    increment(pointCount, lSideTwo.getTo());

    ResultPoint sharedCorner = null;
    ResultPoint firstEnd = null;
    ResultPoint secondEnd = null;
    for (Map.Entry<ResultPoint,Integer> entry : pointCount.entrySet()) {
      ResultPoint item = entry.getKey();
      if (entry.getValue() == 2) {
        sharedCorner = item;
      } else if (firstEnd == null) {
        firstEnd = item;
      } else {
        secondEnd = item;
      }
    }

    // Rejects the opposite-edges case, where no corner is shared.
    if (firstEnd == null || sharedCorner == null || secondEnd == null) {
      throw NotFoundException.getNotFoundInstance();
    }

    ResultPoint[] corners = new ResultPoint[] { firstEnd, sharedCorner, secondEnd };
    // orderBestPatterns reorders the array in place. Index 1 receives the vertex opposite the
    // longest of the three distances, and the other two are ordered by the sign of a cross
    // product.
    ResultPoint.orderBestPatterns(corners);

    ResultPoint gridBottomRight = corners[0];
    ResultPoint gridBottomLeft = corners[1];
    ResultPoint gridTopLeft = corners[2];

    // The fourth corner is the first detected corner, in naming order, that is not an endpoint of
    // the L.
    ResultPoint fourth;
    if (!pointCount.containsKey(topLeft)) {
      fourth = topLeft;
    } else if (!pointCount.containsKey(topRight)) {
      fourth = topRight;
    } else if (!pointCount.containsKey(bottomLeft)) {
      fourth = bottomLeft;
    } else {
      fourth = bottomRight;
    }

    // Transitions from each far end of the L to the fourth corner estimate the module counts of
    // the two sides opposite the L.
    int pTrans = computeTransitions(gridTopLeft, fourth).getTransitionCount();
    int qTrans = computeTransitions(gridBottomRight, fourth).getTransitionCount();

    int dimA = pTrans;
    int dimB = qTrans;

    // Each count is rounded up to even and then increased by 2; example: 13 becomes 14 then 16,
    // and 10 becomes 12.
    if ((dimA & 0x01) == 1) {
    	dimA += 1;
    }
    dimA += 2;
    if ((dimB & 0x01) == 1) {
    	dimB += 1;
    }
    dimB += 2;

    BitMatrix bits;

    // A side ratio of at least 7:4 either way selects the rectangular path. Example: 32 and 16
    // give 128 >= 112. Values 16 and 12 give 64 < 84 and 48 < 112, so the square path.
    if (dimA * 4 >= dimB * 7 || dimB * 4 >= dimA * 7) {
      // gridBottomLeft fills the topLeft slot, so the candidates extend the fourth corner along
      // the gridTopLeft→fourth and gridBottomRight→fourth edges.
      ResultPoint corrected = findAlignmentCandidateWeighted(gridBottomLeft, gridBottomRight, gridTopLeft, fourth, dimA, dimB);
      if (corrected != null) {
        fourth = corrected;
      }

      // Counts are redone against the possibly moved corner and only rounded up to even, without
      // the +2 used above.
      int dimC = computeTransitions(gridTopLeft, fourth).getTransitionCount();
      int dimD = computeTransitions(gridBottomRight, fourth).getTransitionCount();
      if ((dimC & 0x01) == 1) {
        dimC += 1;
      }
      if ((dimD & 0x01) == 1) {
        dimD += 1;
      }
      bits = sampleGrid(finder, gridTopLeft, gridBottomLeft, gridBottomRight, fourth, dimC, dimD);
    } else {
      // The square path uses the smaller estimate as the module count for both candidates.
      ResultPoint corrected = findAlignmentCandidate(gridBottomLeft, gridBottomRight, gridTopLeft, fourth, Math.min(dimB, dimA));
      if (corrected != null) {
        fourth = corrected;
      }
      // The larger recount plus one, rounded up to even, sets both sides; example: max 17 gives
      // 18, and max 18 gives 20.
      int dim1 = Math.max(computeTransitions(gridTopLeft, fourth).getTransitionCount(), computeTransitions(gridBottomRight, fourth)
          .getTransitionCount());
      dim1 += 1;

      if ((dim1 & 0x01) == 1) {
        dim1 += 1;
      }
      bits = sampleGrid(finder, gridTopLeft, gridBottomLeft, gridBottomRight, fourth, dim1, dim1);
    }

    // Points are reported as gridTopLeft, gridBottomLeft, gridBottomRight, then the final fourth
    // corner.
    return new DetectorResult(bits, new ResultPoint[] { gridTopLeft, gridBottomLeft, gridBottomRight, fourth });
  }

  
  /**
   * Euclidean distance rounded to the nearest whole pixel.
   */
  private static int distance(ResultPoint a, ResultPoint b) {
    return MathUtils.round(ResultPoint.distance(a, b));
  }
  
  /**
   * Accepts x from 0 and y from just above 0, both below the image's width and height.
   */
  private boolean isInside(ResultPoint point) {
    return point.getX() >= 0 && point.getX() < finder.getWidth() && point.getY() > 0 && point.getY() < finder.getHeight();
  }
  
   /**
    * Immutable record of an edge's endpoints and its transition count, used to sort edges and
    * recover their corners.
    */
   private static final class Transition {
    
    private final ResultPoint from;
    private final ResultPoint to;
    private final int transitions;
        
    private Transition(ResultPoint from, ResultPoint to, int transitions) {
      this.from = from;
      this.to = to;
      this.transitions = transitions;
    }
    
    ResultPoint getFrom() {
      return from;
    }
    
    ResultPoint getTo() {
      return to;
    }
    
    public int getTransitionCount() {
      return transitions;
    }
    
    @Override
    public String toString() {
      return from + "/" + to + '/' + transitions;
    }
    
  }
  
   /**
    * Orders edges by ascending transition count for the sort in detect().
    */
   private static final class TransitionComparator implements Comparator<Transition>, Serializable {
    
    @Override
    public int compare(Transition a, Transition b) {
      return a.getTransitionCount() - b.getTransitionCount();
    }
    
  }
}
