/*
 * Abstract base for banner holders that stores the bound data and a nullable listener. setHolder
 * and setListener write the same field, and trackEnter, reset and trackClick do nothing unless a
 * subclass overrides them.
 */
package app.banner;

import org.jetbrains.annotations.Nullable;

public abstract class BaseHolderController<D> implements Banner<D> {

  @Nullable
  public Listener holder;

  @Nullable
  public final Listener getHolder() {
    return holder;
  }

  public final void setHolder(@Nullable Listener listener) {
    holder = listener;
  }

  @Nullable
  public D data;

  @Nullable
  @Override
  public D getData() {
    return data;
  }

  @Override
  public void bind(@Nullable D data) {
    this.data = data;
  }

  @Override
  public void setListener(@Nullable Listener listener) {
    holder = listener;
  }

  @Override
  public void trackEnter() {
    // default nothing
  }

  @Override
  public void reset() {
    // default nothing
  }

  @Override
  public void trackClick() {
    // default nothing
  }

}
