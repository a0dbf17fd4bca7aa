package app.touch;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

/**
 * Pairs an accelerating and a decelerating curve for one input and gives a derivative built from
 * them. forId hands out one of two shared instances created at class load: the Android-backed
 * accelerate/decelerate pair with factor 3, or the linear pair that returns the input unchanged
 * and keeps the base derivative of 1.
 */
public abstract class Interpolation
{
  public static final int ID_ACCELERATE_DECELERATE = 0;
  public static final int ID_LINEAR = 1;
  public static final String NAME = "public";
  public static final Interpolation ACCELERATE_DECELERATE = new AccelerateDecelerateInterpolation();
  public static final Interpolation LINEAR = new LinearInterpolation();

  // Maps an id to its shared instance; ids other than 0 and 1 are rejected
  public static Interpolation forId(int id)
  {
    if (id != 0)
    {
      if (id != 1)
        throw new IllegalArgumentException("Unknown id: " + id);
      return LINEAR;
    }
    return ACCELERATE_DECELERATE;
  }

  public abstract float getAccelerate(float input);

  public abstract float getDecelerate(float input);

  public float getDerivative(float input)
  {
    return 1.0F;
  }

  public static class AccelerateDecelerateInterpolation extends Interpolation
  {
    public static final float DEFAULT_FACTOR = 3.0F;
    public Interpolator accelerate;
    public Interpolator decelerate;

    public AccelerateDecelerateInterpolation()
    {
      this(3.0F);
    }

    public AccelerateDecelerateInterpolation(float factor)
    {
      this.accelerate = new AccelerateInterpolator(factor);
      this.decelerate = new DecelerateInterpolator(factor);
    }

    @Override
    public float getDecelerate(float input)
    {
      return this.decelerate.getInterpolation(input);
    }

    @Override
    public float getDerivative(float input)
    {
      // With the default factor at input 0.5, accelerate gives 0.5^6 = 0.015625 and decelerate 1 -
      // 0.5^6 = 0.984375, so the result is 1 / 1.96875 ≈ 0.508; at inputs 0 and 1 it is 1.
      return 1.0F / (1.0F - getAccelerate(input) + getDecelerate(input));
    }

    @Override
    public float getAccelerate(float input)
    {
      return this.accelerate.getInterpolation(input);
    }
  }

  public static class LinearInterpolation extends Interpolation
  {
    @Override
    public float getDecelerate(float input)
    {
      return input;
    }

    @Override
    public float getAccelerate(float input)
    {
      return input;
    }
  }
}
